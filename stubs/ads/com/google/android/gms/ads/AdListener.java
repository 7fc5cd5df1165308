/* Stand-in for the Google Mobile Ads SDK's interstitial listener (see MobileAds). */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
