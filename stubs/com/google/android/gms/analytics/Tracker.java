package com.google.android.gms.analytics;

/** Stand-in for Google Analytics' tracker type, which MainActivity only names. */
public class Tracker {
}
