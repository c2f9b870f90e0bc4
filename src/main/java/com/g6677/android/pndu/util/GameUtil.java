/*
 * Static helpers for a cocos2d scene on Android: they scale layers to fill or fit the director's
 * display size, pin layers to screen corners, map touch points back into a scaled layer, toggle ad
 * views and save bitmaps as JPEG files. The corner methods all use calculateFitScaleTimes, so the
 * whole layer stays visible with its aspect ratio kept. scaleLayerFillToBottom uses
 * calculateFillScaleTimes, which covers the screen and may crop. ALBUM_PATH is the only shared
 * state.
 */
package com.g6677.android.pndu.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.g6677.android.pndu.DancingPrincessActivity;
import com.g6677.android.pndu.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class GameUtil 
{
	public static final String ALBUM_PATH = Environment
			.getExternalStorageDirectory() + "/PromNightDressUp/";
	
	public static void setAdsViewHidden(Activity act, boolean isHidden)
	{
		// The activity's layout must contain adParentLayout, or the visibility calls fail on a
		// null view; INVISIBLE keeps the container's layout space.
		RelativeLayout adsParentLayout = act.findViewById(R.id.adParentLayout);
		if(isHidden)
		{
			adsParentLayout.setVisibility(View.INVISIBLE);
		}
		else
		{
			adsParentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Matches the bound's width first and switches to its height only if the height falls short,
	 * so the result covers boundSize with the texture's aspect: a 200x100 texture in 100x100 gives
	 * height 50, then 200x100.
	 */
	public static CGSize getImageSizeInSize(CCTexture2D tex, CGSize boundSize) 
	{
		float imgWidth = tex.getWidth();
		float imgHeight = tex.getHeight();
		float width = boundSize.width;
		float height = boundSize.width * tex.getHeight() / tex.getWidth();
		if (height < boundSize.height) 
		{
			height = boundSize.height;
			width = boundSize.height * tex.getWidth() / tex.getHeight();
		}
		return CGSize.make(width, height);
	}

	/**
	 * 把CCLayer填满底部 CCLayer的锚点设置为（0.5f,0）
	 * 
	 */
	public static void scaleLayerFillToBottom(CCLayer layer, CGSize size) 
	{
		// The bottom-centre anchor makes scaling grow upward and outward from the layer's current
		// position, which this method leaves unchanged.
		layer.setAnchorPoint(0.5f, 0);
		float scaleTimes = calculateFillScaleTimes(size);
		layer.setScale(scaleTimes);
	}

	/**
	 * scale取fillToParent
	 */
	public static float calculateFillScaleTimes(CGSize size) 
	{
		CGSize displaySize = CCDirector.sharedDirector().displaySize();
		float scaleTimes = 1;
		// Takes the larger ratio so both axes cover the display: a 400x400 layer on 800x480 scales
		// by 2 and overflows vertically.
		if (displaySize.width / size.width > displaySize.height / size.height) 
		{
			scaleTimes = displaySize.width / size.width;
		} else 
		{
			scaleTimes = displaySize.height / size.height;
		}
		return scaleTimes;
	}

	
	public static float calculateFitScaleTimes(CGSize size) 
	{
		CGSize displaySize = CCDirector.sharedDirector().displaySize();
		float scaleTimes = 1;
		// Takes the smaller ratio so both axes fit: the same 400x400 layer on 800x480 scales by
		// 1.2 to 480x480.
		if (displaySize.width / size.width < displaySize.height / size.height) 
		{
			scaleTimes = displaySize.width / size.width;
		} else 
		{
			scaleTimes = displaySize.height / size.height;
		}
		return scaleTimes;
	}

	/**
	 * 计算放大后的坐标在streach view中的位置
	 */
	public static CGPoint getLocationWhenScaleToRightTop(CGPoint location,
			CGSize size) 
	{
		CGSize displaySize = CCDirector.sharedDirector().displaySize();
		float scaleTimes = calculateFitScaleTimes(size);
		// Inverts scaleLayerToRightTop by subtracting the placement offset and dividing by the
		// scale: with offset 320 and scale 1.2, touch x 560 maps to 200.
		float x = (location.x)
				/ scaleTimes
				- ((displaySize.width - size.width * scaleTimes) / scaleTimes);
		float y = (location.y)
				/ scaleTimes
				- ((displaySize.height - size.height * scaleTimes) / scaleTimes);
		return CGPoint.make(x, y);
	}

	/*
	 * 把CCLayer scale到右上角
	 */
	public static void scaleLayerToRightTop(CCLayer aLayer, CGSize size) 
	{
		CGSize displaySize = CCDirector.sharedDirector().displaySize();
		// With a (0,0) anchor, the position is the layer's bottom-left corner, so subtracting the
		// scaled size puts its far corner on the display's top-right.
		aLayer.setAnchorPoint(0, 0);
		float scaleTimes = calculateFitScaleTimes(size);
		aLayer.setScale(scaleTimes);
		// 放置到右上方
		aLayer.setPosition(displaySize.width - size.width * scaleTimes,
				displaySize.height - size.height * scaleTimes);
	}
	/*
	 * 把CCLayer scale到右下角
	 */
	public static void scaleLayerToRightbottom(CCLayer aLayer, CGSize size) 
	{
		CGSize displaySize = CCDirector.sharedDirector().displaySize();
		aLayer.setAnchorPoint(0, 0);
		float scaleTimes = calculateFitScaleTimes(size);
		aLayer.setScale(scaleTimes);
		// 放置到右下方
		aLayer.setPosition(displaySize.width - size.width * scaleTimes,
				0);
	}
	/*
	 * 把CCLayer scale到左上角
	 */
	public static void scaleLayerToLeftTop(CCLayer aLayer, CGSize size) 
	{
		CGSize displaySize = CCDirector.sharedDirector().displaySize();
		aLayer.setAnchorPoint(0, 0);
		float scaleTimes = calculateFitScaleTimes(size);
		aLayer.setScale(scaleTimes);
		// 放置到左上方
		aLayer.setPosition(0,
				displaySize.height - size.height * scaleTimes);
	}
	/*
	 * 把CCLayer scale到左下角
	 */
	public static void scaleLayerToLeftbottom(CCLayer aLayer, CGSize size) 
	{
		// Since the anchor and position are both zero, setting the position before the scale gives
		// the same result.
		aLayer.setAnchorPoint(0, 0);
		// 放置到左下方
		aLayer.setPosition(0,0);
		
		float scaleTimes = calculateFitScaleTimes(size);
		aLayer.setScale(scaleTimes);
		
	}

	public static boolean directorOrFileExists(String directorPath) 
	{
		File file = new File(directorPath);
		boolean result = false;
		// Returns true for files and for directories alike.
		if (file.exists()) 
		{
			result = true;
		}
		return result;
	}
	
	public static boolean isSdCardExsits() 
	{
		// Only a read-write mount counts; a read-only card returns false.
		return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}
	/**
	 * 将图片保存到相册目录。
	 * 
	 * @param bm
	 *            图片文件
	 * @param fileName
	 *            保存的文件名
	 * @throws IOException
	 */
	public static void saveFile(Bitmap bm, String fileName) throws IOException {
		File folder = new File(ALBUM_PATH);
		// mkdirs reports failure by returning false rather than throwing, so a missing folder
		// makes createNewFile throw IOException instead.
		if (!folder.exists()) // 如果目录不存在，则创建一个目录
		{
			try 
			{
				folder.mkdirs(); // 创建目录
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		File myCaptureFile = new File(ALBUM_PATH + fileName);
		// An existing file is kept here, but FileOutputStream truncates it, so the save overwrites
		// it.
		myCaptureFile.createNewFile();
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(myCaptureFile));
		try
		{
			// Writes JPEG at quality 80; the finally block closes the stream even if compress
			// throws.
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
		}
		finally
		{
			bos.close();
		}
	}
	public static void setADHidden(boolean hidden)
	{
		Message message = new Message();
		if (hidden)
		{
			message.what = 1;
		}
		else
		{
			message.what = 4;
		}
		
		// The message goes to the activity's handler only when theApp is set, and is dropped
		// otherwise; the cast requires theApp to be a DancingPrincessActivity.
		if (CCDirector.theApp != null) 
		{
			((DancingPrincessActivity) CCDirector.theApp).handler.sendMessage(message);
		}
	}
}
