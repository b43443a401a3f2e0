package com.welroto.tictactoe.gui.inapp.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives billing's "purchases updated" broadcast and tells its listener.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {

    /**
     * Told when the purchases may have changed, so they are checked again.
     */
    public interface IabBroadcastListener {
        void receivedBroadcast();
    }

    /**
     * The broadcast action for purchases updated.
     */
    public static final String ACTION = "com.android.vending.billing.PURCHASES_UPDATED";

    private IabBroadcastListener listener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        // PremiumHelper passes its PlayScreen as the listener.
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's content is ignored; every broadcast starts a full recheck.
        listener.receivedBroadcast();
    }
}
