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
import com.welroto.tictactoe.gui.helper.SkinHelper;
import com.welroto.tictactoe.gui.skin.BlueprintSkin;
import com.welroto.tictactoe.gui.skin.LightCellSkin;
import com.welroto.tictactoe.gui.skin.MathSkin;

/**
 * Menu of three skin choices. Each button hands a new BlueprintSkin, MathSkin or LightCellSkin to
 * SkinHelper.apply, then plays slide_down and hides the menu. Only the constructors taking attrs
 * inflate skin_menu and attach the listeners; the Context-only one leaves the menu empty.
 */
public class SkinMenu extends LinearLayout {
    public SkinMenu(Context context) {
        super(context);
    }

    public SkinMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SkinMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initControl(context);
    }

    /**
     * Listeners are attached after inflating, since the buttons exist only once skin_menu is in
     * this layout.
     */
    private void initControl(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.skin_menu, this);

        initActions();
    }

    private void initActions() {
        findViewById(R.id.skinBlue).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A new skin object is built on every tap, and none is kept in this view.
                SkinHelper.apply(new BlueprintSkin());
                // The skin is applied before the hide animation starts, so the change is already
                // in place as the menu slides away.
                Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
                startAnimation(a);
                setVisibility(GONE);
            }
        });

        findViewById(R.id.skinMath).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SkinHelper.apply(new MathSkin());
                Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
                startAnimation(a);
                setVisibility(GONE);
            }
        });

        // The three handlers differ only in the skin they pass. A new choice needs a button in
        // skin_menu and a matching handler here.
        findViewById(R.id.skinLightcell).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SkinHelper.apply(new LightCellSkin());
                Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
                startAnimation(a);
                setVisibility(GONE);
            }
        });
    }
}
