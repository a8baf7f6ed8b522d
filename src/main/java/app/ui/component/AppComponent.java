package app.ui.component;

import android.content.Context;

import com.ammo.runtime.tv.R;

import app.core.account.NavigationGuard;
import app.core.account.PermissionManager;
import app.core.analytics.UiBridge;
import app.core.api.CODESApiServiceImpl;
import app.core.store.StoreManager;
import app.feed.ui.images.ImageLoader;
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

    public AppComponent(Context context) {
        this.context = context;
        storeManager = new StoreManager(context);
        apiService = new CODESApiServiceImpl(context.getString(R.string.api_base_url));
        uiBridge = new UiBridge(context);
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

    public FontStyles getFontStyles() {
        return fontStyles;
    }

    public ImageLoader imageLoader() {
        return imageLoader;
    }
}
