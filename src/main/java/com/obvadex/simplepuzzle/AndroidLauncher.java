/*
 * Hosts the libGDX game and serves its ad requests. startLaunchAds posts the code as a message,
 * and the Handler runs it on the thread that constructed this activity: it loads a rewarded ad for
 * 1 and shows the preloaded interstitial for 2. A rewarded ad is shown automatically once it
 * loads, but only if loading took under 15 seconds; otherwise, or when loading fails, isLoadFailed
 * is set. The three volatile flags are written by ad callbacks and read and reset by the game
 * through the AdHandler methods, so the game polls them instead of receiving calls.
 */
package com.obvadex.simplepuzzle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AndroidLauncher extends AndroidApplication implements AdHandler {
	private static final String TAG = "AndroidLauncher";
	private RewardedAd rewardedAd;
	private volatile long startLoadTime;
	private volatile boolean isAdViewed = false;
	private volatile boolean isPlayStarted = false;
	private volatile boolean isLoadFailed = false;

	// 1: load and then show a rewarded ad, 2: show the interstitial ad
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// The time is taken here, not in loadAd, so the 15-second window checked in
					// the load callback counts from this request.
					startLoadTime = System.currentTimeMillis();
					loadAd();
					break;
				case 2:
					showIntersitialAds();
					break;
			}
		}
	};

	@Override
	protected
	void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		RelativeLayout layout = new RelativeLayout(this);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		// The interstitial is requested at startup and requested again after each close, so a
		// later code 2 usually finds one ready; if none is loaded, showing it only logs.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		mInterstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
		// The game receives this activity as its AdHandler, together with a billing purchase
		// manager.
		initialize(new SimplePuzzle(this,new PurchaseManagerGoogleBilling(this)), config);


	}


	public void loadAd() {
		// Cleared before each attempt so that an earlier failure isn't reported again; each call
		// also replaces rewardedAd with a new instance.
		isLoadFailed = false;
		rewardedAd = new RewardedAd(this,
				"ca-app-pub-0000000000000000/0000000002");
		RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {
				// Ad successfully loaded.
				super.onRewardedAdLoaded();
				Log.i(TAG,"onRewardAdLoadOK");
				// Example: an ad that loads 9 s after the request is shown, while one that loads
				// at 16 s is dropped and reported as a failure, so no ad opens after that window.
				if(System.currentTimeMillis()-startLoadTime<15000) {
					showAd();
				}else{
					isLoadFailed = true;
				}
			}
			@Override
			public void onRewardedAdFailedToLoad(int errorCode) {
				// Ad failed to load.
				super.onRewardedAdFailedToLoad(errorCode);
				isLoadFailed = true;
				Log.i(TAG,"onRewardAdLoadFailed");
			}
		};
		rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
	}

	private void showAd() {

		// If the ad isn't loaded, nothing opens and no flag changes.
		if (rewardedAd.isLoaded()) {
			RewardedAdCallback adCallback = new RewardedAdCallback() {

				@Override
				public void onUserEarnedReward(RewardItem reward) {
					// User earned reward.
					isAdViewed = true;
					Log.i(TAG,"onUserEarnedReward");
				}

				@Override
				public void onRewardedAdOpened() {
					// Ad opened.
					super.onRewardedAdOpened();
					isPlayStarted = true;
					Log.i(TAG,"onRewardedAdOpened");
				}

				@Override
				public void onRewardedAdClosed() {
					// Ad closed.
					super.onRewardedAdClosed();
					Log.i(TAG,"onRewardedAdClosed");
				}

				@Override
				public void onRewardedAdFailedToShow(int errorCode) {
					// Ad failed to display.
					super.onRewardedAdFailedToShow(errorCode);
					Log.i(TAG,"onRewardedAdFailedToShow");
				}
			};
			rewardedAd.show(this, adCallback);
		} else {
			Log.i(TAG, "Ad is not loaded");
		}
	}

	private InterstitialAd mInterstitialAd;
	private void showIntersitialAds()  {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			Log.d("TAG", "The interstitial wasn't loaded yet.");
		}
	}


	public void startLaunchAds(int arg) {
		// Only codes 1 and 2 have an effect, and any other value is delivered but ignored; the
		// work runs on the handler's thread, not on the caller's.
		handler.sendEmptyMessage(arg);
	}

	public boolean isAdViewed() {
		return isAdViewed;
	}

	public void setAdViewed(boolean isAdViewed) {
		this.isAdViewed = isAdViewed;
	}

	public boolean isPlayStarted() {
		return isPlayStarted;
	}

	public void setPlayStarted(boolean isPlayStarted) {
		this.isPlayStarted = isPlayStarted;
	}

	public boolean isLoadFailed() {
		return isLoadFailed;
	}

	public void setLoadFailed(boolean isLoadFailed) {
		this.isLoadFailed = isLoadFailed;
	}

}
