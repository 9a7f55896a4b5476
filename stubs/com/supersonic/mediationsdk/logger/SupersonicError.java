package com.supersonic.mediationsdk.logger;

/** Stand-in for Supersonic's error: what failed, in words. */
public class SupersonicError {

	private final String message;

	public SupersonicError(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message;
	}
}
