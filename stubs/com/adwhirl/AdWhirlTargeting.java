// Stand-in for the AdWhirl ad SDK's targeting settings: takes them and sends nothing.
package com.adwhirl;

public class AdWhirlTargeting {
	public enum Gender {
		MALE
	}

	public static void setTestMode(boolean mode) {
	}

	public static void setAge(int value) {
	}

	public static void setGender(Gender value) {
	}

	public static void setKeywords(String value) {
	}

	public static void setPostalCode(String value) {
	}
}
