package com.facebook.ads;

import adstub.PlaceholderAd;
import android.content.Context;
import android.widget.TextView;

/** Stand-in for Facebook Audience Network's banner: a filled load shows a blue "Ad" bar. */
public class AdView extends TextView implements Ad {

	private final AdSize size;
	private AdListener listener;
	private boolean destroyed;

	/**
	 * The placement id is ignored here; Audience Network loads ads for it.
	 */
	public AdView(Context context, String placementId, AdSize size) {
		super(context);
		this.size = size;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		PlaceholderAd.load(getContext(), () -> {
			if (!destroyed) {
				PlaceholderAd.fill(this, 0xFF3B5998, size.height);
				listener.onAdLoaded(this);
			}
		}, () -> {
			if (!destroyed)
				listener.onError(this, AdError.NETWORK);
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
