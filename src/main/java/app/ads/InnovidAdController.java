package app.ads;

import android.view.ViewGroup;

import java.util.function.Consumer;

import app.player.ads.api.AdState;

/**
 * Shows an Innovid interactive ad over the player and, when it ends, removes it and hands back
 * how it ended. The ad's events, raised by its page, set the outcome; its tracked events
 * (EventType) are counted for the metrics.
 */
public class InnovidAdController {
    /** The platform the ad page is told, by its slug. */
    public static final Platform PLATFORM = Platform.FIRETV;
    private static final EventType[] COUNTED = {EventType.VIDEO_STARTED, EventType.VIDEO_FIRST_QUARTILE,
            EventType.VIDEO_MIDPOINT, EventType.VIDEO_THIRD_QUARTILE, EventType.VIDEO_COMPLETED,
            EventType.IMPRESSION, EventType.ENGAGE};

    public boolean adFree;
    public boolean optedIn;
    public boolean cancelled;
    public final AdWebViewHolder holder = new AdWebViewHolder();
    private final int[] counts = new int[COUNTED.length];
    private final ViewGroup container;
    private final Consumer<AdBinding> onFinished;

    public InnovidAdController(ViewGroup container, Consumer<AdBinding> onFinished) {
        this.container = container;
        this.onFinished = onFinished;
    }

    /** Shows the ad page of the address over the container's views. */
    public void start(String adUrl) {
        InnovidAdWrapper wrapper = new InnovidAdWrapper(container.getContext());
        holder.host = wrapper;
        holder.webView = wrapper.webView;
        container.addView(wrapper.webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.webView.requestFocus();
        wrapper.ad.a("adStarted", AdStartedListener.INSTANCE);
        wrapper.ad.a("adCompleted", new AdCompletedListener(this));
        wrapper.ad.a("adError", new AdErrorListener(this));
        wrapper.ad.a("noAds", new NoAdsListener(this));
        wrapper.ad.a("adFree", new AdFreeListener(this));
        wrapper.ad.a("optIn", new OptInListener(this));
        wrapper.ad.a("optOut", OptOutListener.INSTANCE);
        wrapper.ad.a("skipCardShown", SkipCardShownListener.INSTANCE);
        wrapper.ad.a("userCancel", new UserCancelListener(this));
        for (int i = 0; i < COUNTED.length; i++) {
            int index = i;
            wrapper.ad.a(COUNTED[i].toString(), (source, payload) -> counts[index]++);
        }
        wrapper.ad.b(adUrl + "?platform=" + PLATFORM);
    }

    /** Ends the ad: its web view goes once the event that ended it has been handled. */
    public void finish() {
        holder.webView.post(new WebViewRemover(holder));
        AdState state = new AdState(adFree, optedIn, cancelled, new MetricsHolder(counts[0], counts[1],
                counts[2], counts[3], counts[4], counts[5], counts[6]));
        onFinished.accept(new AdBinding(holder, state));
    }
}
