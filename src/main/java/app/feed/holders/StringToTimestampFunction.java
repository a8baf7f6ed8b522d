package app.feed.holders;

import app.main.ui.util.ViewUtils;

import java.util.function.Function;

/** Parses a string to a long, defaulting to 0. */
public final class StringToTimestampFunction implements Function {
    public static final StringToTimestampFunction INSTANCE = new StringToTimestampFunction();

    @Override
    public final Object apply(Object obj) {
        // Returns a boxed Long, with 0 as the fallback handed to parseLong.
        return ViewUtils.parseLong((String) obj, 0L);
    }
}
