package com.ironsource.mobilcore;

import adstub.PlaceholderAd;
import android.app.Activity;
import android.content.Context;

/** Stand-in for ironSource MobileCore's interstitial (see adstub.PlaceholderAd). */
public class MobileCore {

	public enum LOG_TYPE {
		PRODUCTION
	}

	public enum AD_UNITS {
		INTERSTITIAL
	}

	public enum AD_UNIT_TRIGGER {
		MAIN_MENU
	}

	private static Context context;
	private static boolean ready;

	public static void init(Activity activity, String hashId, LOG_TYPE logType, AD_UNITS... adUnits) {
		context = activity.getApplicationContext();
		ready = false;
	}

	public static void loadAdUnit(AD_UNITS adUnit, AD_UNIT_TRIGGER trigger) {
		PlaceholderAd.load(context, () -> ready = true, () -> ready = false);
	}

	public static boolean isReady(AD_UNITS adUnit, AD_UNIT_TRIGGER trigger) {
		return ready;
	}

	/**
	 * The callback argument is never called here, unlike MobileCore, which reports back through
	 * it.
	 */
	public static void showInterstitial(Activity activity, AD_UNIT_TRIGGER trigger, Object callback) {
		if (ready) {
			ready = false;
			PlaceholderAd.show(activity, 0xFFEF6C00, () -> {
			}, () -> {
			});
		}
	}
}
