/*
 * Gives Robolectric's phone media players that can play and a network the app can check. pripremi
 * must run before an activity is built; mreza can run again mid-test to switch the network on or
 * off.
 */
package com.quanevan.mostpopularringtones;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The phone's part that Robolectric leaves out: media that plays, and a Wi-Fi network with its type name. */
class Telefon {

	/**
	 * Length in milliseconds of every sound, used by tests to step play-all from one sound to the
	 * next.
	 */
	static final int TRAJANJE = 10000;

	static void pripremi(boolean naMrezi) {
		// Every data source gets a 10000 ms length and no preparation delay, so players start at
		// once and finish after TRAJANJE.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(TRAJANJE, 0));
		mreza(naMrezi);
	}

	static void mreza(boolean naMrezi) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = ShadowNetworkInfo.newInstance(naMrezi ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, naMrezi ? State.CONNECTED : State.DISCONNECTED);
		// Sets the type name so that getTypeName on this network returns WIFI.
		ReflectionHelpers.setField(info, "mTypeName", "WIFI");
		// Every known network type is given the same info, so a lookup by type sees the same state
		// as the active network.
		for (NetworkInfo ni : cm.getAllNetworkInfo())
			shadowOf(cm).setNetworkInfo(ni.getType(), info);
		// The active network is what ad loads check to choose between filling and failing.
		shadowOf(cm).setActiveNetworkInfo(info);
	}
}
