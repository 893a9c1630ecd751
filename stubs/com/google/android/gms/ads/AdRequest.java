package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad request; with no ad server, test devices change nothing. */
public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
