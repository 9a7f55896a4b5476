package com.google.android.gms.ads;

import adstub.PlaceholderAd;
import android.content.Context;

/** Stand-in for Google Mobile Ads' interstitial (see adstub.PlaceholderAd). */
public class InterstitialAd {

	private final Context context;
	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/**
	 * Ignored in this stub; Google Mobile Ads needs the ad unit id set before loadAd.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		PlaceholderAd.load(context, () -> {
			loaded = true;
			listener.onAdLoaded();
		}, () -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			PlaceholderAd.show(context, 0xFF2E7D32, listener::onAdOpened, listener::onAdClosed);
		}
	}
}
