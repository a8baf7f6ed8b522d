package app.player.ads.api;

import app.ads.MetricsHolder;

/**
 * How an interactive ad ended: whether the user earned ad-free viewing, opted in or cancelled,
 * and the counts of its tracked events.
 */
public final class AdState {
    public final boolean adFree;
    public final boolean optedIn;
    public final boolean cancelled;
    public final MetricsHolder metrics;

    public AdState(boolean adFree, boolean optedIn, boolean cancelled, MetricsHolder metrics) {
        this.adFree = adFree;
        this.optedIn = optedIn;
        this.cancelled = cancelled;
        this.metrics = metrics;
    }
}
