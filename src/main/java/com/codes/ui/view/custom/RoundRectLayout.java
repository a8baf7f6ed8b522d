/*
 * Measures and draws a frame. onMeasure turns one exact dimension into the other by aspectRatio,
 * and dispatchDraw fills the background, draws the children clipped to the rounded corners, then
 * strokes a border over them. Drawing setters invalidate, while setAspectRatio requests a layout
 * because it changes the size.
 */
package com.codes.ui.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame with rounded corners, an optional shadow and a border that thickens while selected. With
 * an aspect ratio set, its height follows its width, or its width a fixed height.
 */
public class RoundRectLayout extends FrameLayout {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double aspectRatio;
    private float cornerRadius;
    /**
     * Both border flags start on, but the widths start at 0, so no border shows until widths are
     * set.
     */
    private boolean supportBorder = true;
    private boolean supportSelectedBorder = true;
    private int borderWidth;
    private int selectedBorderWidth;
    private int fillColor;

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setSupportBorder(boolean supportBorder) {
        this.supportBorder = supportBorder;
        invalidate();
    }

    public void setSupportSelectedBorder(boolean supportSelectedBorder) {
        this.supportSelectedBorder = supportSelectedBorder;
        invalidate();
    }

    public void setBorderWidths(int borderWidth, int selectedBorderWidth) {
        this.borderWidth = borderWidth;
        this.selectedBorderWidth = selectedBorderWidth;
        invalidate();
    }

    public void setStroke(int color, int width) {
        borderPaint.setColor(color);
        setBorderWidths(width, width);
    }

    /** The border's colour and the colour behind the content, inside the corners. */
    public void setColors(int strokeColor, int backgroundColor) {
        borderPaint.setColor(strokeColor);
        fillColor = backgroundColor;
        invalidate();
    }

    public void setShadow(int color, int radius) {
        setOutlineSpotShadowColor(color);
        setElevation(radius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // Width wins when both are exact: height = width / ratio, truncated, so 301 wide at
            // ratio 1.5 gives 200 high. A ratio of 0 or less leaves measuring to the frame.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (aspectRatio > 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // With only the height exact, the width follows: 150 high at ratio 2 gives 300 wide.
            int width = (int) (MeasureSpec.getSize(heightMeasureSpec) * aspectRatio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        if (cornerRadius > 0) {
            clip.reset();
            clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.save();
            // Clipping first keeps both the fill and the children inside the corners. The restore
            // lifts the clip before the border is stroked.
            canvas.clipPath(clip);
            canvas.drawColor(fillColor);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            canvas.drawColor(fillColor);
            super.dispatchDraw(canvas);
        }
        // A selected view with supportSelectedBorder uses selectedBorderWidth. Any other view gets
        // borderWidth if supportBorder is set, else no border.
        int width = isSelected() && supportSelectedBorder ? selectedBorderWidth : supportBorder ? borderWidth : 0;
        if (width > 0) {
            borderPaint.setStrokeWidth(width);
            // A stroke is centred on its path, so the rectangle is inset by half the width to keep
            // it inside the view. Width 4 on a 100-wide view strokes around 2 to 98, covering 0 to
            // 100.
            bounds.inset(width / 2f, width / 2f);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
