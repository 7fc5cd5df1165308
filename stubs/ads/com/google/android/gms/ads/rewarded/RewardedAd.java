/*
 * Stand-in for the Google Mobile Ads SDK's rewarded ad (see MobileAds). A loaded ad, when shown,
 * opens, grants its reward and closes.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedAd {
	private static final String TAG = "Ads";
	private final Context context;
	private final String adUnitId;
	private boolean loaded;

	public RewardedAd(Context context, String adUnitId) {
		this.context = context;
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
		MobileAds.post(() -> {
			loaded = MobileAds.isNetworkConnected(context);
			Log.i(TAG, "Rewarded " + adUnitId + (loaded ? " loaded" : " failed to load"));
			if (loaded) {
				callback.onRewardedAdLoaded();
			} else {
				callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show(Activity activity, final RewardedAdCallback callback) {
		loaded = false;
		MobileAds.post(() -> {
			callback.onRewardedAdOpened();
			// Grants the reward as soon as the ad is shown, unlike the real SDK, which grants it
			// only after the user has watched the ad.
			callback.onUserEarnedReward(new RewardItem() {
			});
			callback.onRewardedAdClosed();
		});
	}
}
