package com.facebook.ads;

/** Stand-in for Facebook Audience Network's Ad (see adstub.PlaceholderAd). */
public interface Ad {
}
