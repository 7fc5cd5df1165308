/*
 * Stand-in for the Google Mobile Ads SDK's interstitial (see MobileAds). A loaded ad, when shown,
 * is used up and closes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private static final String TAG = "Ads";
	private final Context context;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		MobileAds.post(() -> {
			loaded = MobileAds.isNetworkConnected(context);
			Log.i(TAG, "Interstitial " + adUnitId + (loaded ? " loaded" : " failed to load"));
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Log.i(TAG, "Interstitial " + adUnitId + " shown");
		MobileAds.post(() -> {
			if (listener != null) {
				listener.onAdClosed();
			}
		});
	}
}
