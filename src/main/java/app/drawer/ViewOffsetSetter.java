package app.drawer;

import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

/**
 * Moves a view right of the collapsed menu by giving it that left margin.
 */
public final class ViewOffsetSetter implements Consumer<View> {
    public final int width;

    public ViewOffsetSetter(int width) {
        this.width = width;
    }

    @Override
    public final void accept(View view) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = width;
            view.requestLayout();
        }
    }
}
