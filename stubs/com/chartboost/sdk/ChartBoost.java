// Stand-in for the ChartBoost ad SDK: shows no interstitial and reaches no server; it only counts
// the interstitial loads asked for.
package com.chartboost.sdk;

import android.content.Context;

public class ChartBoost {
	private static final ChartBoost SHARED = new ChartBoost();

	private Context context;
	private String appId;
	private String appSignature;
	private int interstitialsAsked;

	public static ChartBoost getSharedChartBoost() {
		return SHARED;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSignature(String appSignature) {
		this.appSignature = appSignature;
	}

	public void install() {
	}

	public void loadInterstitial() {
		interstitialsAsked++;
	}
}
