/*
 * Maps true to VISIBLE and false to GONE; unboxing a null Boolean throws NullPointerException.
 */
package app.feed.holders;

import android.view.View;

import java.util.function.Function;

public final class VisibilityMapper implements Function<Boolean, Integer> {
    public static final VisibilityMapper INSTANCE = new VisibilityMapper();

    @Override
    public final Integer apply(Boolean it) {
        return it.booleanValue() ? View.VISIBLE : View.GONE;
    }
}
