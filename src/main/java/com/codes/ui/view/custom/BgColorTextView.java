/*
 * Draws a band behind each laid-out line in backgroundPaint, beneath the ordinary text. When
 * underlineThickness is positive, it also draws a strip along each line's bottom in the current
 * text colour, and the text goes on top of both.
 */
package com.codes.ui.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text whose lines sit on a band of the background paint's colour, each underlined in the text
 * colour with the underline thickness (none at 0).
 */
public class BgColorTextView extends AppCompatTextView {
    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int underlineThickness;
    private final Paint underlinePaint = new Paint();

    public BgColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            underlinePaint.setColor(getCurrentTextColor());
            canvas.save();
            // Layout coordinates begin inside the padding, so the canvas shifts by it. Save and
            // restore undo the shift before super.onDraw.
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            for (int line = 0; line < layout.getLineCount(); line++) {
                float left = layout.getLineLeft(line);
                float right = layout.getLineRight(line);
                int bottom = layout.getLineBottom(line);
                canvas.drawRect(left, layout.getLineTop(line), right, bottom, backgroundPaint);
                if (underlineThickness > 0) {
                    // The strip covers the last thickness pixels of the line: bottom 40 with
                    // thickness 3 gives 37 to 40.
                    canvas.drawRect(left, bottom - underlineThickness, right, bottom, underlinePaint);
                }
            }
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
