// Stand-in for the ad SDK's interstitial request (an ad service is not rebuilt here): it asks for nothing.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
	public static class Builder {
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
