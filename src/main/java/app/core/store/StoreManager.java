/*
 * Builds one StoreRepository from the context at construction and returns that same instance on
 * every call.
 */
package app.core.store;

import android.content.Context;

public final class StoreManager {
    private final StoreRepository storeRepository;

    public StoreManager(Context context) {
        storeRepository = new StoreRepository(context);
    }

    public StoreRepository getStoreRepository() {
        return storeRepository;
    }
}
