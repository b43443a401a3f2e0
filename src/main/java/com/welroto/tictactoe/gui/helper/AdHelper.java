package com.welroto.tictactoe.gui.helper;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welroto.tictactoe.R;
import com.welroto.tictactoe.gui.screen.PlayScreen;

import pelrilio.com.promotingserverintegrator.integrator.PromotionServerIntegrator;

/**
 * Shows the promotion server's ads in the play screen's ad space.
 */
public class AdHelper {

    /**
     * Puts a web view into the ad space and starts fetching ads into it, with the server, the
     * application and the delay between fetches set in the app's resources.
     */
    public static void createInstance(PlayScreen playScreen) {
        // The layout's adspace must be a ViewGroup, or this cast throws.
        ViewGroup adspace = (ViewGroup) playScreen.findViewById(R.id.adspace);
        WebView view = new WebView(playScreen);
        // The web view fills the whole ad space; each call adds another one.
        adspace.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Resources resources = playScreen.getResources();
        PromotionServerIntegrator integrator = new PromotionServerIntegrator(playScreen, view, adspace);
        integrator.setServerURL(resources.getString(R.string.promotion_server_url));
        integrator.setApplication(resources.getString(R.string.promotion_application));
        integrator.setDelay(resources.getInteger(R.integer.promotion_delay));
        // Started last, after the server, application and delay are set.
        integrator.start();
    }
}
