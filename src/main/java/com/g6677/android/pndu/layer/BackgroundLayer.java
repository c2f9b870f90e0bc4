/*
 * Builds a touch-enabled layer showing one image, loaded through the shared texture cache and
 * centred on the layer. The whole layer is scaled by a factor that GameUtil computes from a 480 by
 * 320 design size. CarLayer reaches the sprite through getBgSprite to place and scroll copies
 * beside it.
 */
package com.g6677.android.pndu.layer;

import com.g6677.android.pndu.util.GameUtil;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class BackgroundLayer extends CCLayer {
	private CCSprite bgSprite;

	public CCSprite getBgSprite() {
		return bgSprite;
	}

	public void setBgSprite(CCSprite bgSprite) {
		this.bgSprite = bgSprite;
	}

	public BackgroundLayer(String filePath) {
		super();
		setIsTouchEnabled(true);
		setScale(GameUtil
				.calculateFillScaleTimes(CGSize.make(480.0f, 320.0f)));
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(
				filePath);
		bgSprite = CCSprite.sprite(texture);
		// Sizing the sprite to its texture makes later width arithmetic, such as CarLayer's scroll
		// bounds, use the image size.
		bgSprite.setContentSize(texture.getContentSize());
		bgSprite.setPosition(getContentSize().width / 2.0f,
				getContentSize().height / 2.0f);
		addChild(bgSprite);
	}

}
