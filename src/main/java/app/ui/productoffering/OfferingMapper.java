package app.ui.productoffering;

import com.codes.entity.cues.PremiumCue;
import com.codes.entity.cues.ProductOffering;

import l.a.j0.g_2;

/**
 * An offering cue's product offering, once loaded.
 */
public final class OfferingMapper implements g_2<PremiumCue, ProductOffering> {
    public static final OfferingMapper INSTANCE = new OfferingMapper();

    @Override
    public ProductOffering apply(PremiumCue cue) {
        return cue.getProductOffering();
    }
}
