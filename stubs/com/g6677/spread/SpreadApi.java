// Stand-in for the maker's cross-promotion SDK: keeps the context it is handed, shows no alert
// and reaches no server.
package com.g6677.spread;

import android.content.Context;

public class SpreadApi {
	private static Context context;

	public static void startSpread(Context c) {
		context = c;
	}

	public static void changeContext(Context c) {
		context = c;
	}

	public static void showNormalAlert() {
	}

	public static void showUpdateAlert() {
	}
}
