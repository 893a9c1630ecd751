package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' interstitial: no ad server is reached; an ad counts as loaded once
 * loadAd was called, and show() uses it up.
 */
public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "Interstitial requested: " + adUnitId);
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("Ads", loaded ? "Interstitial shown: " + adUnitId : "Interstitial not loaded yet");
		loaded = false;
	}
}
