/*
 * Base for result dialogs shown over PlayScreen. A subclass gives the layout id and wires its
 * buttons. show blurs a snapshot of mainScreenLayout into the modal ImageView and then animates
 * the dialog in; close animates it out and hides and clears that blur. The Context must be a
 * PlayScreen, or both methods throw ClassCastException.
 */
package com.welroto.tictactoe.gui.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welroto.tictactoe.R;
import com.welroto.tictactoe.gui.screen.PlayScreen;

import jp.wasabeef.blurry.Blurry;

public abstract class AbstractDialog extends LinearLayout {
  /**
   * Only this constructor skips initControl, so nothing is inflated and the subclass's actions are
   * never wired.
   */
  public AbstractDialog(Context context) {
    super(context);
  }

  public AbstractDialog(Context context, AttributeSet attrs) {
    super(context, attrs);
    initControl(context);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public AbstractDialog(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initControl(context);
  }

  /**
   * Called from the constructor, so subclass overrides run before the subclass's own fields are
   * initialized. Inflation comes first because initActions looks up the inflated buttons.
   */
  private void initControl(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(getInflateId(), this);
    initActions();
  }

  public void close(){
    Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_out);
    startAnimation(a);
    setVisibility(GONE);

    ImageView blurView = (ImageView) ((PlayScreen) getContext()).findViewById(R.id.modal);
    blurView.setVisibility(GONE);
    // Dropping the drawable lets the blurred bitmap be freed until the next show.
    blurView.setImageDrawable(null);
  }

  public void show() {
    ImageView blurView = (ImageView) ((PlayScreen) getContext()).findViewById(R.id.modal);
    View contentView = ((PlayScreen) getContext()).findViewById(R.id.mainScreenLayout);
    blurView.setVisibility(VISIBLE);

    Blurry.with(getContext()).radius(27).sampling(1).capture(contentView).into(blurView);

    Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_in);
    startAnimation(a);
    setVisibility(VISIBLE);
  }

  protected abstract void initActions();

  protected abstract int getInflateId();
}
