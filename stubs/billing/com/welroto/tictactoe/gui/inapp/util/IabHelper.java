/*
 * STAND-IN for Google Play in-app billing, which can't be had here. It answers "not paid": the
 * premium item is not owned, and a purchase ends unpaid. Only a test's own call to setOwned marks
 * an item as owned. It holds just the members that PremiumHelper calls.
 */
package com.welroto.tictactoe.gui.inapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

    /**
     * The purchase screen that the flow starts; nothing here answers it but a test.
     */
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    public static final String EXTRA_SKU = "sku";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(int response);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(int response, List<String> ownedSkus);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(int response, String sku);
    }

    private static final Set<String> ownedSkus = new HashSet<String>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean disposed;
    private int purchaseRequestCode;
    private String purchaseSku;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * For tests only: the app never owns an item by itself.
     */
    public static void setOwned(String sku, boolean owned) {
        if (owned) {
            ownedSkus.add(sku);
        } else {
            ownedSkus.remove(sku);
        }
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(BILLING_RESPONSE_RESULT_OK);
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(BILLING_RESPONSE_RESULT_OK, new ArrayList<String>(ownedSkus));
            }
        });
    }

    /**
     * Starts the purchase screen; its result comes back through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        purchaseRequestCode = requestCode;
        purchaseSku = sku;
        purchaseListener = listener;
        activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra(EXTRA_SKU, sku), requestCode);
    }

    /**
     * False for any result but the pending purchase's. The purchase ends unpaid unless the item is
     * owned already.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != purchaseRequestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        listener.onIabPurchaseFinished(ownedSkus.contains(purchaseSku)
                ? BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED : BILLING_RESPONSE_RESULT_USER_CANCELED, purchaseSku);
        return true;
    }

    /**
     * After this no answer reaches the listeners.
     */
    public void dispose() {
        disposed = true;
        purchaseListener = null;
    }

    private void post(final Runnable answer) {
        handler.post(new Runnable() {
            public void run() {
                if (!disposed) {
                    answer.run();
                }
            }
        });
    }
}
