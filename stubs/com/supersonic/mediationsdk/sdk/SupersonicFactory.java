package com.supersonic.mediationsdk.sdk;

/** Stand-in for Supersonic's factory: one instance per process. */
public class SupersonicFactory {

	private static final Supersonic instance = new Supersonic();

	public static Supersonic getInstance() {
		return instance;
	}
}
