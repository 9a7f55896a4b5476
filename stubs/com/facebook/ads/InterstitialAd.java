package com.facebook.ads;

import adstub.PlaceholderAd;
import android.content.Context;

/** Stand-in for Facebook Audience Network's interstitial (see adstub.PlaceholderAd). */
public class InterstitialAd implements Ad {

	private final Context context;
	private InterstitialAdListener listener;
	private boolean loaded;
	private boolean destroyed;

	/**
	 * The placement id is ignored here; Audience Network loads ads for it.
	 */
	public InterstitialAd(Context context, String placementId) {
		this.context = context;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		PlaceholderAd.load(context, () -> {
			if (!destroyed) {
				loaded = true;
				listener.onAdLoaded(this);
			}
		}, () -> {
			if (!destroyed)
				listener.onError(this, AdError.NETWORK);
		});
	}

	public void show() {
		if (loaded) {
			loaded = false;
			PlaceholderAd.show(context, 0xFF3B5998, () -> listener.onInterstitialDisplayed(this), () -> listener.onInterstitialDismissed(this));
		}
	}

	public void destroy() {
		destroyed = true;
	}
}
