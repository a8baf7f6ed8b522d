package app.feed.holders;

import android.view.View;

import l.a.j0.g_2;

public final class VisibilityMapper implements g_2<Boolean, Integer> {
    public static final VisibilityMapper INSTANCE = new VisibilityMapper();

    @Override
    public final Integer apply(Boolean it) {
        // true maps to VISIBLE and false maps to GONE. A null Boolean throws when unboxed.
        return it.booleanValue() ? View.VISIBLE : View.GONE;
    }
}
