package app.feed.holders;

import l.a.j0.g_2;

public final class ValueExtractorFunction implements g_2<InlineViewHolder.InlineConfig, Object> {
    public static final ValueExtractorFunction INSTANCE = new ValueExtractorFunction();

    /**
     * Returns the config's container field as is, null included.
     */
    @Override
    public final Object apply(InlineViewHolder.InlineConfig inlineConfig) {
        return inlineConfig.container;
    }
}
