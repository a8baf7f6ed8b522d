package com.codes.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a place in the leaderboard, such as "#1"; a null rank clears it.
 */
public class RankView extends AppCompatTextView {

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRank(String rank) {
        setText(rank == null ? null : "#" + rank);
    }
}
