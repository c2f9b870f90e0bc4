package com.g6677.android.pndu.data;

/**
 * One dress-up item: the image put on the girl, its thumbnail, and for cloth and hair the front
 * "q-" image.
 */
public class ResourceDO {
	private String bigImageName;
	private String smallImageName;
	private String additionalImageName;

	public String getBigImageName() {
		return bigImageName;
	}

	public void setBigImageName(String bigImageName) {
		this.bigImageName = bigImageName;
	}

	public String getSmallImageName() {
		return smallImageName;
	}

	public void setSmallImageName(String smallImageName) {
		this.smallImageName = smallImageName;
	}

	public String getAdditionalImageName() {
		return additionalImageName;
	}

	public void setAdditionalImageName(String additionalImageName) {
		this.additionalImageName = additionalImageName;
	}
}
