/*
 * Drives a view's height from a value animator, with one layout request per update.
 */
package app.feed.holders;

import android.animation.ValueAnimator;
import android.view.View;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public HeightAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit Integer values, as ValueAnimator.ofInt does; float values throw
        // ClassCastException.
        view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        view.requestLayout();
    }
}
