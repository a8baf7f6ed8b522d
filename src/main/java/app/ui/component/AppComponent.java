/*
 * Builds one instance of each app service for a context and hands back that same instance on every
 * call. Services that need the context are made in the constructor and the rest with their fields.
 * The init logger is made only when first asked for. The constructor also puts a device helper
 * into a static field of DeviceUtils, which getDeviceInfo reads back, so code outside this object
 * shares that helper. currentFragment reads the current activity from the App that the context is
 * cast to.
 */
package app.ui.component;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.storage.ContentStore;
import com.codes.video.PlaybackState;

import app.bridge.ShareBridge;
import app.core.account.NavigationGuard;
import app.core.account.PermissionManager;
import app.core.analytics.AnalyticsMode;
import app.core.analytics.EventTracker;
import app.core.analytics.PurchaseTracker;
import app.core.analytics.RevenueTracker;
import app.core.analytics.AnalyticsManager;
import app.core.analytics.UiBridge;
import app.core.api.CODESApiServiceImpl;
import app.core.billing.PurchaseManager;
import app.core.store.StoreManager;
import app.core.user.DeviceUtils;
import app.feed.ui.images.ImageLoader;
import app.lifecycle.logging.InitLogger;
import app.session.SessionHandler;
import app.ui.style.FontStyles;

/**
 * The app's services, reached through App's holders.
 */
public class AppComponent {
    public final Context context;
    public final CODESApiServiceImpl apiService;
    private final StoreManager storeManager;
    private final NavigationGuard navigationGuard = new NavigationGuard();
    private final PermissionManager permissionManager = new PermissionManager();
    private final UiBridge uiBridge;
    private final FontStyles fontStyles = new FontStyles();
    private final ImageLoader imageLoader = new ImageLoader();
    private final ScreenConfig screenConfig;
    private final ContentStore store;
    private final PlaybackState playback = new PlaybackState();
    private final SessionHandler sessionHandler = new SessionHandler();
    private final PurchaseManager purchaseManager = new PurchaseManager();
    private final AnalyticsMode analyticsMode;
    private final PurchaseTracker purchaseTracker = new PurchaseTracker();
    private final RevenueTracker revenueTracker = new RevenueTracker();
    private final EventTracker eventTracker = new EventTracker();
    private final ShareBridge shareBridge = new ShareBridge();
    private InitLogger initLogger;

    /**
     * The context must be the App instance, because currentFragment casts it to App. Each service
     * made here is kept for the life of this object.
     */
    public AppComponent(Context context) {
        this.context = context;
        storeManager = new StoreManager(context);
        // The API base URL is read from the app's string resources rather than written in the
        // code.
        apiService = new CODESApiServiceImpl(context.getString(R.string.api_base_url));
        uiBridge = new UiBridge(context);
        screenConfig = new ScreenConfig(context);
        store = new ContentStore(context);
        analyticsMode = new AnalyticsMode(context);
        // This writes a static field rather than a member, so a later AppComponent replaces the
        // helper that getDeviceInfo and every other reader of DeviceUtils.instance see.
        DeviceUtils.instance = new DeviceUtils(context);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public DeviceUtils getDeviceInfo() {
        return DeviceUtils.instance;
    }

    public ScreenConfig getScreenConfig() {
        return screenConfig;
    }

    public ContentStore store() {
        return store;
    }

    public PlaybackState playback() {
        return playback;
    }

    public InitLogger getInitLogger() {
        // The logger is made on the first call and reused after that, so no logger exists until
        // something asks for one.
        if (initLogger == null) {
            initLogger = new InitLogger();
        }
        return initLogger;
    }

    /** The screen shown in the main activity's content area. */
    public Fragment currentFragment() {
        // The result is null when the tracked activity is not a FragmentActivity, when no activity
        // is tracked, or when no fragment sits in the content container.
        Activity activity = ((App) context).activityTracker.current;
        return activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content_layout) : null;
    }

    public StoreManager getStoreManager() {
        return storeManager;
    }

    public NavigationGuard getNavigationGuard() {
        return navigationGuard;
    }

    public PermissionManager getPermissionManager() {
        return permissionManager;
    }

    public UiBridge getUiBridge() {
        return uiBridge;
    }

    /**
     * This is the same object that getUiBridge returns, typed here as an AnalyticsManager, so
     * analytics calls and UI calls share one state.
     */
    public AnalyticsManager analytics() {
        return uiBridge;
    }

    public FontStyles getFontStyles() {
        return fontStyles;
    }

    public SessionHandler getSessionManager() {
        return sessionHandler;
    }

    public PurchaseManager getPurchaseManager() {
        return purchaseManager;
    }

    public AnalyticsMode getAnalyticsMode() {
        return analyticsMode;
    }

    public PurchaseTracker getPurchaseTracker() {
        return purchaseTracker;
    }

    public RevenueTracker getRevenueTracker() {
        return revenueTracker;
    }

    public EventTracker getEventTracker() {
        return eventTracker;
    }

    public ShareBridge shareBridge() {
        return shareBridge;
    }

}
