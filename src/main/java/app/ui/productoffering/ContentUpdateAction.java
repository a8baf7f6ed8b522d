package app.ui.productoffering;

import com.codes.entity.cues.Cue;
import com.codes.entity.cues.PremiumCue;

import app.core.ui.host.CueHost;

import java.util.function.Consumer;

/**
 * Loads the paywall's offering again, for the host's cue when that is an offering cue.
 */
public final class ContentUpdateAction implements Consumer {
    public final ProductOfferingFragment fragment;

    public ContentUpdateAction(ProductOfferingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object host) {
        Cue current = ((CueHost) host).getCurrentCue();
        if (current instanceof PremiumCue) {
            fragment.cue = current;
        }
        fragment.loadProductOffering();
    }
}
