/*
 * Builds a results scene that shows the dressed girl over a background with seven swinging light
 * beams, captures the rendered frame as a bitmap, then offers buttons to save it to storage, write
 * it for mailing, restart from the menu, or go back. scene() hands the background layer to the
 * layer before showLights runs, because the lights are attached to the background's sprite. Once
 * the entry transition ends, a timed action sequence first captures the screen and only then adds
 * the menus, so the saved image holds no buttons. The captured bitmap is kept in the shared
 * service, where both save paths read it.
 */
package com.g6677.android.pndu.layer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.chartboost.sdk.ChartBoost;
import com.g6677.android.pndu.DancingPrincessActivity;
import com.g6677.android.pndu.GameConstants;
import com.g6677.android.pndu.GameSharedService;
import com.g6677.android.pndu.GameSoundEngine;
import com.g6677.android.pndu.R;
import com.g6677.android.pndu.data.GameInfoDO;
import com.g6677.android.pndu.sprite.GirlSprite;
import com.g6677.android.pndu.sprite.MenuLabelImageItem;
import com.g6677.android.pndu.util.GameUtil;

import java.io.IOException;
import java.nio.IntBuffer;
import java.util.Date;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class DiscoBarLayer extends CCColorLayer {

	/**
	 * The current girl from the shared service, added to this layer and moved to its centre;
	 * prevPosition keeps where she was so continuePlay can put her back.
	 */
	GirlSprite girl;
	/**
	 * Holds the two menus; scene() adds it above this layer and scales it separately toward the
	 * top right, so menu coordinates are in the 480×320 design space.
	 */
	CCLayer buttonLayer;
	private CCMenu processMenu;
	private CCMenu continueMenu;
	
	/**
	 * Assigned by scene() before showLights; every light sprite is a child of its background
	 * sprite.
	 */
	private BackgroundLayer bgLayer;
	
	@Override
	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();
		// The capture runs 1 s after the transition ends and the menus appear 0.3 s later, so the
		// screenshot is taken before any button exists. The sequence runs on the girl node only as
		// a timer; both callbacks go to this layer.
		girl.runAction(CCSequence.actions(CCDelayTime.action(1.0f), CCCallFunc.action(this, "saveImage"), CCDelayTime.action(0.3f), CCCallFunc.action(this, "addProcessMenu")));
	}
	
	public DiscoBarLayer(ccColor4B ccc4) {
		super(ccc4);
		// Scales the whole layer so the 480×320 design fits the screen.
		setScale(GameUtil.calculateFitScaleTimes(CGSize.make(480.f, 320.f)));
		CCSprite others = CCSprite.sprite("wh_sc.png");
		others.setPosition(getContentSize().width / 2 , getContentSize().height / 2);
		addChild(others);
		
		girl = GameSharedService.getInstance().getCurrentGirl();
		// Must be read before the position is overwritten below.
		prevPosition = girl.getPosition();
		
		// Offsets the girl by half her content size from the layer centre.
		girl.setPosition(getContentSize().width / 2 - girl.getContentSize().width / 2, getContentSize().height / 2 - girl.getContentSize().height / 2);
		addChild(girl);
		// Starts empty; menus are added to it only in addProcessMenu.
		buttonLayer = CCLayer.node();
	}

	CCSprite light1,light2,light3,light4,light5,light6,light7;
	/**
	 * Initial swing directions: lights 3 and 7 start rotating up, all the others start rotating
	 * down.
	 */
	private boolean light1up,light2up,light3up = true,light4up,light5up,light6up,light7up = true;
	CGPoint prevPosition;
	
	/**
	 * Places two beams at the background's top corners at ±45°, two at its bottom corners at
	 * ±135°, and three just below its bottom edge at 2/6, 3/6 and 4/6 of its width rotated 180°.
	 * Each beam gets its own callback scheduled with interval 0, so it is stepped every frame.
	 */
	private void showLights() {
		light1 = CCSprite.sprite("ls_fx1.png");
		light1.setAnchorPoint(.5f, 1);
		light1.setPosition(bgLayer.getBgSprite().getContentSize().width, bgLayer.getBgSprite().getContentSize().height);
		light1.setRotation(45);
		bgLayer.getBgSprite().addChild(light1);
		
		light2 = CCSprite.sprite("ls_fx1.png");
		light2.setAnchorPoint(.5f, 1);
		light2.setPosition(0, bgLayer.getBgSprite().getContentSize().height);
		light2.setRotation(-45);
		bgLayer.getBgSprite().addChild(light2);
		
		light3 = CCSprite.sprite("ls_fx2.png");
		light3.setAnchorPoint(.5f, 1);
		light3.setPosition(0, 0);
		light3.setRotation(-135);
		bgLayer.getBgSprite().addChild(light3);
		
		light4 = CCSprite.sprite("ls_fx2.png");
		light4.setAnchorPoint(.5f, 1);
		light4.setPosition(bgLayer.getBgSprite().getContentSize().width, 0);
		light4.setRotation(135);
		bgLayer.getBgSprite().addChild(light4);
		
		light5 = CCSprite.sprite("ls_fx3.png");
		light5.setAnchorPoint(.5f, 1);
		light5.setPosition(bgLayer.getBgSprite().getContentSize().width * 2 / 6, -20);
		light5.setRotation(180);
		bgLayer.getBgSprite().addChild(light5);
		
		light6 = CCSprite.sprite("ls_fx3.png");
		light6.setAnchorPoint(.5f, 1);
		light6.setPosition(bgLayer.getBgSprite().getContentSize().width * 3 / 6, -20);
		light6.setRotation(180);
		bgLayer.getBgSprite().addChild(light6);
		
        light7 = CCSprite.sprite("ls_fx3.png");
        light7.setAnchorPoint(.5f, 1);
        light7.setPosition(bgLayer.getBgSprite().getContentSize().width * 4 / 6, -20);
        light7.setRotation(180);
        bgLayer.getBgSprite().addChild(light7);
        
        schedule("moveLight1", 0);
        schedule("moveLight2", 0);
        schedule("moveLight3", 0);
    	schedule("moveLight4", 0);
        schedule("moveLight5", 0);
        schedule("moveLight6", 0);
        schedule("moveLight7", 0);  
        
	}
	
	/**
	 * Steps light 1 one degree per frame and turns around once it passes 75 or drops under 15;
	 * starting at 45 and moving down, it sweeps between 14 and 76 degrees. The other move methods
	 * follow the same pattern with their own bounds.
	 */
	public void moveLight1(float seconds) {
		
		if (light1up) {
			light1.setRotation(light1.getRotation() + 1);
			if (light1.getRotation() > 75) {
				light1up = false;
			}
		} else {
			light1.setRotation(light1.getRotation() - 1);
			if (light1.getRotation() < 15) {
				light1up = true;
			}
		}
	}
	
	/**
	 * Starts at −45 moving down, so it sweeps between −76 and −14.
	 */
	public void moveLight2(float seconds) {
        
		if (light2up) {
			light2.setRotation(light2.getRotation() + 1);
			if (light2.getRotation() > -15) {
				light2up = false;
			}
		} else {
			light2.setRotation(light2.getRotation() - 1);
			if (light2.getRotation() < -75) {
				light2up = true;
			}
		}
	}
	
	/**
	 * Starts at −135 moving up, so it sweeps between −104 and −166.
	 */
	public void moveLight3(float seconds) {
		
		if (light3up) {
			light3.setRotation(light3.getRotation() + 1);
			if (light3.getRotation() > -105) {
				light3up = false;
			}
		} else {
			light3.setRotation(light3.getRotation() - 1);
			if (light3.getRotation() < -165) {
				light3up = true;
			}
		}
	}
	
	/**
	 * Starts at 135 moving down, so it sweeps between 104 and 166.
	 */
	public void moveLight4(float seconds) {
		
		if (light4up) {
			light4.setRotation(light4.getRotation() + 1);
			if (light4.getRotation() > 165) {
				light4up = false;
			}
		} else {
			light4.setRotation(light4.getRotation() - 1);
			if (light4.getRotation() < 105) {
				light4up = true;
			}
		}
	}
	
	/**
	 * Starts at 180 moving down and sweeps between 149 and 211; light 6 does exactly the same, in
	 * step with it.
	 */
	public void moveLight5(float seconds) {
	
		if (light5up) {
			light5.setRotation(light5.getRotation() + 1);
			if (light5.getRotation() > 210) {
				light5up = false;
			}
		} else {
			light5.setRotation(light5.getRotation() - 1);
			if (light5.getRotation() < 150) {
				light5up = true;
			}
		}
	}
	
	public void moveLight6(float seconds) {
		
		if (light6up) {
			light6.setRotation(light6.getRotation() + 1);
			if (light6.getRotation() > 210) {
				light6up = false;
			}
		} else {
			light6.setRotation(light6.getRotation() - 1);
			if (light6.getRotation() < 150) {
				light6up = true;
			}
		}
	}
	
    /**
     * Same 149 to 211 range as lights 5 and 6, but it starts moving up, so it swings opposite to
     * them.
     */
    public void moveLight7(float seconds) {
		
		if (light7up) {
			light7.setRotation(light7.getRotation() + 1);
			if (light7.getRotation() > 210) {
				light7up = false;
			}
		} else {
			light7.setRotation(light7.getRotation() - 1);
			if (light7.getRotation() < 150) {
				light7up = true;
			}
		}
	}
    
	/**
	 * Reads the full window from the current GL framebuffer and stores it as the shared image that
	 * saveImageAsFile and sendEmail write out.
	 */
	public void saveImage() {
		Bitmap bitmap = savePixels(0, 0, (int) CCDirector.sharedDirector().winSize().width, (int) CCDirector.sharedDirector().winSize().height, CCDirector.gl);
		GameSharedService.getInstance().setSavedImage(bitmap);
	}
    
    /**
	 * 生成内存中的图片
	 * 
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param gl
	 */
    public Bitmap savePixels(int x, int y, int w, int h, GL10 gl) {
    	// b receives y + h full-width rows from glReadPixels; bt holds the h rows of the output
    	// bitmap.
    	int b[] = new int[(y + h) * w];
    	int bt[] = new int[w * h];
    	IntBuffer ib = IntBuffer.wrap(b);
    	ib.position(0);
    	gl.glReadPixels(x, 0, w, y + h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
    	// k always equals i. GL rows count from the bottom, so row i is written to row h − 1 − i;
    	// with h = 320, row 0 lands in row 319.
    	for (int i = 0, k = 0; i < h; i++, k++) {
    		for (int j = 0; j < w; j++) {
    			int pix = b[i * w + j];
    			// Swaps bits 16–23 with bits 0–7 and keeps bits 8–15 and 24–31 as they are; for
    			// example 0x11223344 becomes 0x11443322.
    			int pb = (pix >> 16) & 0xff;
    			int pr = (pix << 16) & 0xff0000;
    			int pix1 = (pix & 0xff00ff00) | pr | pb;
    			bt[(h - k - 1) * w + j] = pix1;
    		}
    	}
    	return Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
    }
    	     
	/**
	 * Plays the click, hides the ad view, fades over 0.3 s to a new menu scene, then posts loading
	 * a ChartBoost interstitial to the activity's handler so it runs on that handler's thread.
	 */
	public void restart(Object obj) {
		GameSoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.sub_button);
		
		GameUtil.setADHidden(true);
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.3f, MenuLayer.scene(CCDirector.theApp)));
		
		Runnable r = new Runnable() {
            
            @Override
            public void run() {
                ChartBoost _cb = ChartBoost.getSharedChartBoost();
                _cb.loadInterstitial();
            }
        };
		
		((DancingPrincessActivity) CCDirector.theApp).handler.post(r);
		
	}
	
	public void addProcessMenu() {
		// Save and mail buttons use size 14 labels drawn in black near their bottom edge; restart
		// and back buttons keep size 16 labels at their default position.
		MenuLabelImageItem saveItem = MenuLabelImageItem.imageTextItem("xc_ic-hd.png", "xc_ic1-hd.png", this, "saveImageAsFile", CCDirector.theApp.getString(R.string.BUTTON_SD_CARD), 14);
		saveItem.getLabel().setPosition(saveItem.getContentSize().width / 2, 10);
		saveItem.getLabel().setColor(ccColor3B.ccBLACK);
		
		MenuLabelImageItem continueItem = MenuLabelImageItem.imageTextItem("sv_btn.png", "sv_btn1.png", this, "continuePlay", CCDirector.theApp.getString(R.string.BUTTON_BACK), 16);
		
		MenuLabelImageItem restartItem = MenuLabelImageItem.imageTextItem("sv_btn.png", "sv_btn1.png", this, "restart", CCDirector.theApp.getString(R.string.BUTTON_RESTART), 16);
		
		MenuLabelImageItem mailItem = MenuLabelImageItem.imageTextItem("mail_ic-hd.png", "mail_ic1-hd.png", this, "sendEmail", CCDirector.theApp.getString(R.string.BUTTON_MAIL), 14);
		mailItem.getLabel().setPosition(saveItem.getContentSize().width / 2, 10);
		mailItem.getLabel().setColor(ccColor3B.ccBLACK);
		
		processMenu = CCMenu.menu(saveItem, mailItem);
		// Bottom row at x = 380 in design space, raised by half the button height plus 10, with 20
		// between the items.
		processMenu.setPosition(380.0f, saveItem.getContentSize().height / 2 + 10);
		processMenu.alignItemsHorizontally(20);
		
		buttonLayer.addChild(processMenu);
		
		
		continueMenu = CCMenu.menu(restartItem, continueItem);
		// Top-right row: x = 480 − button width − 35 and y = 320 − half the button height − 10,
		// with 50 between the items.
		continueMenu.setPosition(480 - continueItem.getContentSize().width - 10 - 25, 320 - continueItem.getContentSize().height / 2 - 10);
		continueMenu.alignItemsHorizontally(50);
		
		buttonLayer.addChild(continueMenu);
	}
	
	/**
	 * Pops two scenes off the director stack, puts the girl back at the position saved in the
	 * constructor and shows the ad view again.
	 */
	public void continuePlay(Object obj) {
		GameSoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.sub_button);
		
		CCDirector.sharedDirector().popScene();
		CCDirector.sharedDirector().popScene();
		
		girl.setPosition(prevPosition);
		
		GameUtil.setADHidden(false);
		
	}
	
	/**
	 * Writes the shared bitmap to a timestamped file when an SD card is present; each outcome (no
	 * card, success, IOException) is reported through showAlertWtihText.
	 */
	public void saveImageAsFile(Object obj) {

		GameSoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.main_button);
		if (!GameUtil.isSdCardExsits()) {
			showAlertWtihText(CCDirector.sharedDirector()
					.getActivity()
					.getString(R.string.ALERT_SAVE_NO_SD_CARD));
		} else {
			Date date = new Date();
			// The name is the Date fields joined with no padding or separators; per
			// java.util.Date, the year counts from 1900 and the month from 0.
			String fileName = date.getYear() + "" + date.getMonth()
					+ date.getDate() + date.getHours() + date.getMinutes()
					+ date.getSeconds() + "Princess.jpg";
			try {
				GameUtil.saveFile(GameSharedService.getInstance()
						.getSavedImage(), fileName);
				
				showAlertWtihText(CCDirector.sharedDirector()
						.getActivity()
						.getString(R.string.ALERT_SAVE_SUCCESS));
			} catch (IOException e) {
				showAlertWtihText(CCDirector.sharedDirector()
						.getActivity()
						.getString(R.string.ALERT_SAVE_FAILED));
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Uses the same SD card check as saveImageAsFile, but writes to the fixed TEMP_FILE_URL and
	 * then sends message 3 to the activity's handler.
	 */
	public void sendEmail(Object obj) {
		GameSoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.main_button);
		
		if (!GameUtil.isSdCardExsits()) {
			showAlertWtihText(CCDirector.sharedDirector()
					.getActivity()
					.getString(R.string.ALERT_SAVE_NO_SD_CARD));
		} else {
			try {
				// Always overwrites the same file. On failure the method alerts and returns,
				// and message 3 is sent only after a successful write.
				GameUtil.saveFile(GameSharedService.getInstance()
						.getSavedImage(), GameConstants.TEMP_FILE_URL);
			} catch (IOException e) {
				showAlertWtihText(CCDirector.sharedDirector()
						.getActivity()
						.getString(R.string.ALERT_SAVE_FAILED));
				e.printStackTrace();
				return;
			}
			
			Message message = new Message();
			message.what = 3;
			
			((DancingPrincessActivity) CCDirector.theApp).handler
					.sendMessage(message);
		}

	}
	
	/**
	 * Copies the girl's nine part names into a new GameInfoDO and makes that the shared game info.
	 */
	public void saveGirlInfo() {
		GameInfoDO gameInfo = new GameInfoDO();
		
		gameInfo.setFrontHairName(girl.getFrontHairName());
		gameInfo.setAccSpriteName(girl.getAccSpriteName());
		gameInfo.setClothName(girl.getClothName());
		gameInfo.setFrontClothSpriteName(girl.getFrontClothSpriteName());
		gameInfo.setBagSpriteName(girl.getBagSpriteName());
		gameInfo.setHairAccSpriteName(girl.getHairAccSpriteName());
		gameInfo.setHairName(girl.getHairName());
		gameInfo.setShoeSpriteName(girl.getShoeSpriteName());
		gameInfo.setGlovesSpriteName(girl.getGlovesSpriteName());
		
		GameSharedService.getInstance().setGameInfo(gameInfo);
	}
	
	
	/**
	 * Passes the text to the activity's handler as message 2, stored in the Bundle under the key
	 * "alert".
	 */
	public void showAlertWtihText(String alert) {
		Message message = new Message();
		message.what = 2;
		Bundle data = new Bundle();
		data.putString("alert", alert);
		message.setData(data);
		((DancingPrincessActivity) CCDirector.theApp).handler
				.sendMessage(message);
	}
	
	/**
	 * Order matters here: bgLayer must be assigned before showLights, and children are added
	 * background, layer, buttons so the menus draw on top.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		DiscoBarLayer layer = new DiscoBarLayer(
				ccColor4B.ccc4(255, 255, 255, 0));
		BackgroundLayer bgLayer = new BackgroundLayer("wh_bg.png");
		layer.bgLayer = bgLayer;
		
		GameUtil.scaleLayerToRightTop(layer.buttonLayer, CGSize.make(480.f, 320.f));
		layer.showLights();
		scene.addChild(bgLayer);
		scene.addChild(layer);
		scene.addChild(layer.buttonLayer);

		
		return scene;
		
	}
}
