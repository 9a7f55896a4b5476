package com.supersonic.mediationsdk.sdk;

import adstub.PlaceholderAd;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.supersonic.mediationsdk.logger.SupersonicError;

/** Stand-in for Supersonic's mediation SDK (see adstub.PlaceholderAd). */
public class Supersonic {

	private Activity activity;
	private InterstitialListener listener;
	private boolean ready;

	public String getAdvertiserId(Context context) {
		return PlaceholderAd.advertisingId(context);
	}

	public void setInterstitialListener(InterstitialListener listener) {
		this.listener = listener;
	}

	/**
	 * This stub ignores appKey and userId and always reports init success, unlike Supersonic's
	 * SDK, which uses the app key to initialise.
	 */
	public void initInterstitial(Activity activity, String appKey, String userId) {
		this.activity = activity;
		ready = false;
		new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialInitSuccess());
	}

	public void loadInterstitial() {
		PlaceholderAd.load(activity, () -> {
			ready = true;
			listener.onInterstitialReady();
		}, () -> listener.onInterstitialLoadFailed(new SupersonicError()));
	}

	public boolean isInterstitialReady() {
		return ready;
	}

	public void showInterstitial() {
		if (ready) {
			ready = false;
			PlaceholderAd.show(activity, 0xFF6A1B9A, () -> {
				listener.onInterstitialOpen();
				listener.onInterstitialShowSuccess();
			}, () -> listener.onInterstitialClose());
		}
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}
}
