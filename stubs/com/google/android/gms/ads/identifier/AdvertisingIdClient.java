package com.google.android.gms.ads.identifier;

import adstub.PlaceholderAd;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/** Stand-in for Google's advertising-id client: one id per install, never on the main thread. */
public class AdvertisingIdClient {

	public static Info getAdvertisingIdInfo(Context context) throws IOException, GooglePlayServicesNotAvailableException,
			GooglePlayServicesRepairableException {
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
		// A random per-install UUID here; Google's client returns the device's Play services
		// advertising id.
		return new Info(PlaceholderAd.advertisingId(context));
	}

	public static class Info {
		private final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
