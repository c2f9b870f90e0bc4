/*
 * Checks GameUtil's screen-fitting helpers on an 800x480 display, along with its album save. Fit
 * scales by the smaller of the width and height ratios and fill by the larger, so a 400x400 design
 * fits at 480/400 = 1.2 and fills at 800/400 = 2. The corner placements scale a layer to fit and
 * then push its spare room to one side, and getLocationWhenScaleToRightTop maps a screen point
 * back into the design. Each test first starts the activity through Game.
 */
package com.g6677.android.pndu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.g6677.android.pndu.util.GameUtil;

import java.io.File;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On an 800x480 display, where a 400x400 design fits at 1.2 and fills at 2. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameUtilTest {
	private static final CGSize SQUARE = CGSize.make(400, 400);

	@Before
	public void start() {
		new Game();
	}

	@Test
	public void fitTakesTheSmallerRatioAndFillTheLarger() {
		// For 400x100 the ratios are 800/400 = 2 and 480/100 = 4.8, so it fits at 2 and fills at
		// 4.8.
		assertEquals(1.2f, GameUtil.calculateFitScaleTimes(SQUARE), 1e-5);
		assertEquals(2f, GameUtil.calculateFillScaleTimes(SQUARE), 1e-5);
		assertEquals(2f, GameUtil.calculateFitScaleTimes(CGSize.make(400, 100)), 1e-5);
		assertEquals(4.8f, GameUtil.calculateFillScaleTimes(CGSize.make(400, 100)), 1e-5);
	}

	/**
	 * Scale is compared to 1e-5 and position to a thousandth.
	 */
	static void assertPlaced(CCLayer layer, float scale, float x, float y) {
		assertEquals(scale, layer.getScale(), 1e-5);
		assertEquals(x, layer.getPosition().x, 1e-3);
		assertEquals(y, layer.getPosition().y, 1e-3);
	}

	@Test
	public void cornerPlacementsScaleToFitAndPushTheLayerIntoTheirCorner() {
		// One layer is reused, and each call sets its scale and position afresh.
		CCLayer layer = CCLayer.node();
		// The square at 1.2 is 480x480, which leaves 320 of width and no spare height, so right
		// placements put x at 320 and y at 0.
		GameUtil.scaleLayerToRightTop(layer, SQUARE);
		assertPlaced(layer, 1.2f, 320, 0);
		GameUtil.scaleLayerToRightbottom(layer, SQUARE);
		assertPlaced(layer, 1.2f, 320, 0);
		// 400x100 at 2 is 800x200, which leaves 280 of height and no spare width, so top
		// placements put y at 280 and x at 0.
		GameUtil.scaleLayerToLeftTop(layer, CGSize.make(400, 100));
		assertPlaced(layer, 2f, 0, 280);
		GameUtil.scaleLayerToRightTop(layer, CGSize.make(400, 100));
		assertPlaced(layer, 2f, 0, 280);
		GameUtil.scaleLayerToLeftbottom(layer, SQUARE);
		assertPlaced(layer, 1.2f, 0, 0);
		GameUtil.scaleLayerFillToBottom(layer, SQUARE);
		assertEquals(2f, layer.getScale(), 1e-5);
		// The anchor (0.5, 0) keeps the bottom edge's centre in place: the layer's bottom-centre
		// point stays where it was.
		CGPoint bottomCentre = layer.convertToNodeSpace(CGPoint.make(400, 0));
		assertEquals(400, bottomCentre.x, 1e-3);
		assertEquals(0, bottomCentre.y, 1e-3);
	}

	@Test
	public void locationWhenScaledToRightTopUndoesThePlacement() {
		// With the layer at scale 1.2 and position (320, 0), the screen point (560, 240) maps to
		// ((560 - 320) / 1.2, 240 / 1.2) = (200, 200).
		CGPoint p = GameUtil.getLocationWhenScaleToRightTop(CGPoint.make(560, 240), SQUARE);
		assertEquals(200, p.x, 1e-3);
		assertEquals(200, p.y, 1e-3);
	}

	@Test
	public void imageSizeInSizeCoversTheBoundKeepingTheAspect() {
		// hc-1.png is 260x100: matching the width leaves it short, so it matches the height.
		CGSize wide = GameUtil.getImageSizeInSize(CCTextureCache.sharedTextureCache().addImage("hc-1.png"),
				CGSize.make(300, 300));
		// Scaling 260x100 by 300/100 = 3 gives 780x300.
		assertEquals(780, wide.width, 1e-3);
		assertEquals(300, wide.height, 1e-3);
		// gbody.png is 130x300: matching the width already covers the height.
		CGSize tall = GameUtil.getImageSizeInSize(CCTextureCache.sharedTextureCache().addImage("gbody.png"),
				CGSize.make(300, 300));
		// Scaling 130x300 by 300/130 gives 300 wide and about 692.3 high.
		assertEquals(300, tall.width, 1e-3);
		assertEquals(300 * 300 / 130f, tall.height, 1e-2);
	}

	@Test
	public void saveFileWritesAJpegIntoTheAlbumThatDirectorOrFileExistsFinds() throws Exception {
		String name = "util-test.jpg";
		// The file is missing before the save, exists and is not empty after it, and is deleted at
		// the end so that later runs start without it.
		assertFalse(GameUtil.directorOrFileExists(GameUtil.ALBUM_PATH + name));
		GameUtil.saveFile(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), name);
		assertTrue(GameUtil.directorOrFileExists(GameUtil.ALBUM_PATH + name));
		assertTrue(new File(GameUtil.ALBUM_PATH + name).length() > 0);
		new File(GameUtil.ALBUM_PATH + name).delete();
	}
}
