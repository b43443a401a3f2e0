package com.welroto.tictactoe.gui.helper;

import android.content.Intent;
import android.content.IntentFilter;

import com.welroto.tictactoe.gui.common.Common;
import com.welroto.tictactoe.gui.inapp.util.IabBroadcastReceiver;
import com.welroto.tictactoe.gui.inapp.util.IabHelper;
import com.welroto.tictactoe.gui.screen.PlayScreen;

import java.util.List;

/**
 * Asks billing whether the premium item, which removes the ads, is paid, and switches the play
 * screen's layout by the answer.
 */
public class PremiumHelper implements IabHelper.OnIabSetupFinishedListener,
        IabHelper.QueryInventoryFinishedListener, IabHelper.OnIabPurchaseFinishedListener {

    /**
     * Before billing answers.
     */
    public static final int STATUS_UNKNOWN = 0;
    /**
     * Status values: unknown 0, paid 1000, not paid 2000.
     */
    public static final int STATUS_PAID = 1000;
    public static final int STATUS_NOT_PAID = 2000;

    private static PremiumHelper instance;

    private PlayScreen playScreen;
    private IabHelper iabHelper;
    private IabBroadcastReceiver broadcastReceiver;
    private int premiumStatus = STATUS_UNKNOWN;

    private PremiumHelper(PlayScreen playScreen) {
        this.playScreen = playScreen;
        broadcastReceiver = new IabBroadcastReceiver(playScreen);
        // Registered here and unregistered only in clean.
        playScreen.registerReceiver(broadcastReceiver, new IntentFilter(IabBroadcastReceiver.ACTION));
        iabHelper = new IabHelper(playScreen, Common.PUBLIC_KEY);
        // Billing's answer arrives in onIabSetupFinished.
        iabHelper.startSetup(this);
    }

    public static void createInstance(PlayScreen playScreen) {
        instance = new PremiumHelper(playScreen);
    }

    public static PremiumHelper getInstance() {
        // Null until createInstance has run.
        return instance;
    }

    public int getPremiumStatus() {
        return premiumStatus;
    }

    public void buyPremium() {
        // This object is the listener, so the purchase's answer comes to onIabPurchaseFinished.
        iabHelper.launchPurchaseFlow(playScreen, Common.SKU_PREMIUM, Common.RC_BUY_REQUEST, this);
    }

    /**
     * The purchases changed outside the app: check them again.
     */
    public void receivedBroadcast() {
        // The answer goes through onQueryInventoryFinished and setPaid, like the first query.
        iabHelper.queryInventoryAsync(this);
    }

    /**
     * True when the result belongs to a purchase that billing started.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return iabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void clean() {
        playScreen.unregisterReceiver(broadcastReceiver);
        iabHelper.dispose();
    }

    public void onIabSetupFinished(int response) {
        if (response == IabHelper.BILLING_RESPONSE_RESULT_OK) {
            iabHelper.queryInventoryAsync(this);
        } else {
            // A billing setup that fails counts as not paid, so the ads are shown.
            setPaid(false);
        }
    }

    public void onQueryInventoryFinished(int response, List<String> ownedSkus) {
        // && short-circuits, so ownedSkus is read only on an OK answer; any other answer counts as
        // not paid.
        setPaid(response == IabHelper.BILLING_RESPONSE_RESULT_OK && ownedSkus.contains(Common.SKU_PREMIUM));
    }

    /**
     * A purchase answered "already owned" counts as paid.
     */
    public void onIabPurchaseFinished(int response, String sku) {
        // A cancelled or failed purchase leaves the status as it was.
        if (response == IabHelper.BILLING_RESPONSE_RESULT_OK || response == Common.ALREADY_OWNED_RESPONSE_CODE) {
            setPaid(true);
        }
    }

    /**
     * The ads start once, when the status first turns to not paid.
     */
    private void setPaid(boolean paid) {
        // Paid may be set again; setAdFreeMode then runs each time.
        if (paid) {
            premiumStatus = STATUS_PAID;
            playScreen.setAdFreeMode();
        } else if (premiumStatus != STATUS_NOT_PAID) {
            premiumStatus = STATUS_NOT_PAID;
            playScreen.setAdShowMode();
            playScreen.initAdvertising();
        }
    }
}
