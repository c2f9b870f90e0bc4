// Stand-in for the maker's cross-promotion SDK: shows no alert and reaches no server.
package com.g6677.spread;

import android.content.Context;

public class SpreadApi {
	public static void startSpread(Context c) {
	}

	public static void changeContext(Context c) {
	}

	public static void showNormalAlert() {
	}

	public static void showUpdateAlert() {
	}
}
