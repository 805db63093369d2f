// Stand-in for the ad SDK's banner request (an ad service is not rebuilt here): it asks for nothing.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
