package app.feed.holders;

import l.a.j0.g_2;

public final class NotNewFunction implements g_2<String, Boolean> {
    public static final NotNewFunction INSTANCE = new NotNewFunction();

    /**
     * True for any availability other than "new", including null.
     */
    @Override
    public final Boolean apply(String availability) {
        return !"new".equals(availability);
    }
}
