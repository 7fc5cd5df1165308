/*
 * Supplies a PurchaseManager that reports Premium for every purchase and every restore.
 * install(game) swaps it into the running game. The store's own install must run before purchase
 * or restore, because their results go to the observer that install stores. Each callback is
 * posted to the main looper, so the observer hears back after the calling method has returned, not
 * inside it.
 */
package com.obvadex.simplepuzzle;

import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

/** A store of the tests' own where Premium is paid: purchases and restores return it. */
class PaidStore implements PurchaseManager {
	/**
	 * Posting through the main looper delays each callback until the main thread takes it from the
	 * queue.
	 */
	private final Handler main = new Handler(Looper.getMainLooper());
	private PurchaseObserver observer;

	static void install(SimplePuzzle game) {
		game.purchaseManager = new PaidStore();
	}

	/**
	 * The identifier InAppShop.MY_CONSUMABLE is what turns a purchase or restore into Premium in
	 * the selection tests.
	 */
	private static Transaction premium() {
		Transaction transaction = new Transaction();
		transaction.setIdentifier(InAppShop.MY_CONSUMABLE);
		return transaction;
	}

	@Override
	public String storeName() {
		return "tests";
	}

	@Override
	public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
		this.observer = observer;
		main.post(observer::handleInstall);
	}

	@Override
	public boolean installed() {
		// True once install has stored an observer; dispose leaves the observer set, so this stays
		// true.
		return observer != null;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void purchase(String identifier) {
		// The requested identifier is ignored; the observer is captured now, so the posted
		// callback reaches the one installed at call time.
		PurchaseObserver current = observer;
		main.post(() -> current.handlePurchase(premium()));
	}

	@Override
	public void purchaseRestore() {
		PurchaseObserver current = observer;
		main.post(() -> current.handleRestore(new Transaction[] {premium()}));
	}

	@Override
	public Information getInformation(String identifier) {
		// Carries only the identifier, as the local name.
		return Information.newBuilder().localName(identifier).build();
	}
}
