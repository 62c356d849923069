// Stand-in for the ad network's AdRequest, which no registry here serves; it is not the real
// library. It keeps only what Story calls; the test devices are taken and not used.
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
