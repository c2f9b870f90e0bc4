/*
 * Builds image menu items that can carry a white text label. The create and item factories build a
 * plain item, with no disabled image when that path is null. imageTextItem adds a centred label
 * and keeps a reference to it so callers can change the text later; items made any other way have
 * a null label.
 */
package com.g6677.android.pndu.sprite;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;

public class MenuLabelImageItem extends CCMenuItemImage {
	private CCLabel label;

	/**
	 * This returns the same object as create, declared only as the base type.
	 */
	public static CCMenuItemImage item(String normalImage, String selectedImage, String disabledImage, CCNode target,
			String selector) {
		return create(normalImage, selectedImage, disabledImage, target, selector);
	}

	public CCLabel getLabel() {
		return label;
	}

	public void setLabel(CCLabel label) {
		this.label = label;
	}

	protected MenuLabelImageItem(CCSprite normal, CCSprite selected, CCSprite disabled, CCNode target, String selector) {
		super(normal, selected, disabled, target, selector);
	}

	public static MenuLabelImageItem create(String normalImage, String selectedImage, String disabledImage,
			CCNode target, String selector) {
		// A null disabledImage means the item gets no disabled sprite.
		return new MenuLabelImageItem(CCSprite.sprite(normalImage), CCSprite.sprite(selectedImage),
				disabledImage == null ? null : CCSprite.sprite(disabledImage), target, selector);
	}

	public static MenuLabelImageItem imageTextItem(String normalImage, String selectedImage, CCNode target,
			String selector, String title, float fontSize) {
		// The item never has a disabled image, and the label is centred using the size of the
		// normal image.
		MenuLabelImageItem item = create(normalImage, selectedImage, null, target, selector);
		CCLabel label = CCLabel.makeLabel(title, "Arial", fontSize);
		label.setColor(ccColor3B.ccWHITE);
		label.setPosition(item.getContentSize().width / 2, item.getContentSize().height / 2);
		item.addChild(label);
		// The stored reference lets callers restyle or retitle the label through getLabel.
		item.setLabel(label);
		return item;
	}

	public static MenuLabelImageItem imageTextItem(String normalImage, String selectedImage, CCNode target,
			String selector, String title) {
		// The default font size is 25.
		return imageTextItem(normalImage, selectedImage, target, selector, title, 25f);
	}

}
