/*
 * Serializable value object for a dressed-up character: one string per body or clothing slot
 * naming the chosen sprite, plus an int stage. The getters and setters only move values in and
 * out, and nothing is validated, so a slot with no choice stays null and stage starts at 0.
 */
package com.g6677.android.pndu.data;

import java.io.Serializable;

public class GameInfoDO implements Serializable {
	/**
	 * Fixed at 1 so that serialized copies still load after compatible changes such as added
	 * fields; removing a field or changing its type breaks reading older data.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Names are stored as given; nothing here checks that a sprite with that name exists.
	 */
	private String skinColorName;
	private String clothName;
	private String hairName;
	private String frontHairName;
	private String bagSpriteName;
	private String shoeSpriteName;
	private String accSpriteName;
	private String glovesSpriteName;
	private String hairAccSpriteName;
	private String frontClothSpriteName;
	/**
	 * No range check is made; the value is 0 until setStage is called.
	 */
	private int stage;
	
	public String getSkinColorName() {
		return skinColorName;
	}
	public void setSkinColorName(String skinColorName) {
		this.skinColorName = skinColorName;
	}
	public String getClothName() {
		return clothName;
	}
	public void setClothName(String clothName) {
		this.clothName = clothName;
	}
	public String getHairName() {
		return hairName;
	}
	public void setHairName(String hairName) {
		this.hairName = hairName;
	}
	public String getFrontHairName() {
		return frontHairName;
	}
	public void setFrontHairName(String frontHairName) {
		this.frontHairName = frontHairName;
	}
	public String getBagSpriteName() {
		return bagSpriteName;
	}
	public void setBagSpriteName(String bagSpriteName) {
		this.bagSpriteName = bagSpriteName;
	}
	public String getFrontClothSpriteName() {
		return frontClothSpriteName;
	}
	public void setFrontClothSpriteName(String frontClothSpriteName) {
		this.frontClothSpriteName = frontClothSpriteName;
	}
	public String getGlovesSpriteName() {
		return glovesSpriteName;
	}
	public void setGlovesSpriteName(String glovesSpriteName) {
		this.glovesSpriteName = glovesSpriteName;
	}
	public String getAccSpriteName() {
		return accSpriteName;
	}
	public void setAccSpriteName(String accSpriteName) {
		this.accSpriteName = accSpriteName;
	}
	public String getHairAccSpriteName() {
		return hairAccSpriteName;
	}
	public void setHairAccSpriteName(String hairAccSpriteName) {
		this.hairAccSpriteName = hairAccSpriteName;
	}
	public String getShoeSpriteName() {
		return shoeSpriteName;
	}
	public void setShoeSpriteName(String shoeSpriteName) {
		this.shoeSpriteName = shoeSpriteName;
	}
	public int getStage() {
		return stage;
	}
	public void setStage(int stage) {
		this.stage = stage;
	}
}
