/*
 * Fills the badge's text and background from a Level and makes it visible; nothing here hides it
 * again.
 */
package com.codes.ui.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.codes.entity.row.Level;

import app.main.ui.util.ViewUtils;

/**
 * Shows a gamification level: its number and name on the level's colour.
 */
public class LevelBadge extends AppCompatTextView {

    public LevelBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(Level level) {
        // Without a name the text is the number alone, e.g. "3"; with one it is number and name
        // joined by a space, e.g. "3 Gold".
        setText(TextUtils.isEmpty(level.getName()) ? String.valueOf(level.getNumber())
                : level.getNumber() + " " + level.getName());
        setBackgroundColor(ViewUtils.parseColorOrDefault(level.getColor(), Color.DKGRAY));
        setVisibility(View.VISIBLE);
    }
}
