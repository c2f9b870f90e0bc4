/*
 * Builds a dressable figure by stacking twelve child sprites on a gbody.png base. The constructor
 * first places every layer, using offsets measured down from the base's top edge, and then adds
 * the layers in a fixed back-to-front order. Each of the nine name setters records the image name
 * and swaps that layer's texture through the shared texture cache. The body, hand and head layers
 * have no setter and keep their initial images.
 */
package com.g6677.android.pndu.sprite;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

public class GirlSprite extends CCSprite {
	/**
	 * The nine name fields start as null and only record names passed to the setters, not the
	 * initial images, so a getter returns null until its setter has run.
	 */
	private String clothName;
	private String hairName;
	private String frontHairName;
	private String shoeSpriteName;
	private String accSpriteName;
	private String hairAccSpriteName;
	private String glovesSpriteName;
	private String frontClothSpriteName;
	private String bagSpriteName;

	/**
	 * Each layer is created with a default image and keeps its position and anchor when a setter
	 * later replaces its texture.
	 */
	private CCSprite bodySprite = CCSprite.sprite("shent.png");
	private CCSprite clothSprite = CCSprite.sprite("lf.png");
	private CCSprite hairSprite = CCSprite.sprite("tf.png");
	private CCSprite frontHairSprite = CCSprite.sprite("q-tf.png");
	private CCSprite frontClothSprite = CCSprite.sprite("q-lf.png");
	private CCSprite bagSprite = CCSprite.sprite("bb.png");
	private CCSprite handSprite = CCSprite.sprite("s.png");
	private CCSprite headSprite = CCSprite.sprite("t.png");
	private CCSprite glovesSprite = CCSprite.sprite("st.png");
	private CCSprite accSprite = CCSprite.sprite("sp.png");
	private CCSprite hairAccSprite = CCSprite.sprite("fs.png");
	private CCSprite shoeSprite = CCSprite.sprite("xz.png");

	public String getClothName() {
		return clothName;
	}

	public void setClothName(String clothName) {
		this.clothName = clothName;
		// The shared cache loads the image on first use and reuses the cached texture on later
		// calls with the same name.
		clothSprite.setTexture(CCTextureCache.sharedTextureCache().addImage(
				clothName));
	}

	public String getHairName() {
		return hairName;
	}

	public void setHairName(String hairName) {
		this.hairName = hairName;
		hairSprite.setTexture(CCTextureCache.sharedTextureCache().addImage(
				hairName));
	}

	public String getFrontHairName() {
		return frontHairName;
	}

	public void setFrontHairName(String fhName) {
		this.frontHairName = fhName;
		frontHairSprite.setTexture(CCTextureCache.sharedTextureCache()
				.addImage(fhName));
	}

	public String getShoeSpriteName() {
		return shoeSpriteName;
	}

	public void setShoeSpriteName(String shoeSpriteName) {
		this.shoeSpriteName = shoeSpriteName;
		shoeSprite.setTexture(CCTextureCache.sharedTextureCache().addImage(
				shoeSpriteName));
	}

	public String getAccSpriteName() {
		return accSpriteName;
	}

	public void setAccSpriteName(String accSpriteName) {
		this.accSpriteName = accSpriteName;
		accSprite.setTexture(CCTextureCache.sharedTextureCache().addImage(
				accSpriteName));
	}

	public String getHairAccSpriteName() {
		return hairAccSpriteName;
	}

	public void setHairAccSpriteName(String hairAccSpriteName) {
		this.hairAccSpriteName = hairAccSpriteName;
		hairAccSprite.setTexture(CCTextureCache.sharedTextureCache()
				.addImage(hairAccSpriteName));
	}

	public String getGlovesSpriteName() {
		return glovesSpriteName;
	}

	public void setGlovesSpriteName(String glovesSpriteName) {
		this.glovesSpriteName = glovesSpriteName;
		glovesSprite.setTexture(CCTextureCache.sharedTextureCache().addImage(
				glovesSpriteName));
	}

	public String getFrontClothSpriteName() {
		return frontClothSpriteName;
	}

	public void setFrontClothSpriteName(String frontClothSpriteName) {
		this.frontClothSpriteName = frontClothSpriteName;
		frontClothSprite.setTexture(CCTextureCache.sharedTextureCache()
				.addImage(frontClothSpriteName));
	}

	public String getBagSpriteName() {
		return bagSpriteName;
	}

	public void setBagSpriteName(String bagSpriteName) {
		this.bagSpriteName = bagSpriteName;
		bagSprite.setTexture(CCTextureCache.sharedTextureCache().addImage(
				bagSpriteName));
	}

	/**
	 * Field initializers run after super returns, so all twelve layers exist and the base's
	 * content size is known before setSpritePostion uses it.
	 */
	public GirlSprite() {
		super("gbody.png");

		setSpritePostion(bagSprite, 9, 178);
		setSpritePostion(frontClothSprite, 0, 110);
		setSpritePostion(headSprite, 6, 14);
		setSpritePostion(handSprite, 19, 119);
		// The gloves use the same offset as the hand, so they cover it exactly.
		setSpritePostion(glovesSprite, 19, 119);
		setSpritePostion(bodySprite, 0, 0);
		setSpritePostion(clothSprite, 0, 103);
		setSpritePostion(hairSprite, 15, 9);
		// The front hair uses the same offset as the head and is added after it, so it is drawn
		// over the face.
		setSpritePostion(frontHairSprite, 6, 14);
		setSpritePostion(shoeSprite, 40, 228);
		setSpritePostion(accSprite, 30, 86);
		setSpritePostion(hairAccSprite, 16, 0);

		// All layers get the default z-order, so insertion order decides stacking: hair is added
		// first and drawn at the back, and hairAccSprite is added last and drawn on top.
		addChild(hairSprite);
		addChild(bagSprite);
		addChild(handSprite);
		addChild(glovesSprite);
		addChild(clothSprite);
		addChild(bodySprite);
		addChild(frontClothSprite);
		addChild(shoeSprite);
		addChild(headSprite);
		addChild(frontHairSprite);
		addChild(accSprite);
		addChild(hairAccSprite);

	}

	/**
	 * The anchor (0, 1) pins the child's top-left corner. Because the cocos2d y axis points up, y
	 * is subtracted from the base height. For example, with a base 300 tall, clothSprite at y =
	 * 103 is placed at 197, which is 103 points below the top.
	 */
	private void setSpritePostion(CCSprite sp, float x, float y) {
		sp.setAnchorPoint(0, 1);
		sp.setPosition(x, getContentSize().height - y);

	}

	public static GirlSprite sprite() {
		return new GirlSprite();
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
