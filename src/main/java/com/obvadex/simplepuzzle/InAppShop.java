/*
 * Buys or restores one consumable premium item through the gdx-pay PurchaseManager that the
 * Payable supplies. The constructor registers that single offer and installs the manager with an
 * inner observer. The install callbacks then call updateGuiWhenPurchaseManInstalled, which starts
 * either a restore or a purchase depending on isRestore. A purchased transaction whose identifier
 * matches the item makes the Payable grant super-user status, and purchase errors reach it through
 * payFailed. Restore errors and cancelled purchases are not passed on to the Payable.
 */
package com.obvadex.simplepuzzle;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

public class InAppShop {
    public static final String MY_CONSUMABLE = "premium_user_sku";
    Payable payable;
    PurchaseManager purchaseManager;
    /**
     * Set at construction; true restores past purchases instead of buying, and also keeps install
     * failures from being reported.
     */
    boolean isRestore;
    private class MyPurchaseObserver implements PurchaseObserver {

        @Override
        public void handleInstall() {
            updateGuiWhenPurchaseManInstalled(null);
        }

        @Override
        public void handleInstallError(Throwable e) {
            updateGuiWhenPurchaseManInstalled(e.getMessage());
        }

        @Override
        public void handleRestore(Transaction[] transactions) {
            // Stops at the first matching transaction, so setSuperUser runs at most once per
            // restore; a null or empty array does nothing.
            if (transactions != null && transactions.length > 0) {
                for (Transaction t : transactions) {
                    if(purchaseProcess(t)) break;
                }
            }
        }


        @Override
        public void handlePurchase(Transaction transaction) {
            purchaseProcess(transaction);
        }

        private boolean purchaseProcess(Transaction transaction) {
            if (transaction.isPurchased() && transaction.getIdentifier().equals(MY_CONSUMABLE)) {
                payable.setSuperUser();
                return true;
            }
            return false;
        }

        @Override
        public void handleRestoreError(Throwable e) {
        }

        @Override
        public void handlePurchaseError(Throwable e) {
            payable.payFailed("Error on buying:\n" + e.getMessage());
        }

        @Override
        public void handlePurchaseCanceled() {
        }
    }

    public InAppShop(Payable payable, boolean isRestore) {
        this.payable = payable;
        purchaseManager = payable.getPurchaseManager();
        this.isRestore = isRestore;
        initPurchaseManager();
    }

    private void initPurchaseManager() {
        PurchaseManagerConfig config = new PurchaseManagerConfig();
        config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier(MY_CONSUMABLE));
        purchaseManager.install(new MyPurchaseObserver(), config, true);
    }

    private void updateGuiWhenPurchaseManInstalled(String errMessage) {
        Information menuInfo = purchaseManager.getInformation(MY_CONSUMABLE);
        // Since && binds tighter than ||, restore mode skips the availability check: with
        // isRestore true and menuInfo null, this branch is still taken.
        if (menuInfo != null && menuInfo.equals(Information.UNAVAILABLE) == false || isRestore) {
            if (purchaseManager.installed() && errMessage == null) {
                if (isRestore) {
                    purchaseManager.purchaseRestore();
                } else {
                    purchaseManager.purchase(MY_CONSUMABLE);
                }
            } else if (!isRestore) {
                payable.payFailed(errMessage == null ? "Error instantiating the purchase system" : errMessage);
            }
        } else {
            payable.payFailed("Buy item skuInfo is not available.");
        }
    }
}
