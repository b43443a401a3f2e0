package com.welroto.tictactoe.gui.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.welroto.tictactoe.R;
import com.welroto.tictactoe.gui.helper.PrefsHelper;
import com.welroto.tictactoe.gui.helper.PremiumHelper;
import com.welroto.tictactoe.gui.screen.PlayScreen;

/**
 * Menu with two buttons. One flips the stored sound setting and asks PlayScreen to refresh its
 * icon; the other calls PremiumHelper.buyPremium. Each then plays slide_down and hides the menu.
 * Only the attrs constructors inflate main_menu and attach these listeners.
 */
public class MainMenu extends LinearLayout {
  public MainMenu(Context context) {
    super(context);
  }

  public MainMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
    initControl(context);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public MainMenu(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initControl(context);
  }

  private void initControl(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.main_menu, this);

    initActions();
  }

  private void initActions() {
    findViewById(R.id.soundButton).setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        // The preference flips before the icon update, so the icon is refreshed after the change.
        PrefsHelper.setSound(!PrefsHelper.getSound());
        ((PlayScreen) getContext()).updateSoundButtonIcon();

        Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        startAnimation(a);
        // GONE also removes the menu from layout, so it takes no space until shown again.
        setVisibility(GONE);
      }
    });

    findViewById(R.id.adRemoveButton).setOnClickListener(new OnClickListener() {
      public void onClick(View v) {
        // The menu is hidden right after this call returns, whatever the purchase's result.
        PremiumHelper.getInstance().buyPremium();

        Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        startAnimation(a);
        setVisibility(GONE);
      }
    });
  }
}
