/*
 * Builds the button's background as a state list of two rounded top-to-bottom gradients. One is
 * used while the view is enabled and the other otherwise, and applyBackground replaces any
 * background set before.
 */
package com.codes.ui.view.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button on a rounded vertical gradient: one pair of colours while enabled, another while not.
 */
public class CodesButton extends AppCompatButton {

    public CodesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyBackground(int enabledUpper, int enabledLower, int disabledUpper, int disabledLower, int radius) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_enabled}, gradient(enabledUpper, enabledLower, radius));
        // The empty state set matches every state, so it must come after the enabled entry. A
        // state list uses its first match, and if added first this entry would always win.
        background.addState(new int[0], gradient(disabledUpper, disabledLower, radius));
        setBackground(background);
    }

    private static GradientDrawable gradient(int upper, int lower, int radius) {
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{upper, lower});
        gradient.setCornerRadius(radius);
        return gradient;
    }
}
