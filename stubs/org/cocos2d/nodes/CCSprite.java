// Stand-in for the cocos2d-android engine's sprite: a node the size of its texture, anchored at
// its centre, with an opacity.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private int opacity = 255;

	protected CCSprite() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public CCSprite(String filePath) {
		this(CCTextureCache.sharedTextureCache().addImage(filePath));
	}

	public CCSprite(CCTexture2D texture) {
		this();
		this.texture = texture;
		setContentSize(texture.getContentSize());
	}

	public static CCSprite sprite(String filePath) {
		return new CCSprite(filePath);
	}

	public static CCSprite sprite(CCTexture2D texture) {
		return new CCSprite(texture);
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}
}
