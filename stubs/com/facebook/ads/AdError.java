package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdError (see adstub.PlaceholderAd). */
public class AdError {

	private final int code;
	private final String message;

	public AdError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getErrorCode() {
		return code;
	}

	public String getErrorMessage() {
		return message;
	}

	/**
	 * Package-private here, unlike the SDK's public NETWORK_ERROR constant.
	 */
	static final AdError NETWORK = new AdError(1000, "Network Error");
}
