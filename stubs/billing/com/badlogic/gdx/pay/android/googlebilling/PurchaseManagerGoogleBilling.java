/*
 * Stand-in for gdx-pay's Google Play billing module, which no registry reachable here serves.
 * It is a store that is installed and knows the offers of its config, but never takes a payment:
 * every purchase ends in a purchase error and a restore finds no transactions. As with a real
 * store, its callbacks come later on the main thread, never from inside the call.
 */
package com.badlogic.gdx.pay.android.googlebilling;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

public class PurchaseManagerGoogleBilling implements PurchaseManager {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private PurchaseObserver observer;
	private PurchaseManagerConfig config;

	public PurchaseManagerGoogleBilling(Activity activity) {
	}

	@Override
	public String storeName() {
		return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
	}

	@Override
	public void install(final PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
		this.observer = observer;
		this.config = config;
		mainHandler.post(observer::handleInstall);
	}

	@Override
	public boolean installed() {
		return observer != null;
	}

	@Override
	public void dispose() {
		observer = null;
		config = null;
	}

	@Override
	public void purchase(final String identifier) {
		final PurchaseObserver current = observer;
		mainHandler.post(() -> current.handlePurchaseError(
				new GdxPayException("The payment for " + identifier + " was not completed.")));
	}

	@Override
	public void purchaseRestore() {
		final PurchaseObserver current = observer;
		mainHandler.post(() -> current.handleRestore(new Transaction[0]));
	}

	@Override
	public Information getInformation(String identifier) {
		if (config == null || config.getOffer(identifier) == null) {
			return Information.UNAVAILABLE;
		}
		return Information.newBuilder().localName(identifier).build();
	}
}
