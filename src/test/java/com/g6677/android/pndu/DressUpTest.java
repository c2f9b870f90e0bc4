/*
 * Plays the dress-up scene's control layer. It covers the category buttons and their wrap-around
 * steps, the previous and next arrows with their slide and fade, swipes on the item pad with a
 * 20-point threshold, tapping an item to dress the girl, the sound toggle, passing a saved outfit
 * to the next scene, hiding the controls and the two-column item grid. Each test starts from
 * DiscoBarLayerTest.dressUp and keeps the ControlLayer found at that point. Controls are matched
 * by the selector name their menu item calls, and the item on show is the first OptionSprite in
 * the scene.
 */
package com.g6677.android.pndu;

import static com.g6677.android.pndu.DancingPrincessActivityTest.button;
import static com.g6677.android.pndu.DancingPrincessActivityTest.music;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.g6677.android.pndu.data.ResourceDO;
import com.g6677.android.pndu.layer.ControlLayer;
import com.g6677.android.pndu.layer.DiscoBarLayer;
import com.g6677.android.pndu.layer.GameLayer;
import com.g6677.android.pndu.sprite.GirlSprite;
import com.g6677.android.pndu.sprite.OptionSprite;
import com.g6677.android.pndu.sprite.ResourceMenuSprite;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dress-up scene, played on the engine view. */
@RunWith(RobolectricTestRunner.class)
public class DressUpTest {
	/**
	 * Selector names of the next and previous arrows, matched against each menu item's selector
	 * field.
	 */
	private static final String NEXT = "showNextBatchEffects", PREV = "showPrevBatchEffects";
	private Game game;
	private ControlLayer ct;

	@Before
	public void openDressUp() {
		game = DiscoBarLayerTest.dressUp();
		ct = game.find(ControlLayer.class);
	}

	private CCMenuItemImage control(String selector) {
		// Searches every CCMenuItemImage under the control layer. The error thrown when none
		// matches doubles as an assertion that the control exists.
		for (CCMenuItemImage item : Game.findAll(ct, CCMenuItemImage.class)) {
			if (selector.equals(Game.field(item, "selector"))) {
				return item;
			}
		}
		throw new AssertionError("no control " + selector);
	}

	/** Taps a control and waits out the item's slide. */
	private void press(String selector) {
		game.tap(control(selector));
		// By 0.7 s the slide and fade have finished, as
		// arrowsSlideAndFadeToTheNewItemLoadedHalfway checks.
		game.run(0.7);
	}

	private OptionSprite item() {
		return game.find(OptionSprite.class);
	}

	private String shown() {
		// For the first hair item this is tf1.png.
		return item().getResDO().getBigImageName();
	}

	private GirlSprite girl() {
		return game.find(GirlSprite.class);
	}

	/** A touch from the shown item's centre, dx sideways. */
	private void swipe(float dx) {
		// Game.drag sends a down at the centre, a move at the same point, a move at the end point
		// and then an up, so dx is the whole sideways drift.
		CGPoint c = Game.centre(item());
		game.drag(c.x, c.y, c.x + dx, c.y);
	}

	private void arrows(boolean prev, boolean next) {
		// The previous and next arrows are read from the fields resPrevItem and resNextItem.
		assertEquals("prev", prev, ((CCNode) Game.field(ct, "resPrevItem")).getVisible());
		assertEquals("next", next, ((CCNode) Game.field(ct, "resNextItem")).getVisible());
	}

	private static CCTexture2D image(String name) {
		return CCTextureCache.sharedTextureCache().addImage(name);
	}

	/** Hair, front hair, hair accessory, cloth, front cloth, accessory, shoe, gloves, bag. */
	private static String outfit(GirlSprite g) {
		// An unset layer prints as null, so a girl wearing nothing gives nine nulls.
		return g.getHairName() + " " + g.getFrontHairName() + " " + g.getHairAccSpriteName() + " " + g.getClothName()
				+ " " + g.getFrontClothSpriteName() + " " + g.getAccSpriteName() + " " + g.getShoeSpriteName() + " "
				+ g.getGlovesSpriteName() + " " + g.getBagSpriteName();
	}

	@Test
	public void categoryButtonsShowTheirFirstItemAndStepsMoveOneCategory() {
		// Moving to tf2 first shows that choosing a category resets it to its first item, with
		// only the next arrow visible.
		press(NEXT);
		String[] types = { "Hair", "HairAcc", "Cloth", "Acc", "Shoe", "Gloves", "Bag" };
		String[] first = { "tf1", "fs1", "lf1", "sp1", "xz1", "st1", "bb1" };
		for (int i = 0; i < types.length; i++) {
			game.tap(control("show" + types[i] + "TypeResources"));
			assertEquals(first[i] + ".png", shown());
			arrows(false, true);
		}
		// The steps are called directly with a null argument. From Bag, previous goes to Gloves
		// and next comes back to Bag.
		ct.showPrevTypeResources(null);
		assertEquals("st1.png", shown());
		ct.showNextTypeResources(null);
		assertEquals("bb1.png", shown());
	}

