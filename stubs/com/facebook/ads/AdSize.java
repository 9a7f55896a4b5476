package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdSize: the banner heights in dp. */
public enum AdSize {
	BANNER_HEIGHT_50(50), BANNER_HEIGHT_90(90);

	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
