/*
 * On each animation frame, writes the animator's Integer value into the view's layout width and
 * reapplies the params so the view is laid out again; animateDrawerWidth pairs it with
 * ValueAnimator.ofInt.
 */
package app.drawer;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public WidthAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (Integer) animation.getAnimatedValue();
        view.setLayoutParams(layoutParams);
    }
}
