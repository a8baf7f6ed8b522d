package app.ui.component;

import android.content.Context;

import app.core.store.StoreManager;

/**
 * The app's services, reached through App's holders.
 */
public class AppComponent {
    public final Context context;
    private final StoreManager storeManager;

    public AppComponent(Context context) {
        this.context = context;
        storeManager = new StoreManager(context);
    }

    public StoreManager getStoreManager() {
        return storeManager;
    }
}
