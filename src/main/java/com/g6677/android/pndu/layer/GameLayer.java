/*
 * Builds the play scene from three stacked layers: a background, this transparent layer scaled
 * from the bottom-left to the 480×320 design size, and a touch-enabled control layer on top. The
 * control layer is given both the game layer and the background layer before loadGameResources is
 * called.
 */
package com.g6677.android.pndu.layer;

import android.content.Context;

import com.g6677.android.pndu.sprite.GirlSprite;
import com.g6677.android.pndu.util.GameUtil;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class GameLayer extends CCColorLayer {

	private GirlSprite girlSprite;
	
	protected Context mainActivity;
	
	private float scaleTimes = 1.0f;
	
	protected GameLayer(ccColor4B color, Context activity) {
		super(color);
		this.mainActivity = activity;
		GameUtil.scaleLayerToLeftbottom(this, CGSize.make(480.f, 320.f));
        
	}

	public static CCScene scene(Context activity) {
		CCScene scene = CCScene.node();
		GameLayer layer = new GameLayer(
				ccColor4B.ccc4(255, 255, 255, 0),
				activity);
		BackgroundLayer bgLayer = new BackgroundLayer("cj.png");
		// Uses the same transparent white as the game layer and receives the same activity.
		ControlLayer ctLayer = new ControlLayer(ccColor4B.ccc4(255, 255, 255, 0), activity);
		ctLayer.setIsTouchEnabled(true);
		ctLayer.setGameLayer(layer);
		ctLayer.setBgLayer(bgLayer);
		ctLayer.loadGameResources();
		ctLayer.setMainActivity(activity);
		scene.addChild(bgLayer);
		scene.addChild(layer);
		scene.addChild(ctLayer);
		
		return scene;
		
	}

}
