/*
 * Pairs an ad view holder with the ad's state as one value; both references are final once
 * constructed.
 */
package app.ads;

import app.player.ads.api.AdState;

public final class AdBinding {
    public final AdWebViewHolder view;
    public final AdState state;

    public AdBinding(AdWebViewHolder adWebViewHolder, AdState state) {
        this.view = adWebViewHolder;
        this.state = state;
    }
}
