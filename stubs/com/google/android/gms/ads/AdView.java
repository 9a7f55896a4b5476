package com.google.android.gms.ads;

import adstub.PlaceholderAd;
import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner: a filled load shows a green "Ad" bar, and a tap on it
 * leaves the app as an ad click does.
 */
public class AdView extends TextView {

	private AdSize size = AdSize.SMART_BANNER;
	private AdListener listener = new AdListener() {
	};
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize size) {
		this.size = size;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		PlaceholderAd.load(getContext(), () -> {
			if (!destroyed) {
				PlaceholderAd.fill(this, 0xFF2E7D32, size.height);
				setOnClickListener(v -> listener.onAdLeftApplication());
				listener.onAdLoaded();
			}
		}, () -> {
			if (!destroyed)
				listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
