// Stand-in for the AdWhirl ad SDK's configuration manager: takes the setting, fetches nothing.
package com.adwhirl;

public class AdWhirlManager {
	public static void setConfigExpireTimeout(long timeout) {
	}
}
