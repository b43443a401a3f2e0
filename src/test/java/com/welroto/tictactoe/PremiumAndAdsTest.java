package com.welroto.tictactoe;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.welroto.tictactoe.gui.common.Common;
import com.welroto.tictactoe.gui.helper.PremiumHelper;
import com.welroto.tictactoe.gui.inapp.util.IabBroadcastReceiver;
import com.welroto.tictactoe.gui.inapp.util.IabHelper;
import com.welroto.tictactoe.gui.screen.PlayScreen;

import java.net.URI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

import pelrilio.com.promotingserverintegrator.params.DeviceParamsGrabber;
import pelrilio.com.promotingserverintegrator.params.ServerParams;
import promotionserver.PromotionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PremiumAndAdsTest {

    @After
    public void notOwned() {
        IabHelper.setOwned(Common.SKU_PREMIUM, false);
    }

    private static void assertAdLayout(PlayScreen screen) {
        assertEquals(PremiumHelper.STATUS_NOT_PAID, PremiumHelper.getInstance().getPremiumStatus());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adspace).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adRemoveButton).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.premiumHeader).getVisibility());
    }

    private static void assertAdFreeLayout(PlayScreen screen) {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.premiumHeader).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.adspace).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.adRemoveButton).getVisibility());
    }

    @Test
    public void unpaidShowsTheAdThatThePromotionServerBuilds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer server = PromotionServer.start(Uri.parse(app.getString(R.string.promotion_server_url)).getPort());
        try {
            PlayScreen screen = Robolectric.buildActivity(PlayScreen.class).setup().get();
            assertAdLayout(screen);
            WebView ad = (WebView) ((ViewGroup) screen.findViewById(R.id.adspace)).getChildAt(0);
            long deadline = System.currentTimeMillis() + 3 * app.getResources().getInteger(R.integer.promotion_delay);
            ShadowWebView.LoadData data = shadowOf(ad).getLastLoadData();
            while (data == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                data = shadowOf(ad).getLastLoadData();
            }
            assertNotNull(data);
            assertTrue(data.data, data.data.contains("width:300px;height:50px"));
            assertTrue(data.data, data.data.contains("Ad for " + app.getString(R.string.promotion_application)));
        } finally {
            server.stop(0);
        }
    }

    /** Built on the ad thread right after grab(), the request carries the user agent, encoded. */
    @Test
    public void requestMadeRightAfterGrabCarriesTheEncodedUserAgent() throws Exception {
        final PlayScreen screen = Robolectric.buildActivity(PlayScreen.class).setup().get();
        final ServerParams params = new ServerParams();
        params.setServerURL(screen.getString(R.string.promotion_server_url));
        final String[] url = new String[1];
        Thread adThread = new Thread(() -> {
            new DeviceParamsGrabber(params, screen).grab();
            url[0] = params.createFullURL();
        });
        adThread.start();
        while (adThread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            adThread.join(10);
        }
        new URI(url[0]);
        String userAgent = new WebView(screen).getSettings().getUserAgentString();
        assertEquals(userAgent, Uri.parse(url[0]).getQueryParameter("useragent"));
    }

    @Test
    public void removeAdsBuysPremiumAndTheUnpaidAnswerKeepsTheAds() {
        PlayScreen screen = Robolectric.buildActivity(PlayScreen.class).setup().get();
        screen.findViewById(R.id.mainMenuButton).performClick();
        screen.findViewById(R.id.adRemoveButton).performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult purchase = shadow.getNextStartedActivityForResult();
        assertEquals(Common.RC_BUY_REQUEST, purchase.requestCode);
        assertEquals(Common.SKU_PREMIUM, purchase.intent.getStringExtra(IabHelper.EXTRA_SKU));
        shadow.receiveResult(purchase.intent, Activity.RESULT_OK, null);
        assertAdLayout(screen);

        assertFalse(PremiumHelper.getInstance().onActivityResult(Common.RC_BUY_REQUEST + 1, Activity.RESULT_OK, null));
        PremiumHelper.getInstance().buyPremium();
        assertFalse(PremiumHelper.getInstance().onActivityResult(Common.RC_BUY_REQUEST + 1, Activity.RESULT_OK, null));
        assertTrue(PremiumHelper.getInstance().onActivityResult(Common.RC_BUY_REQUEST, Activity.RESULT_OK, null));
        assertAdLayout(screen);
    }

    @Test
    public void ownedItemFoundOnPurchasesUpdatedRemovesTheAds() {
        PlayScreen screen = Robolectric.buildActivity(PlayScreen.class).setup().get();
        IabHelper.setOwned(Common.SKU_PREMIUM, true);
        screen.sendBroadcast(new Intent(IabBroadcastReceiver.ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertAdFreeLayout(screen);
        assertEquals(PremiumHelper.STATUS_PAID, PremiumHelper.getInstance().getPremiumStatus());

        PlayScreen second = Robolectric.buildActivity(PlayScreen.class).setup().get();
        assertAdFreeLayout(second);
    }

    @Test
    public void alreadyOwnedPurchaseCountsAsPaid() {
        PlayScreen screen = Robolectric.buildActivity(PlayScreen.class).setup().get();
        IabHelper.setOwned(Common.SKU_PREMIUM, true);
        screen.findViewById(R.id.adRemoveButton).performClick();
        ShadowActivity.IntentForResult purchase = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(purchase.intent, Activity.RESULT_OK, null);
        assertAdFreeLayout(screen);
    }

    @Test
    public void closeLetsGoOfBillingAndItsReceiver() {
        ActivityController<PlayScreen> controller = Robolectric.buildActivity(PlayScreen.class).setup();
        PremiumHelper.getInstance().buyPremium();
        controller.pause().stop().destroy();
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            assertFalse(receiver instanceof IabBroadcastReceiver);
        }
        assertFalse(PremiumHelper.getInstance().onActivityResult(Common.RC_BUY_REQUEST, Activity.RESULT_OK, null));
    }
}
