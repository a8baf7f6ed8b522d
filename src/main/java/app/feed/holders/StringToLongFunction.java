package app.feed.holders;

import l.a.j0.g_2;

import app.main.ui.util.ViewUtils;

/** Parses a string to a long, defaulting to 0. */
public final class StringToLongFunction implements g_2 {
    public static final StringToLongFunction INSTANCE = new StringToLongFunction();

    @Override
    public final Object apply(Object obj) {
        // Returns a boxed Long, with 0 as the fallback handed to parseLong.
        return ViewUtils.parseLong((String) obj, 0L);
    }
}
