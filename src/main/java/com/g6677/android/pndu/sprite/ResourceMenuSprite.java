/*
 * A panel that fills itself with OptionSprite buttons for a list of resources. Each show method
 * removes the existing children and builds new buttons, passing on the panel's current ctLayer.
 * The fade methods animate the buttons and their direct children, which are the icons.
 */
package com.g6677.android.pndu.sprite;

import com.g6677.android.pndu.data.ResourceDO;
import com.g6677.android.pndu.layer.ControlLayer;

import java.util.ArrayList;

import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class ResourceMenuSprite extends CCSprite {
	/**
	 * ctLayer is copied into each button when that button is built, so setting it afterwards does
	 * not update buttons that already exist.
	 */
	private ControlLayer ctLayer;

	public static CCSprite sprite(String filePath) {
		return create(filePath);
	}

	public ControlLayer getCtLayer() {
		return ctLayer;
	}

	public void setCtLayer(ControlLayer ctLayer) {
		this.ctLayer = ctLayer;
	}

	public static ResourceMenuSprite create(String fileName) {
		return new ResourceMenuSprite(fileName);
	}

	public ResourceMenuSprite(String fileName) {
		super(fileName);
	}

	public void fadeInChildren() {
		// Only two levels are faded: the buttons and their direct children, which are the icons.
		// Each fade lasts 0.3 seconds.
		for (CCNode sp : getChildren()) {
			sp.runAction(CCFadeIn.action(0.3f));
			for (CCNode childSp : sp.getChildren()) {
				childSp.runAction(CCFadeIn.action(0.3f));
			}
		}
	}

	public void fadeOutChildren() {
		for (CCNode sp : getChildren()) {
			sp.runAction(CCFadeOut.action(0.3f));
			for (CCNode childSp : sp.getChildren()) {
				childSp.runAction(CCFadeOut.action(0.3f));
			}
		}
	}

	/**
	 * shows only the first item of the list
	 * 
	 * @param itemList
	 */
	public void showSingleItem(ArrayList<ResourceDO> itemList) {
		// Passing true also cleans up the actions of the removed buttons.
		removeAllChildren(true);
		// An empty list makes get(0) throw IndexOutOfBoundsException.
		ResourceDO resDO = itemList.get(0);
		float y = getContentSize().height;
		float x = 0;
		OptionSprite optSprite = OptionSprite.create("cdk.png");
		// The selected image is the same as the normal one, so pressing shows no visible change.
		optSprite.setSelectedImagePath("cdk.png");
		optSprite.setAnchorPoint(0, 1);
		// With the anchor at the top-left, the button's corner sits at the panel's top-left
		// corner.
		optSprite.setPosition(x, y);
		optSprite.setTag(100);
		optSprite.setCtLayer(ctLayer);
		addChild(optSprite);
		optSprite.setResDO(resDO);
	}

	/**
	 * two columns only
	 * 
	 * @param itemList
	 */
	public void showItems(ArrayList<ResourceDO> itemList) {
		removeAllChildren(true);
		// The grid starts 21 points from the left and 16 below the top, with 75 points between
		// cells. For example, i = 3 gives row 1 and column 1, so the button is placed at (96,
		// height - 91).
		float y = getContentSize().height - 16;
		float x = 21;
		float w = 75;
		// There is no row limit, so long lists continue downward past the panel's bottom edge.
		for (int i = 0; i < itemList.size(); i++) {
			OptionSprite optSprite = OptionSprite.create("xzk_bg.png");
			optSprite.setSelectedImagePath("xzk_bg1.png");
			int row = i / 2;
			int column = i % 2;
			optSprite.setAnchorPoint(0, 1);
			optSprite.setPosition(x + column * w, y - row * w);
			// Tags run from 100 upward in list order.
			optSprite.setTag(100 + i);
			optSprite.setCtLayer(ctLayer);
			addChild(optSprite);
			optSprite.setResDO(itemList.get(i));
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	@Override
	public void onExit() {
		super.onExit();
	}

}