	@Test
	public void categoryStepsWrapAtBothEnds() {
		// Hair is the first category, so previous wraps to Bag and next wraps back to Hair.
		ct.showPrevTypeResources(null);
		assertEquals("bb1.png", shown());
		ct.showNextTypeResources(null);
		assertEquals("tf1.png", shown());
	}

	@Test
	public void arrowsSlideAndFadeToTheNewItemLoadedHalfway() {
		CCSprite slide = game.find(ResourceMenuSprite.class);
		// For next, the pad slides left of x 320 and both the pad and the item fade. The item
		// changes from tf1 to tf2 between 0.25 and 0.35 s, then the pad returns from the right and
		// is back at 320 at full opacity by 0.7 s.
		game.tap(control(NEXT));
		game.run(0.15);
		assertTrue(slide.getPosition().x < 320 && slide.getOpacity() < 255 && item().getOpacity() < 255);
		game.run(0.1);
		assertEquals("tf1.png", shown());
		game.run(0.1);
		assertEquals("tf2.png", shown());
		assertTrue(slide.getPosition().x > 320 && item().getOpacity() < 255);
		game.run(0.35);
		assertEquals(320, slide.getPosition().x, 0);
		assertEquals(255, item().getOpacity());
		arrows(true, true);
		// Previous moves the pad right first and still shows tf2 at 0.25 s. By 0.35 s it shows
		// tf1, with the previous arrow hidden again.
		game.tap(control(PREV));
		game.run(0.25);
		assertEquals("tf2.png", shown());
		assertTrue(slide.getPosition().x > 320);
		game.run(0.1);
		assertEquals("tf1.png", shown());
		arrows(false, true);
	}

	@Test
	public void arrowsHideOnlyAtTheFirstAndLastItem() {
		// Hair has nine items, tf1 to tf9. The previous arrow hides only on tf1 and the next arrow
		// only on tf9.
		for (int i = 1; i <= 9; i++) {
			assertEquals("tf" + i + ".png", shown());
			arrows(i > 1, i < 9);
			if (i < 9) {
				press(NEXT);
			}
		}
		press(PREV);
		arrows(true, true);
	}

	@Test
	public void swipeOnThePadPagesButNeverPastTheEnds() {
		// A rightward swipe of 21 on tf1 changes nothing, and leftward swipes of 21 page forward
		// but stop at tf9, which is why the tenth swipe still shows tf9. A final rightward swipe
		// pages back to tf8.
		swipe(21);
		game.run(0.7);
		assertEquals("tf1.png", shown());
		for (int i = 2; i <= 10; i++) {
			swipe(-21);
			game.run(0.7);
			assertEquals("tf" + Math.min(i, 9) + ".png", shown());
		}
		swipe(21);
		game.run(0.7);
		assertEquals("tf8.png", shown());
	}

	@Test
	public void swipeOfExactly20DoesNotPage() {
		// A swipe must move more than 20 points to page: 20 to the left on tf1 and 20 to the right
		// on tf2 both leave the item as it was.
		swipe(-20);
		game.run(0.7);
		assertEquals("tf1.png", shown());
		press(NEXT);
		swipe(20);
		game.run(0.7);
		assertEquals("tf2.png", shown());
	}

	@Test
	public void tappingTheItemDressesTheGirlButADriftingTouchDoesNot() {
		// A touch that drifts 21 sideways on a cloth item does not dress the girl. A plain tap on
		// the third cloth puts lf3.png on her cloth sprite and q-lf3.png on her front cloth
		// sprite, both textures taken from the shared cache.
		game.tap(control("showClothTypeResources"));
		swipe(21);
		assertNull(girl().getClothName());
		press(NEXT);
		press(NEXT);
		game.tap(item());
		GirlSprite girl = girl();
		assertEquals("lf3.png", girl.getClothName());
		assertEquals("q-lf3.png", girl.getFrontClothSpriteName());
		assertSame(image("lf3.png"), Game.field(Game.field(girl, "clothSprite"), "texture"));
		assertSame(image("q-lf3.png"), Game.field(Game.field(girl, "frontClothSprite"), "texture"));
	}

	@Test
	public void itemTouchMayDriftUpTo20Sideways() {
		// A drift of exactly 20 in either direction still counts as a tap for hair and hair
		// accessory, while 21 on an accessory does not.
		swipe(20);
		assertEquals("tf1.png", girl().getHairName());
		ct.showHairAccTypeResources(null);
		swipe(-20);
		assertEquals("fs1.png", girl().getHairAccSpriteName());
		ct.showAccTypeResources(null);
		swipe(-21);
		assertNull(girl().getAccSpriteName());
	}

