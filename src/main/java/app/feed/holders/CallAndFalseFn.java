package app.feed.holders;

import app.core.AccountManager;
import app.remoteconfig.AppConfig;

import l.a.j0.g_2;

/**
 * Triggers a download-state refresh and always answers false, whatever the config holds.
 */
public final class CallAndFalseFn implements g_2<AppConfig, Boolean> {
    public static final CallAndFalseFn INSTANCE = new CallAndFalseFn();

    @Override
    public final Boolean apply(AppConfig it) {
        AccountManager.refreshDownloadState();
        return Boolean.FALSE;
    }
}
