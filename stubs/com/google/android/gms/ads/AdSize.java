package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize: the banner height in dp. */
public enum AdSize {
	SMART_BANNER(50);

	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
