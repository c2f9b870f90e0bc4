/*
 * An option button that responds to touch and applies one resource to the figure. It registers
 * itself with the touch dispatcher while on stage. A touch that starts inside the button switches
 * it to the selected image. Releasing inside the button, with less than 20 points of horizontal
 * drift, restores the normal image and calls ctLayer.setGirlOutlook with the resource's big image
 * and additional image names.
 */
package com.g6677.android.pndu.sprite;

import android.view.MotionEvent;

import com.g6677.android.pndu.data.ResourceDO;
import com.g6677.android.pndu.layer.ControlLayer;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.protocols.CCTouchDelegateProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class OptionSprite extends CCSprite implements CCTouchDelegateProtocol {

	private CCSprite iconSprite;
	private ControlLayer ctLayer;
	private boolean beginTouch;
	private CGPoint startMovingPoint;
	protected ResourceDO resDO;
	private String normalImagePath;
	private String selectedImagePath;

	/**
	 * This hides CCSprite.sprite so that the static factory still returns an OptionSprite,
	 * declared as CCSprite.
	 */
	public static CCSprite sprite(String s) {
		return create(s);
	}

	public String getSelectedImagePath() {
		return selectedImagePath;
	}

	public void setSelectedImagePath(String selectedImagePath) {
		this.selectedImagePath = selectedImagePath;
	}

	/**
	 * Returns the bounds in the sprite's own node space with the origin at its bottom-left,
	 * whatever the anchor, so touch points must be converted to node space before testing.
	 */
	private CGRect getRect() {
		return CGRect.make(0, 0, getContentSize().width, getContentSize().height);
	}

	public ControlLayer getCtLayer() {
		return ctLayer;
	}

	public void setCtLayer(ControlLayer ctLayer) {
		this.ctLayer = ctLayer;
	}

	public ResourceDO getResDO() {
		return resDO;
	}


	public static OptionSprite create(String filepath) {
		return new OptionSprite(filepath);
	}

	public OptionSprite(String filepath) {
		super(filepath);
		this.normalImagePath = filepath;
	}

	/**
	 * The first call creates the centred icon from the small image name. Later calls only swap the
	 * icon's texture, so repeated calls never stack icons. resDO must not be null.
	 */
	public void setResDO(ResourceDO resDO) {
		this.resDO = resDO;
		if (iconSprite != null) {
			iconSprite.setTexture(CCTextureCache.sharedTextureCache().addImage(resDO.getSmallImageName()));
		} else {
			iconSprite = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(resDO.getSmallImageName()));
			iconSprite.setPosition(getContentSize().width / 2, getContentSize().height / 2);
			addChild(iconSprite);
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();

		// Priority 0 with swallowsTouches false means other targeted delegates still receive the
		// same touch.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, false);
	}

	@Override
	public void onExit() {
		super.onExit();
		// Unregistering here keeps removed buttons from reacting to touches.
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		boolean handled = true;
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		location = convertToNodeSpace(location);
		// The start point is recorded even on a miss, and the release test measures drift from it.
		startMovingPoint = location;
		if (CGRect.containsPoint(getRect(), location)) {
			beginTouch = true;
			if (getSelectedImagePath() != null)
				setTexture(CCTextureCache.sharedTextureCache().addImage(getSelectedImagePath()));
		} else {
			// Returning false declines the touch, so ccTouchesEnded will not be called for it.
			handled = false;
		}

		return handled;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {

		return false;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		boolean handled = false;
		if (beginTouch) {
			if (normalImagePath != null)
				setTexture(CCTextureCache.sharedTextureCache().addImage(normalImagePath));
			CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
			location = convertToNodeSpace(location);
			beginTouch = false;
			// Only horizontal drift is checked, and the limit is inclusive. For example, with a
			// start at x = 30, a release at x = 50 selects, while a release at x = 51 does not.
			// ctLayer and resDO must already be set at this point.
			if (CGRect.containsPoint(getRect(), location)&&!(location.x<startMovingPoint.x-20)&&!(location.x>startMovingPoint.x+20)) {
				ctLayer.setGirlOutlook(getResDO().getBigImageName(), getResDO().getAdditionalImageName());
				handled = true;
			}
		}

		return handled;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		// A cancelled touch undoes the pressed look but never selects.
		if (beginTouch) {
			if (normalImagePath != null)
				setTexture(CCTextureCache.sharedTextureCache().addImage(normalImagePath));
			beginTouch = false;
		}
		return false;
	}

}
