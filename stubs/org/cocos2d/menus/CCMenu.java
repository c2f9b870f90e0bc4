// Stand-in for the cocos2d-android engine's menu: a layer centred in the window that, while shown
// and running, claims a touch that begins on one of its visible items and activates that item when
// the touch ends on it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
	private CCMenuItemImage touched;

	protected CCMenu(CCMenuItemImage... items) {
		setPosition(getContentSize().width / 2, getContentSize().height / 2);
		for (CCMenuItemImage item : items) {
			addChild(item);
		}
		setIsTouchEnabled(true);
	}

	public static CCMenu menu(CCMenuItemImage... items) {
		return new CCMenu(items);
	}

	public void alignItemsHorizontally() {
		alignItemsHorizontally(5);
	}

	/** Lays the items side by side, padding apart, centred on the menu's position. */
	public void alignItemsHorizontally(float padding) {
		float width = -padding;
		for (CCNode item : getChildren()) {
			width += item.getContentSize().width * item.getScale() + padding;
		}
		float x = -width / 2;
		for (CCNode item : getChildren()) {
			float w = item.getContentSize().width * item.getScale();
			item.setPosition(x + w / 2, 0);
			x += w + padding;
		}
	}

	@Override
	protected void registerWithTouchDispatcher() {
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -128, true);
	}

	private CCMenuItemImage itemForTouch(MotionEvent event) {
		if (!isShown()) {
			return null;
		}
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		for (CCNode child : getChildren()) {
			CGPoint local = child.convertToNodeSpace(location);
			CGRect rect = CGRect.make(0, 0, child.getContentSize().width, child.getContentSize().height);
			if (child.getVisible() && CGRect.containsPoint(rect, local)) {
				return (CCMenuItemImage) child;
			}
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		touched = itemForTouch(event);
		return touched != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItemImage item = touched;
		touched = null;
		if (item != null && item == itemForTouch(event)) {
			item.activate();
		}
		return true;
	}
}
