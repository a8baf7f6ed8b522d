package app.feed.holders;

import java.util.function.Function;

/** Scales an integer by the factor, or by 1 when there is none. */
public final class ScaleFunction implements Function {
    public final Float scale;

    public ScaleFunction(Float scale) {
        this.scale = scale;
    }

    @Override
    public final Object apply(Object obj) {
        Integer it = (Integer) obj;
        Float factor = this.scale;
        // A null scale counts as 1. The product truncates toward zero, e.g. 10 × 1.25 = 12.5 gives
        // 12.
        return Integer.valueOf((int) (it.intValue() * (factor != null ? factor.floatValue() : 1.0f)));
    }
}
