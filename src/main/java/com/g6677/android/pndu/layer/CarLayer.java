/*
 * Plays a short car scene: a car with two spinning wheels drives across a transparent colour layer
 * while the background below scrolls left in an endless loop, and when the drive ends the disco
 * bar scene is pushed with a fade. scene() wires the two layers together. moveBgLayer may run only
 * after bgLayer is set, since it reads the background sprite and stores the fromX, toX and y that
 * the per-frame moveBg callback uses.
 */
package com.g6677.android.pndu.layer;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

public class CarLayer extends CCColorLayer {
	private BackgroundLayer bgLayer;
	private float fromX;
	private float toX;
	private float y;

	public CarLayer(ccColor4B ccc4) {
		super(ccc4);

		CCSprite car = CCSprite.sprite("hc-1.png");
		// Starts the car just off the left edge, its centre half its width to the left, and 10
		// units above its resting height.
		car.setPosition(
				-car.getContentSize().width / 2.0f,
				car.getContentSize().height / 2.0f + 10.0f);
		CCSprite frontWheel = CCSprite.sprite("lz-1.png");
		CCSprite backWheel = CCSprite.sprite("lz-1.png");
		// Wheel positions are in the car's own coordinates, because both wheels become children of
		// the car below.
		backWheel.setPosition(50.0f, 25.0f);

		// Each wheel gets its own rotate action, one full turn every 0.3 s, because a cocos2d
		// action instance drives only one node at a time.
		final CCRotateBy rotate1 = CCRotateBy.action(0.3f, 360.0f);
		final CCRotateBy rotate2 = CCRotateBy.action(0.3f, 360.0f);
		frontWheel.runAction(CCRepeatForever.action(rotate1));
		backWheel.runAction(CCRepeatForever.action(rotate2));
		frontWheel.setPosition(224.0f, 25.0f);
		// Target x is the layer width plus the car width, which leaves the car's left side half a
		// width past the right edge; after the 2 s move, CCCallFunc calls changeScene.
		final CCMoveTo move = CCMoveTo.action(2.0f, CGPoint.ccp(
				getContentSize().width + car.getContentSize().width, car
						.getPosition().y));
		car.runAction(CCSequence.actions(move, CCCallFunc.action(this,
				"changeScene")));
		car.addChild(backWheel);
		car.addChild(frontWheel);
		addChild(car);
	}

	private void moveBgLayer() {
		final CCSprite bg = CCSprite.sprite("bg-1.png");
		// Places a second copy of the image so its left edge touches the right edge of the
		// existing sprite; toX is the mirror point on the left. With two 480-wide images and the
		// first centred at 240, fromX is 720 and toX is -240.
		fromX = this.bgLayer.getBgSprite().getPosition().x
				+ this.bgLayer.getBgSprite().getContentSize().width / 2.0f
				+ bg.getContentSize().width / 2.0f;
		toX = this.bgLayer.getBgSprite().getPosition().x
				- this.bgLayer.getBgSprite().getContentSize().width / 2.0f
				- bg.getContentSize().width / 2.0f;
		y = this.bgLayer.getBgSprite().getPosition().y;
		bg.setPosition(
				fromX,
				y);
		this.bgLayer.addChild(bg);
		
		// An interval of 0 schedules moveBg on every frame.
		schedule("moveBg", 0.0f);
	}
	
	/**
	 * Moves every child of the background layer one unit left per frame, whatever the frame time
	 * t. A sprite whose centre passes toX jumps back to fromX, so the two copies keep trading
	 * places.
	 */
	public void moveBg(float t) {
		for (CCNode sprite : bgLayer.getChildren()) {
			sprite.setPosition(
					sprite.getPosition().x - 1.0f, 
					y);
			if (sprite.getPosition().x < toX) {
				sprite.setPosition(
						fromX,
						y);
			}
		}
	}

	public void changeScene() {
		// pushScene keeps this scene on the director's stack beneath the disco bar.
		CCDirector.sharedDirector().pushScene(
				CCFadeTransition.transition(0.3f, DiscoBarLayer.scene()));
	}

	public static CCScene scene() {
		CCScene scene = CCScene.node();

		// Alpha 0 makes the colour layer transparent, so the background added first shows through
		// beneath the car.
		CarLayer layer = new CarLayer(ccColor4B.ccc4(255, 255, 255, 0));

		BackgroundLayer bgLayer = new BackgroundLayer("bg-1.png");

		layer.bgLayer = bgLayer;
		layer.moveBgLayer();
		scene.addChild(bgLayer);
		scene.addChild(layer);
		return scene;
	}
}
