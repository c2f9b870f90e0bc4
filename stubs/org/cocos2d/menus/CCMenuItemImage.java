// Stand-in for the cocos2d-android engine's image menu item: the size of its normal image; when
// activated it calls its target's public method selector(Object) with itself.
package org.cocos2d.menus;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCNode {
	private CCSprite normalImage;
	private final CCNode target;
	private final String selector;

	protected CCMenuItemImage(CCSprite normal, CCSprite selected, CCSprite disabled, CCNode target,
			String selector) {
		setAnchorPoint(0.5f, 0.5f);
		setNormalImage(normal);
		this.target = target;
		this.selector = selector;
	}

	public static CCMenuItemImage item(String normalImage, String selectedImage, CCNode target,
			String selector) {
		return new CCMenuItemImage(CCSprite.sprite(normalImage), CCSprite.sprite(selectedImage), null,
				target, selector);
	}

	public void setNormalImage(CCSprite image) {
		normalImage = image;
		setContentSize(image.getContentSize());
	}

	public void setSelectedImage(CCSprite image) {
	}

	void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
