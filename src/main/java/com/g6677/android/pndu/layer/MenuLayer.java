/*
 * Builds the title scene: a background carrying two alternating light sprites and a title image,
 * under a scaled layer with Start and More buttons. Start fades into the game scene and then shows
 * the ad view; More opens another activity. Both of those UI steps are posted to the activity's
 * handler rather than run inside the menu callback.
 */
package com.g6677.android.pndu.layer;

import android.content.Context;
import android.content.Intent;

import com.g6677.android.pndu.DancingPrincessActivity;
import com.g6677.android.pndu.GameSoundEngine;
import com.g6677.android.pndu.R;
import com.g6677.android.pndu.sprite.MenuLabelImageItem;
import com.g6677.android.pndu.util.GameUtil;
import com.g6677.game.spread.TestMoreActivity;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCHide;
import org.cocos2d.actions.instant.CCShow;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.particlesystem.CCPointParticleSystem;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;

public class MenuLayer extends CCLayer {

	public static CCScene scene(Context activity) {
		CCScene scene = CCScene.node();
		BackgroundLayer bgLayer = new BackgroundLayer("kj_bg.png");
		
		CCSprite lightSprite1 = CCSprite.sprite("ld1_t.png");
		lightSprite1.setPosition(bgLayer.getContentSize().width / 2, bgLayer.getContentSize().height / 2 + 90);
		bgLayer.addChild(lightSprite1);
		
		CCSprite lightSprite2 = CCSprite.sprite("ld2_t.png");
		lightSprite2.setPosition(bgLayer.getContentSize().width / 2, bgLayer.getContentSize().height / 2 + 90);
		lightSprite2.setVisible(false);
		bgLayer.addChild(lightSprite2);
		
		// The title image's file name comes from a string resource, so it can differ by locale.
		CCSprite titleSprite = CCSprite.sprite(CCDirector.theApp.getString(R.string.URL_TITILE));
		
		titleSprite.setPosition(bgLayer.getContentSize().width / 2, bgLayer.getContentSize().height / 2 + 80);
		bgLayer.addChild(titleSprite);
		
		CCHide hide = CCHide.action();
		CCShow show = CCShow.action();
		CCDelayTime delayTime = CCDelayTime.action(0.3f);
		// The two sprites run opposite phases of a 0.3 s hide/show cycle, and lightSprite2 starts
		// hidden, so the two lights take turns.
		CCSequence sequence1 = CCSequence.actions(hide,delayTime,show,delayTime);
		CCSequence sequence2 = CCSequence.actions(show,delayTime,hide,delayTime);
		lightSprite1.runAction(CCRepeatForever.action(sequence1));
		lightSprite2.runAction(CCRepeatForever.action(sequence2));
		
		MenuLayer layer = new MenuLayer(activity);
		
		scene.addChild(bgLayer);
		scene.addChild(layer);
		
		return scene;
		
	}
	
	/**
	 * 存粒子效果
	 */
	private CCPointParticleSystem bubbles;
	
	
	protected Context mainActivity;
	
	public MenuLayer(Context activity) {
		this.mainActivity = activity;
		// Scales the layer so the 480×320 design fits the screen; the two buttons are then laid
		// out side by side.
		setScale(GameUtil.calculateFitScaleTimes(CGSize.make(480.f, 320.f)));
        
        MenuLabelImageItem startItem = MenuLabelImageItem.imageTextItem("wx_btn.png", "wx_btn1.png", this, "startGame", CCDirector.theApp.getString(R.string.BUTTON_START));
        
        MenuLabelImageItem moreItem = MenuLabelImageItem.imageTextItem("wx_btn.png", "wx_btn1.png", this, "goShopping", "More");
        
        CCMenu menu = CCMenu.menu(startItem,moreItem);
        
        menu.alignItemsHorizontally();
        addChild(menu);
    }
	
	/**
	 * 开始游戏
	 */
	public void startGame(Object o) {
		
		// Plays the click, fades into a freshly built game scene over 0.6 s, then posts showing
		// the ad view to the activity's handler.
		GameSoundEngine.sharedEngine().playEffect(mainActivity, R.raw.sub_button);
		CCScene gameScene = GameLayer.scene(mainActivity);
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.6f, gameScene));
		
		Runnable adThread = new Runnable() {
			
			@Override
			public void run() {

				GameUtil
						.setAdsViewHidden(
								(DancingPrincessActivity) mainActivity,
								false);
			}
		};
			
		((DancingPrincessActivity) mainActivity).handler
				.post(adThread);
			
	}
	
	/**
	 * 随便看看
	 * @param o
	 */
	public void goShopping(Object o) {
		
		// Starting the activity is posted to the handler instead of being done directly in the
		// menu callback.
		Runnable moreThread = new Runnable() {
			
			@Override
			public void run() {

				Intent intent = new Intent(
						mainActivity,
						TestMoreActivity.class);
				mainActivity
						.startActivity(intent);
			}
		};
			
		((DancingPrincessActivity) mainActivity).handler
				.post(moreThread);
    }

}