	@Test
	public void setGirlOutlookDressesTheChosenCategorysLayer() {
		String[] prefix = { "tf", "fs", "lf", "sp", "xz", "st", "bb" };
		List<String> worn = new ArrayList<String>();
		// setGirlOutlook dresses the layer of the category on show. The front image is used only
		// for hair and cloth, at indexes 0 and 2, so worn gains two names there and one for the
		// others. After index 2 the outfit is tf2.png q-tf2.png fs2.png lf2.png q-lf2.png and then
		// four nulls.
		for (int i = 0; i < prefix.length; i++) {
			if (i > 0) {
				ct.showNextTypeResources(null);
			}
			ct.setGirlOutlook(prefix[i] + "2.png", "q-" + prefix[i] + "2.png");
			worn.add(prefix[i] + "2.png");
			if (i == 0 || i == 2) {
				worn.add("q-" + prefix[i] + "2.png");
			}
			assertEquals(String.join(" ", worn) + " null".repeat(9 - worn.size()), outfit(girl()));
		}
	}

	@Test
	public void soundIconTurnsTheMusicOffAndOn() {
		// Each tap toggles the music and swaps the control's image: syw.png while the music is
		// off, syy.png while it plays.
		CCMenuItemImage sound = control("changeSound");
		assertTrue(music().isPlaying());
		game.tap(sound);
		assertSame(image("syw.png"), Game.field(Game.field(sound, "normalImage"), "texture"));
		assertFalse(music().isPlaying());
		game.tap(sound);
		assertSame(image("syy.png"), Game.field(Game.field(sound, "normalImage"), "texture"));
		assertTrue(music().isPlaying());
	}

	@Test
	public void savedOutfitIsPutOnTheNextDressUpGirlOnce() {
		// The girl is dressed through her setters. After 2.5 s the disco layer exists, and
		// saveGirlInfo stores her outfit.
		GirlSprite girl = girl();
		girl.setHairName("tf4.png");
		girl.setFrontHairName("q-tf4.png");
		girl.setHairAccSpriteName("fs4.png");
		girl.setClothName("lf4.png");
		girl.setFrontClothSpriteName("q-lf4.png");
		girl.setAccSpriteName("sp4.png");
		girl.setShoeSpriteName("xz4.png");
		girl.setGlovesSpriteName("st4.png");
		girl.setBagSpriteName("bb4.png");
		game.tap(button(game, "Done"));
		game.run(2.5);
		game.find(DiscoBarLayer.class).saveGirlInfo();
		// A new GameLayer scene is built but not run. Its girl must wear the whole saved outfit,
		// and the stored info must be cleared so the outfit is applied only once.
		GirlSprite next = Game.findAll(GameLayer.scene(game.activity), GirlSprite.class).get(0);
		assertEquals("tf4.png q-tf4.png fs4.png lf4.png q-lf4.png sp4.png xz4.png st4.png bb4.png", outfit(next));
		assertNull(GameSharedService.getInstance().getGameInfo());
	}

	@Test
	public void hiddenControlsIgnoreTouchesUntilShownAgain() {
		CCNode pad = (CCNode) Game.field(ct, "padSprite");
		// With the controls hidden, only the pad stays visible, and taps on the item or a category
		// button, or a 30-point swipe that would otherwise page, change nothing.
		ct.setUIChildrenVisible(false);
		for (CCNode child : ct.getChildren()) {
			assertEquals(child == pad, child.getVisible());
		}
		game.tap(item());
		game.tap(control("showClothTypeResources"));
		swipe(-30);
		game.run(0.7);
		assertNull(girl().getHairName());
		assertEquals("tf1.png", shown());
		// showUISprites makes every child visible again, and after that a tap on the item dresses
		// the girl.
		ct.showUISprites();
		for (CCNode child : ct.getChildren()) {
			assertTrue(child.getVisible());
		}
		game.tap(item());
		assertEquals("tf1.png", girl().getHairName());
	}

	@Test
	public void showItemsLaysTheItemsInTwoColumns() {
		ResourceMenuSprite grid = game.find(ResourceMenuSprite.class);
		ArrayList<ResourceDO> list = new ArrayList<ResourceDO>();
		for (int i = 1; i <= 5; i++) {
			ResourceDO res = new ResourceDO();
			res.setSmallImageName("s_bb" + i + ".png");
			list.add(res);
		}
		// Each entry gets an OptionSprite in list order, in two columns 75 apart starting at x 21,
		// with rows 75 apart starting 16 below the top. The fifth item, at index 4, sits at x 21,
		// y top - 150.
		grid.showItems(list);
		assertEquals(5, grid.getChildren().size());
		float top = grid.getContentSize().height - 16;
		for (int i = 0; i < 5; i++) {
			OptionSprite cell = (OptionSprite) grid.getChildren().get(i);
			assertSame(list.get(i), cell.getResDO());
			assertEquals(21 + 75 * (i % 2), cell.getPosition().x, 0);
			assertEquals(top - 75 * (i / 2), cell.getPosition().y, 0);
		}
	}
}
