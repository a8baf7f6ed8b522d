package app.core.store;

import android.content.Context;

public final class StoreRepository {
    private final Context context;

    public StoreRepository(Context context) {
        this.context = context;
    }

    /** The Amazon Appstore when it installed the app, Google Play otherwise. */
    public Store getSelectedStore() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return "com.amazon.venezia".equals(installer) ? Store.AMAZON : Store.GOOGLE;
    }
}
