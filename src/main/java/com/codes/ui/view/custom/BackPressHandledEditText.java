/*
 * Intercepts the back key in onKeyPreIme, before the keyboard acts on it, and tells the set
 * listener. The key is then passed on unchanged, so the keyboard still closes.
 */
package com.codes.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field that tells its listener when back is pressed while it has the keyboard.
 */
public class BackPressHandledEditText extends AppCompatEditText {
    private OnBackPressedListener onBackPressedListener;

    public interface OnBackPressedListener {
        void onBackPressed(BackPressHandledEditText editText);
    }

    public BackPressHandledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        onBackPressedListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key's release fires the listener, so one press calls it once rather than on
        // both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onBackPressedListener != null) {
            onBackPressedListener.onBackPressed(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
