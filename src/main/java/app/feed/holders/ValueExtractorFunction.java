/*
 * Reads the container field from an inline config. The shared INSTANCE holds no state, so it can
 * be reused for any config.
 */
package app.feed.holders;

import java.util.function.Function;

public final class ValueExtractorFunction implements Function<InlineViewHolder.InlineConfig, Object> {
    public static final ValueExtractorFunction INSTANCE = new ValueExtractorFunction();

    @Override
    public final Object apply(InlineViewHolder.InlineConfig inlineConfig) {
        return inlineConfig.container;
    }
}
