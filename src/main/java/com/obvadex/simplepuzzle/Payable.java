/*
 * Callbacks InAppShop uses to reach the store and report outcomes.
 */
package com.obvadex.simplepuzzle;

import com.badlogic.gdx.pay.PurchaseManager;

public interface Payable {
    void setSuperUser();
	void payFailed(String failedInfo);
    PurchaseManager getPurchaseManager();
}
