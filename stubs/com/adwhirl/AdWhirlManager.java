// Stand-in for the AdWhirl ad SDK's configuration manager: keeps the setting, fetches nothing.
package com.adwhirl;

public class AdWhirlManager {
	private static long configExpireTimeout;

	public static void setConfigExpireTimeout(long timeout) {
		configExpireTimeout = timeout;
	}
}
