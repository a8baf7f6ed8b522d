/*
 * A function that reads the product offering OfferingCueConsumer stored on an offering cue. A
 * single shared instance serves every caller.
 */
package app.ui.productoffering;

import com.codes.entity.cues.PremiumCue;
import com.codes.entity.cues.ProductOffering;

import java.util.function.Function;

/**
 * An offering cue's product offering, once loaded.
 */
public final class OfferingMapper implements Function<PremiumCue, ProductOffering> {
    public static final OfferingMapper INSTANCE = new OfferingMapper();

    @Override
    public ProductOffering apply(PremiumCue cue) {
        return cue.getProductOffering();
    }
}
