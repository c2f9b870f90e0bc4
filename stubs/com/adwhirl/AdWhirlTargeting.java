// Stand-in for the AdWhirl ad SDK's targeting settings: keeps them, sends nothing.
package com.adwhirl;

public class AdWhirlTargeting {
	public enum Gender {
		MALE
	}

	private static boolean testMode;
	private static int age;
	private static Gender gender;
	private static String keywords;
	private static String postalCode;

	public static void setTestMode(boolean mode) {
		testMode = mode;
	}

	public static void setAge(int value) {
		age = value;
	}

	public static void setGender(Gender value) {
		gender = value;
	}

	public static void setKeywords(String value) {
		keywords = value;
	}

	public static void setPostalCode(String value) {
		postalCode = value;
	}
}
