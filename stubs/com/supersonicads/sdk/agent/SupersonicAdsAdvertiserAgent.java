package com.supersonicads.sdk.agent;

import android.content.Context;

/** Stand-in for Supersonic's advertiser agent: the app-start report goes nowhere. */
public class SupersonicAdsAdvertiserAgent {

	private static final SupersonicAdsAdvertiserAgent instance = new SupersonicAdsAdvertiserAgent();

	public static SupersonicAdsAdvertiserAgent getInstance() {
		return instance;
	}

	public void reportAppStarted(Context context) {
	}
}
