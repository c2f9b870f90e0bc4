/*
 * Holds string keys that name kinds of wearable resources, plus the file name that, joined to
 * GameUtil.ALBUM_PATH, gives the image the activity shares by email.
 */
package com.g6677.android.pndu;

public class GameConstants {
	public static final String RESOURCE_TYPE_HAIR_ACCESSORY = "RESOURCE_TYPE_HAIR_ACCESSORY";
	public static final String RESOURCE_TYPE_HAIR = "RESOURCE_TYPE_HAIR";
	public static final String RESOURCE_TYPE_CLOTH = "RESOURCE_TYPE_CLOTH";
	public static final String RESOURCE_TYPE_BAG = "RESOURCE_TYPE_BAG";
	public static final String RESOURCE_TYPE_SHOE = "RESOURCE_TYPE_SHOE";
	public static final String RESOURCE_TYPE_ACCESSORY = "RESOURCE_TYPE_ACCESSORY";
	public static final String RESOURCE_TYPE_GLOVES = "RESOURCE_TYPE_LIP";
	
	/**
	 * The leading dot hides the file from plain listings on Unix-style file systems.
	 */
	public static final String TEMP_FILE_URL = ".temp.jpg";
}
