/*
 * Follows the dress-up girl through Done into the disco scene and checks each of its steps and
 * buttons. These are the car drive and background scroll, the swinging lights, the snapshot taken
 * before the buttons appear, saving to the album, mailing, going back, restarting and the pixel
 * conversion in savePixels. dressUp and disco build the starting states that these tests and
 * DressUpTest share. The times passed to run are chosen to fall between the scene's timed steps,
 * and ShadowEnvironment sets the external storage state so that save and mail take each of their
 * branches.
 */
package com.g6677.android.pndu;

import static com.g6677.android.pndu.DancingPrincessActivityTest.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.chartboost.sdk.ChartBoost;
import com.g6677.android.pndu.layer.BackgroundLayer;
import com.g6677.android.pndu.layer.CarLayer;
import com.g6677.android.pndu.layer.ControlLayer;
import com.g6677.android.pndu.layer.DiscoBarLayer;
import com.g6677.android.pndu.layer.MenuLayer;
import com.g6677.android.pndu.sprite.GirlSprite;
import com.g6677.android.pndu.sprite.MenuLabelImageItem;
import com.g6677.android.pndu.sprite.OptionSprite;
import com.g6677.android.pndu.util.GameUtil;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Date;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscoBarLayerTest {
	/** The game on the dress-up scene, after Start. */
	static Game dressUp() {
		Game game = new Game();
		game.tap(button(game, "Start"));
		// 0.1 s after the tap lets the scene change to the dress-up scene take effect.
		game.run(0.1);
		return game;
	}

	/** The disco scene with its buttons shown. */
	static Game disco() {
		Game game = dressUp();
		game.tap(button(game, "Done"));
		// 3.5 s runs past the car drive, which ends by 2.05 s, past the snapshot, taken between
		// 2.95 and 3.15 s, and past the buttons, which are shown by 3.4 s.
		game.run(3.5);
		return game;
	}

	/**
	 * Taps the button, lets 0.1 s run so the handler can show its toast, and returns the text of
	 * the most recent toast.
	 */
	static String toast(Game game, MenuLabelImageItem item) {
		game.tap(item);
		game.run(0.1);
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Visibility of the layout that holds the ad banner.
	 */
	static int ads(Game game) {
		return game.activity.findViewById(R.id.adParentLayout).getVisibility();
	}

	@Test
	public void doneDrivesTheCarThenShowsTheGirlUnderSwingingLightsAndSnapsBeforeTheButtons() {
		// The stored snapshot is cleared, so the later null check proves that this run takes a new
		// snapshot rather than reading an old one.
		GameSharedService.getInstance().setSavedImage(null);
		Game game = dressUp();
		GirlSprite girl = game.find(GirlSprite.class);
		game.tap(button(game, "Done"));
		// The car is the CarLayer's first child and its wheels are its children. Start positions
		// are taken before any time passes.
		CCNode car = game.find(CarLayer.class).getChildren().get(0);
		List<CCNode> bgs = game.find(BackgroundLayer.class).getChildren();
		float carX = car.getPosition().x, bg0 = bgs.get(0).getPosition().x, bg1 = bgs.get(1).getPosition().x;
		// After 1 s the car has moved right but has not yet left the 480-wide screen. Each wheel
		// has turned more than a full turn, both backgrounds have scrolled left by over 30, the
		// banner is hidden and the disco layer has not been added yet.
		game.run(1.0);
		assertTrue(car.getPosition().x > carX && car.getPosition().x < 480);
		for (CCNode wheel : car.getChildren()) {
			assertTrue(wheel.getRotation() > 360);
		}
		assertTrue(bgs.get(0).getPosition().x < bg0 - 30 && bgs.get(1).getPosition().x < bg1 - 30);
		assertEquals(View.INVISIBLE, ads(game));
		assertNull(game.find(DiscoBarLayer.class));

		// At 2.05 s the car sits just off the right edge, at 480 plus its width. The disco layer
		// now holds the same girl sprite, centred at (240, 160), the middle of the 480x320 screen.
		game.run(1.05);
		assertEquals(480 + car.getContentSize().width, car.getPosition().x, 0.01);
		DiscoBarLayer disco = game.find(DiscoBarLayer.class);
		assertSame(girl, game.find(GirlSprite.class));
		CGPoint c = Game.centre(girl);
		assertEquals(240, c.x, 0.5);
		assertEquals(160, c.y, 0.5);
		// At 2.95 s no snapshot exists yet. At 3.15 s there is a full-screen 480x320 snapshot, and
		// no button is on screen, so the buttons cannot appear in it. At 3.4 s all four buttons
		// are shown.
		game.run(0.9);
		assertNull(GameSharedService.getInstance().getSavedImage());
		game.run(0.2);
		Bitmap snap = GameSharedService.getInstance().getSavedImage();
		assertEquals(480, snap.getWidth());
		assertEquals(320, snap.getHeight());
		assertTrue(Game.findAll(Game.scene(), MenuLabelImageItem.class).isEmpty());
		game.run(0.25);
		for (String b : new String[] { "Save", "Mail", "Restart", "Back" }) {
			button(game, b);
		}

		// These are the start angles of light1 to light7. Over sixty frames of 0.05 s, each light
		// must sweep more than 50 degrees while staying within 31 degrees of its start, so each
		// one swings about its start angle instead of spinning.
		float[] start = { 45, -45, -135, 135, 180, 180, 180 }, min = new float[7], max = new float[7];
		for (int i = 0; i < 7; i++) {
			min[i] = max[i] = ((CCNode) Game.field(disco, "light" + (i + 1))).getRotation();
		}
		for (int f = 0; f < 60; f++) {
			game.run(0.05);
			for (int i = 0; i < 7; i++) {
				float r = ((CCNode) Game.field(disco, "light" + (i + 1))).getRotation();
				min[i] = Math.min(min[i], r);
				max[i] = Math.max(max[i], r);
			}
		}
		for (int i = 0; i < 7; i++) {
			assertTrue("light" + (i + 1), max[i] - min[i] > 50 && min[i] >= start[i] - 31 && max[i] <= start[i] + 31);
		}
		// The banner stays hidden for the whole disco scene.
		assertEquals(View.INVISIBLE, ads(game));
	}

	@Test
	public void saveWritesADatedJpegOrToldNoCardOrFailure() throws Exception {
		Game game = disco();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The date is taken before saving. The name must begin with Date's getYear, getMonth and
		// getDate run together with no separators, followed by digits and Princess.jpg. The saved
		// JPEG must have the snapshot's full 480x320 size.
		Date now = new Date();
		assertEquals(game.activity.getString(R.string.ALERT_SAVE_SUCCESS), toast(game, button(game, "Save")));
		File dir = new File(GameUtil.ALBUM_PATH);
		File saved = null;
		for (File f : dir.listFiles()) {
			if (f.getName().matches(now.getYear() + "" + now.getMonth() + now.getDate() + "\\d+Princess\\.jpg")) {
				saved = f;
			}
		}
		assertNotNull("no dated jpeg", saved);
		Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(480, jpeg.getWidth());
		assertEquals(320, jpeg.getHeight());

		// With the card removed, Save only reports that there is no SD card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(game.activity.getString(R.string.ALERT_SAVE_NO_SD_CARD), toast(game, button(game, "Save")));

		// The album directory is swapped for a plain file at the same path, so the write fails and
		// Save must report failure. The finally block deletes that file so a later save can create
		// the directory again.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (File f : dir.listFiles()) {
			f.delete();
		}
		assertTrue(dir.delete() && dir.createNewFile());
		try {
			assertEquals(game.activity.getString(R.string.ALERT_SAVE_FAILED), toast(game, button(game, "Save")));
		} finally {
			dir.delete();
		}
	}

	@Test
	public void mailAttachesTheSnapshotOrToldNoCard() {
		Game game = disco();
		// Mail writes the snapshot to this temp file in the album. Deleting it first shows that
		// the tap creates it.
		File temp = new File(GameUtil.ALBUM_PATH + ".temp.jpg");
		temp.delete();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		game.tap(button(game, "Mail"));
		game.run(0.1);
		assertTrue(temp.isFile());
		// Mail opens a chooser that wraps a send intent whose stream extra is the temp file's Uri.
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		assertNotNull("no chooser", chooser);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(temp), mail.getParcelableExtra(Intent.EXTRA_STREAM));

		// Without a card, Mail only shows the no-card toast and starts no activity.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(game.activity.getString(R.string.ALERT_SAVE_NO_SD_CARD), toast(game, button(game, "Mail")));
		assertNull(shadowOf(game.activity).getNextStartedActivity());
	}

	@Test
	public void backReturnsToTheDressedGirlWhereSheStoodWithAds() {
		Game game = dressUp();
		GirlSprite girl = game.find(GirlSprite.class);
		// Tapping the first shown item dresses the girl in tf1.png. Her position is recorded so
		// that Back can be shown to return her to the same spot.
		game.tap(game.find(OptionSprite.class));
		CGPoint at = girl.getPosition();
		game.tap(button(game, "Done"));
		game.run(3.5);
		// Back must restore the dress-up controls with the same girl sprite, still wearing tf1.png
		// and at the same position, and show the banner again.
		game.tap(button(game, "Back"));
		game.run(0.1);
		assertNotNull(game.find(ControlLayer.class));
		assertSame(girl, game.find(GirlSprite.class));
		assertEquals("tf1.png", girl.getHairName());
		assertEquals(at.x, girl.getPosition().x, 0);
		assertEquals(at.y, girl.getPosition().y, 0);
		assertEquals(View.VISIBLE, ads(game));
	}

	@Test
	public void restartGoesToTheMenuHidesAdsAndLoadsAnInterstitial() {
		Game game = disco();
		// Interstitial requests are counted by reading ChartBoost's interstitialsAsked field
		// before the tap.
		int asked = (Integer) Game.field(ChartBoost.getSharedChartBoost(), "interstitialsAsked");
		// The banner is forced visible first, so the check proves that Restart hides it.
		game.activity.findViewById(R.id.adParentLayout).setVisibility(View.VISIBLE);
		game.tap(button(game, "Restart"));
		game.run(0.1);
		assertNotNull(game.find(MenuLayer.class));
		assertEquals(View.INVISIBLE, ads(game));
		assertEquals(asked + 1, Game.field(ChartBoost.getSharedChartBoost(), "interstitialsAsked"));
	}

	@Test
	public void savePixelsSwapsRedAndBlueAndFlipsRows() {
		Game game = disco();
		final int[] frame = { 0xFF112233, 0xFF445566, 0xFF778899, 0xFFAABBCC };
		// The proxy answers calls by filling the seventh argument, glReadPixels' pixel buffer,
		// with a 2x2 frame of ARGB ints.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					((IntBuffer) args[6]).put(frame);
					return null;
				});
		Bitmap b = game.find(DiscoBarLayer.class).savePixels(0, 0, 2, 2, gl);
		// In each pixel red and blue are swapped, so 0xFF112233 becomes 0xFF332211, and the rows
		// are flipped: the frame's first row lands in bitmap row 1, as GL returns rows from the
		// bottom.
		assertEquals(0xFF332211, b.getPixel(0, 1));
		assertEquals(0xFF665544, b.getPixel(1, 1));
		assertEquals(0xFF998877, b.getPixel(0, 0));
		assertEquals(0xFFCCBBAA, b.getPixel(1, 0));
	}
}
