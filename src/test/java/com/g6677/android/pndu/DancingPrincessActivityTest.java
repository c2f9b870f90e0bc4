/*
 * Drives the main activity through Robolectric and checks the menu screen, pausing and resuming,
 * and where the Start and More buttons lead. Each test builds a fresh Game, which starts the
 * activity, then advances the main looper with run and sends touches to the engine view with tap.
 * Nodes are found by walking the scene on top of the director's stack, and private state, such as
 * the sound engine's music player and effect pool, is read by reflection through Game.field.
 * DiscoBarLayerTest and DressUpTest import the static helpers button and music.
 */
package com.g6677.android.pndu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;

import com.g6677.android.pndu.layer.BackgroundLayer;
import com.g6677.android.pndu.layer.ControlLayer;
import com.g6677.android.pndu.layer.GameLayer;
import com.g6677.android.pndu.layer.MenuLayer;
import com.g6677.android.pndu.sprite.GirlSprite;
import com.g6677.android.pndu.sprite.MenuLabelImageItem;
import com.g6677.android.pndu.sprite.OptionSprite;
import com.g6677.game.spread.TestMoreActivity;

import java.util.List;
import java.util.Map;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DancingPrincessActivityTest {
	/**
	 * Finds a menu button by its label text, which is read from the label's string field, among
	 * every MenuLabelImageItem in the running scene. It throws AssertionError when none matches,
	 * so calling it on its own asserts that the button is shown.
	 */
	static MenuLabelImageItem button(Game game, String title) {
		for (MenuLabelImageItem item : Game.findAll(Game.scene(), MenuLabelImageItem.class)) {
			if (title.equals(Game.field(item.getLabel(), "string"))) {
				return item;
			}
		}
		throw new AssertionError("no button " + title);
	}

	/**
	 * The engine's current background player, read from its private field. playSound releases the
	 * player and makes a new one, so fetch it again after any step that may start music instead of
	 * keeping an old result.
	 */
	static MediaPlayer music() {
		return (MediaPlayer) Game.field(GameSoundEngine.sharedEngine(), "music");
	}

	/**
	 * The engine has one final SoundPool, so Robolectric's shadow of that pool records every
	 * effect played through playEffect.
	 */
	static boolean effectPlayed(int resId) {
		SoundPool pool = (SoundPool) Game.field(GameSoundEngine.sharedEngine(), "effects");
		return shadowOf(pool).wasResourcePlayed(resId);
	}

	@Test
	public void mainScreenShowsTheMenuUnderAHiddenBannerWithMusic() {
		Game game = new Game();
		View gl = game.activity._glSurfaceView;
		// The GL view must sit inside glContentLayout, and the hidden ad layout must come after
		// that container in the root so that it draws above the game.
		assertSame(game.activity.findViewById(R.id.glContentLayout), gl.getParent());
		View ads = game.activity.findViewById(R.id.adParentLayout);
		assertEquals(View.INVISIBLE, ads.getVisibility());
		ViewGroup root = (ViewGroup) ads.getParent();
		assertTrue(root.indexOfChild(ads) > root.indexOfChild((View) gl.getParent()));

		assertNotNull(game.find(MenuLayer.class));
		BackgroundLayer bg = game.find(BackgroundLayer.class);
		assertSame(CCTextureCache.sharedTextureCache().addImage("kj_bg.png"), Game.field(bg.getBgSprite(), "texture"));
		List<CCNode> onBg = bg.getChildren();
		// The background layer's children are taken by index: 1 and 2 are the two lights, and 3 is
		// the title image, whose file name comes from the URL_TITILE string.
		CCSprite light1 = (CCSprite) onBg.get(1), light2 = (CCSprite) onBg.get(2);
		assertSame(CCTextureCache.sharedTextureCache().addImage(game.activity.getString(R.string.URL_TITILE)),
				Game.field(onBg.get(3), "texture"));
		// After 0.15 s the lights are in opposite states. After a further 0.3 s light1 has changed
		// state and the two are still opposite, so they blink out of step with each other.
		game.run(0.15);
		boolean first = light1.getVisible();
		assertNotEquals(first, light2.getVisible());
		game.run(0.3);
		assertNotEquals(first, light1.getVisible());
		assertNotEquals(light1.getVisible(), light2.getVisible());
		// button throws when it finds nothing, so these two calls assert that Start and More
		// exist.
		button(game, "Start");
		button(game, "More");

		// The menu must have preloaded both button sounds into the engine's effect map, and the
		// background music must already be playing and looping.
		Map<?, ?> effects = (Map<?, ?>) Game.field(GameSoundEngine.sharedEngine(), "effectIds");
		assertTrue(effects.containsKey(R.raw.main_button) && effects.containsKey(R.raw.sub_button));
		assertTrue(music().isPlaying() && music().isLooping());
	}

	@Test
	public void pauseStopsEngineAndMusicAndResumeRestartsTheEngine() {
		// Light 1 is used as a clock: if the scheduler keeps running it flips within 0.3 s, so if
		// it keeps its state for a full second while paused, the engine has stopped.
		Game game = new Game();
		CCSprite light = (CCSprite) game.find(BackgroundLayer.class).getChildren().get(1);
		game.activity.onPause();
		assertFalse(music().isPlaying());
		boolean shown = light.getVisible();
		game.run(1.0);
		assertEquals(shown, light.getVisible());
		// After onResume the light must flip again within 0.3 s, and onStop must leave the music
		// stopped and the director's paused flag set.
		game.activity.onResume();
		game.run(0.3);
		assertNotEquals(shown, light.getVisible());
		game.activity.onStop();
		assertFalse(music().isPlaying());
		assertTrue((Boolean) Game.field(CCDirector.sharedDirector(), "paused"));
	}

	@Test
	public void startOpensTheDressUpSceneAndShowsTheBanner() {
		Game game = new Game();
		// Start must play the sub_button effect, switch to the dress-up scene with cj.png as
		// background, add the undressed girl to the GameLayer, show the control layer with the
		// first hair item tf1.png, and make the banner visible.
		game.tap(button(game, "Start"));
		game.run(0.1);
		assertTrue(effectPlayed(R.raw.sub_button));
		assertNotNull(game.find(BackgroundLayer.class));
		assertSame(CCTextureCache.sharedTextureCache().addImage("cj.png"),
				Game.field(game.find(BackgroundLayer.class).getBgSprite(), "texture"));
		GirlSprite girl = game.find(GirlSprite.class);
		assertTrue(game.find(GameLayer.class).getChildren().contains(girl));
		assertEquals(null, girl.getClothName());
		assertNotNull(game.find(ControlLayer.class));
		assertEquals("tf1.png", game.find(OptionSprite.class).getResDO().getBigImageName());
		assertEquals(View.VISIBLE, game.activity.findViewById(R.id.adParentLayout).getVisibility());
	}

	@Test
	public void moreOpensTheCrossPromotionScreen() {
		Game game = new Game();
		// The started activity is read from the activity's shadow, so More only has to issue the
		// intent for TestMoreActivity. No real screen opens.
		game.tap(button(game, "More"));
		game.run(0.1);
		assertEquals(TestMoreActivity.class.getName(),
				shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
	}
}
