package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for Flurry analytics: sessions and events are written to the log. */
public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	/**
	 * Empty here; Flurry's init starts the agent with the API key.
	 */
	public static void init(Context context, String apiKey) {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session start: " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end: " + context.getClass().getSimpleName());
	}

	public static void logEvent(String event) {
		Log.i(TAG, "event: " + event);
	}

	public static void onEvent(String event, Map<String, String> parameters) {
		Log.i(TAG, "event: " + event + " " + parameters);
	}
}
