/*
 * Stand-in for the Google Mobile Ads SDK, which no registry reachable here serves. It serves no
 * ads: an ad "loads" when the device has a connected network, and its callbacks come later on the
 * main thread, as the real SDK's do.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
	public static void initialize(Context context, final OnInitializationCompleteListener listener) {
		post(() -> listener.onInitializationComplete(new InitializationStatus() {
		}));
	}

	/** Runs the callback later on the main thread. */
	public static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}

	/** An ad request reaches the network only when the device has a connected one. */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
