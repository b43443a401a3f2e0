/*
 * Activity that hosts the tic-tac-toe screen and its controls. onCreate sets the layout and then
 * runs four steps in order: create the helper singletons, style the UI, build and start the game,
 * and wire the click handlers. The game is stored in GameContext, and restarts reach it there
 * through RestartHelper. Billing events go to PremiumHelper: broadcasts, activity results and
 * cleanup in onDestroy.
 */
package com.welroto.tictactoe.gui.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.welroto.game.tictac.core.TicTacGame;
import com.welroto.tictactoe.R;
import com.welroto.tictactoe.gui.component.GameGridView;
import com.welroto.tictactoe.gui.context.GameContext;
import com.welroto.tictactoe.gui.event.CoreEventReactor;
import com.welroto.tictactoe.gui.event.CoreEventsListener;
import com.welroto.tictactoe.gui.event.GameField;
import com.welroto.tictactoe.gui.helper.AdHelper;
import com.welroto.tictactoe.gui.helper.MarkHelper;
import com.welroto.tictactoe.gui.helper.PrefsHelper;
import com.welroto.tictactoe.gui.helper.PremiumHelper;
import com.welroto.tictactoe.gui.helper.SkinHelper;
import com.welroto.tictactoe.gui.helper.SoundHelper;
import com.welroto.tictactoe.gui.helper.VibratorHelper;
import com.welroto.tictactoe.gui.helper.restart.RestartHelper;
import com.welroto.tictactoe.gui.inapp.util.IabBroadcastReceiver;
import com.welroto.tictactoe.gui.skin.SkinFactory;

/**
 * Main activity which provides game presentation and basic controls.
 *
 */
