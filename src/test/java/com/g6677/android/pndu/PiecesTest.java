/*
 * Checks single pieces of the game under Robolectric: how the alert sprite places and fades its
 * message, the big option sprite's resource, a menu item opening TestMoreActivity when tapped, a
 * snow particle node's count, and GameInfoDO's serialization. Every test but the serialization one
 * creates a Game before anything else.
 */
package com.g6677.android.pndu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.g6677.android.pndu.data.GameInfoDO;
import com.g6677.android.pndu.data.ResourceDO;
import com.g6677.android.pndu.layer.MenuLayer;
import com.g6677.android.pndu.particle.MySnowParticle;
import com.g6677.android.pndu.sprite.AlertSprite;
import com.g6677.android.pndu.sprite.BigOpionSprite;
import com.g6677.android.pndu.sprite.MenuLabelImageItem;
import com.g6677.game.spread.TestMoreActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.types.ccColor3B;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PiecesTest {
	@Test
	public void alertShowsItsMessageOverTheImageAndFadeOutFadesOnlyTheMessage() {
		Game game = new Game();
		AlertSprite alert = AlertSprite.sprite("cdk_bg.png", "Hello");
		Game.scene().addChild(alert);
		assertEquals("Hello", Game.field(alert.getLabel(), "string"));
		assertSame(ccColor3B.ccWHITE, Game.field(alert.getLabel(), "color"));
		// The label must sit 5 above the middle of the sprite's height, within 0.001. For an image
		// 100 high, that is y = 55.
		assertEquals(alert.getContentSize().height / 2 + 5, alert.getLabel().getPosition().y, 1e-3);
		// fadeOut must reach the label only. After 0.4 seconds of run, the label's opacity is 0
		// while the sprite itself stays at full 255.
		alert.fadeOut();
		game.run(0.4);
		assertEquals(0, alert.getLabel().getOpacity());
		assertEquals(255, alert.getOpacity());
	}

	@Test
	public void bigOptionKeepsItsResourceWithoutAnIcon() {
		new Game();
		BigOpionSprite big = new BigOpionSprite("xzk_bg.png");
		ResourceDO res = new ResourceDO();
		res.setSmallImageName("s_lf1.png");
		big.setResDO(res);
		// The resource is kept as the same object. Setting it must add no child, so no icon is
		// made from its small image name.
		assertSame(res, big.getResDO());
		assertTrue(big.getChildren().isEmpty());
	}

	@Test
	public void menuLabelImageItemFromItemCallsItsSelectorWhenTapped() {
		Game game = new Game();
		// This layer is the item's target, so its goShopping method is what the tap has to reach.
		MenuLayer menuLayer = game.find(MenuLayer.class);
		// There is no third image. The next check requires the subclass's factory to give a
		// MenuLabelImageItem, not a plain CCMenuItemImage.
		CCMenuItemImage item = MenuLabelImageItem.item("wx_btn.png", "wx_btn1.png", null, menuLayer, "goShopping");
		assertTrue(item instanceof MenuLabelImageItem);
		CCMenu menu = CCMenu.menu(item);
		// This moves the menu away from the window centre, where CCMenu's constructor puts it, to
		// (60, 40).
		menu.setPosition(60, 40);
		Game.scene().addChild(menu);
		game.tap(item);
		game.run(0.1);
		// goShopping must have started TestMoreActivity from the game's activity.
		assertEquals(TestMoreActivity.class.getName(),
				shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void snowParticleNodeKeepsItsParticleCount() {
		new Game();
		// The node must keep the count it was made with in its totalParticles field.
		assertEquals(30, Game.field(MySnowParticle.node(30), "totalParticles"));
	}

	@Test
	public void gameInfoSurvivesSerialization() throws Exception {
		GameInfoDO info = new GameInfoDO();
		info.setClothName("lf3.png");
		info.setFrontClothSpriteName("q-lf3.png");
		info.setStage(2);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// If GameInfoDO were not Serializable, writeObject would throw NotSerializableException
		// here.
		new ObjectOutputStream(bytes).writeObject(info);
		GameInfoDO back = (GameInfoDO) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// Each of the three values set above must come back equal after the round trip.
		assertEquals("lf3.png", back.getClothName());
		assertEquals("q-lf3.png", back.getFrontClothSpriteName());
		assertEquals(2, back.getStage());
	}
}
