/* Stand-in for the Google Mobile Ads SDK's rewarded-ad load callback (see MobileAds). */
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {
	public void onRewardedAdLoaded() {
	}

	public void onRewardedAdFailedToLoad(int errorCode) {
	}
}
