package com.supersonic.mediationsdk.logger;

/** Stand-in for Supersonic's error, handed to the listener when a load or show fails. */
public class SupersonicError {
}
