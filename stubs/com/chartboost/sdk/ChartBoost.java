// Stand-in for the ChartBoost ad SDK: shows no interstitial and reaches no server; it only counts
// the interstitial loads asked for.
package com.chartboost.sdk;

import android.content.Context;

public class ChartBoost {
	private static final ChartBoost SHARED = new ChartBoost();

	private int interstitialsAsked;

	public static ChartBoost getSharedChartBoost() {
		return SHARED;
	}

	public void setContext(Context context) {
	}

	public void setAppId(String appId) {
	}

	public void setAppSignature(String appSignature) {
	}

	public void install() {
	}

	public void loadInterstitial() {
		interstitialsAsked++;
	}
}