public class PlayScreen extends AppCompatActivity implements IabBroadcastReceiver.IabBroadcastListener {

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_screen);
        // Helpers are created first because initUi and initGame read PrefsHelper, PremiumHelper
        // and SkinHelper through their static instances.
        initHelpers();
        initUi();
        initGame();
        initActions();
    }

    /**
     * Create and store in inner repository the game itself.
     */
    private void initGame(){

        // The grid view is not captured here. The reactor looks it up with findViewById each time
        // it is asked, so core events always reach the gg_view currently in the layout.
        final TicTacGame game = new TicTacGame();
        final CoreEventReactor reactor = new CoreEventReactor(){
            @Override
            public GameField getGameField() {
                return (GameGridView) PlayScreen.this.findViewById(R.id.gg_view);
            }
        };
        game.addLinesGameListener(new CoreEventsListener(reactor));
        // The saved first-player preference is set before start(), so the opening round already
        // uses it.
        game.setPlayerFirst(PrefsHelper.getPlayerFirst());
        game.start();
        // Publishing the game in GameContext is what lets PremiumGameRestarter and the mark button
        // handler reach this instance later.
        GameContext.getInstance().setTheGame(game);
    }

    /**
     * Initiate all helpers.
     */
    private void initHelpers(){

        SkinHelper.createInstance(this);
        PremiumHelper.createInstance(this);
        PrefsHelper.createInstance(this);
        SoundHelper.createInstance(this);
        VibratorHelper.createInstance(this);
    }

    /**
     * Show the advertising space and hide the premium header.
     */
    public void setAdShowMode(){

        // Makes the ad space visible and hides the premium header, the reverse of setAdFreeMode;
        // the remove-ads button is then shown as well.
        findViewById(R.id.adspace).setVisibility(View.VISIBLE);
        findViewById(R.id.premiumHeader).setVisibility(View.GONE);
        showRemoveAddButtonIfNeeded();
    }

    /**
     * Show the premium header and hide the advertising elements.
     */
    public void setAdFreeMode(){

        findViewById(R.id.premiumHeader).setVisibility(View.VISIBLE);
        findViewById(R.id.adspace).setVisibility(View.GONE);
        findViewById(R.id.adRemoveButton).setVisibility(View.GONE);
    }

    /**
     * Initiate ui, particularly skin.
     */
    private void initUi(){

        getSupportActionBar().hide();
        // The skin comes from the stored preference through SkinFactory; an unknown id falls back
        // to the math skin.
        SkinHelper.apply(SkinFactory.getCurrentSkin());
        // Both menus start GONE, so each toggle handler's first tap takes its open branch.
        findViewById(R.id.skinMenu).setVisibility(View.GONE);
        findViewById(R.id.mainMenu).setVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only a premium status other than 2000 switches to the ad-free layout; with 2000, the
        // visibilities from the layout file are kept.
        if (PremiumHelper.getInstance().getPremiumStatus() != 2000)
            setAdFreeMode();
        ((ImageButton) findViewById(R.id.changeMarkButton)).setImageResource(MarkHelper.getInstance().getPlayerMark());
        updateSoundButtonIcon();
    }

    /**
     * Store all UI event's actions.
     */
    private void initActions(){

        findViewById(R.id.refreshButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the game held in GameContext through the factory-provided restarter.
                RestartHelper.restart();
            }
        });
        findViewById(R.id.changeMarkButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored preference: true becomes false and false becomes true.
                final boolean playerFirst;
                if (!PrefsHelper.getPlayerFirst())
                    playerFirst = true;
                else
                    playerFirst = false;
                // The new value is saved and pushed into the live game before the restart below,
                // so the fresh round starts with the new order.
                PrefsHelper.setPlayerFirst(playerFirst);
                GameContext.getInstance().getTheGame().setPlayerFirst(playerFirst);
                ((ImageButton) findViewById(R.id.changeMarkButton)).setImageResource(MarkHelper.getInstance().getPlayerMark());
                RestartHelper.restart();
            }
        });
        findViewById(R.id.skinMenuButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View skinMenu = findViewById(R.id.skinMenu);
                if (skinMenu.getVisibility() == View.GONE) {
                    final View skinMenuButtonOuter = findViewById(R.id.skinMenuButtonOuter);
                    final Display display = getWindowManager().getDefaultDisplay();
                    // The hidden menu is measured against the display size so that
                    // getMeasuredWidth has a value before the menu has ever been laid out; the
                    // setX below depends on that width.
                    skinMenu.measure(display.getWidth(), display.getHeight());
                    // The menu's right edge lines up with the button container's: for example, a
                    // menu 300 wide and a container whose right is 400 gives x = 100.
                    skinMenu.setX(skinMenuButtonOuter.getRight() - skinMenu.getMeasuredWidth());
                    // The menu is made visible before the slide-up animation starts, so the
                    // animation has something to draw.
                    skinMenu.setVisibility(View.VISIBLE);
                    final Animation slideUp = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.slide_up);
                    skinMenu.startAnimation(slideUp);
                 } else {
                    // Closing starts the slide-down animation and then sets the menu GONE.
                    final Animation slideDown = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.slide_down);
                    skinMenu.startAnimation(slideDown);
                    skinMenu.setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.mainMenuButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View mainMenu = findViewById(R.id.mainMenu);
                if (mainMenu.getVisibility() == View.GONE) {
                    // Unlike the skin menu, this one is aligned by its left edge to the left edge
                    // of its button container.
                    mainMenu.setX(findViewById(R.id.mainMenuButtonOuter).getLeft());
                    mainMenu.setVisibility(View.VISIBLE);
                    final Animation slideUp = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.slide_up);
                    mainMenu.startAnimation(slideUp);
                } else {
                    final Animation slideDown = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.slide_down);
                    mainMenu.startAnimation(slideDown);
                    mainMenu.setVisibility(View.GONE);
                }
            }
        });
        // Setting a click listener makes the overlay clickable, so taps on it do not reach the
        // views underneath.
        findViewById(R.id.modal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // swallows clicks on the modal overlay
            }
        });
    }

    /**
     * Pick right drawable for sound mode button.
     */
    public void updateSoundButtonIcon(){

        // The icon follows the sound preference: on shows the sound-on drawable, off shows the
        // sound-off one.
        final int drawable;
        if (PrefsHelper.getSound())
            drawable = R.drawable.icon_action_sound_on;
        else
            drawable = R.drawable.icon_action_sound_off;
        ((ImageButton) findViewById(R.id.soundButton)).setImageResource(drawable);
    }

    /**
     * Start ad management.
     */
    public void initAdvertising() {

        // Creates the AdHelper with this activity; onCreate does not call this.
        AdHelper.createInstance(PlayScreen.this);
    }

    /**
     * Hide the action bar and show the "remove ads" button.
     */
    public void showRemoveAddButtonIfNeeded() {

        // Hides the action bar again and shows the remove-ads button with no further condition.
        getSupportActionBar().hide();
        findViewById(R.id.adRemoveButton).setVisibility(View.VISIBLE);
    }

    /**
     * Observe payments-related events.
     */
    @Override
    public void receivedBroadcast() {

        // Payment broadcasts are handled entirely by PremiumHelper.
        PremiumHelper.getInstance().receivedBroadcast();
    }

    @Override
    public void onDestroy(){

        super.onDestroy();
        // PremiumHelper is cleaned up after the activity's own teardown.
        PremiumHelper.getInstance().clean();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // PremiumHelper gets the result first; the default handling runs only when it returns
        // false.
        if (!PremiumHelper.getInstance().onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
}
