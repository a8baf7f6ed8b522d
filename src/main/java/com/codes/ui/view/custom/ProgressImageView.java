package com.codes.ui.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with a bar along its bottom edge that shows how far a download has come, until it is
 * complete.
 */
public class ProgressImageView extends AppCompatImageView {
    private final Paint barPaint = new Paint();
    private int progress;

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.RED);
    }

    public void setProgress(int percent) {
        this.progress = percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 100) {
            int height = getHeight() / 20 + 1;
            canvas.drawRect(0, getHeight() - height, getWidth() * progress / 100f, getHeight(), barPaint);
        }
    }
}
