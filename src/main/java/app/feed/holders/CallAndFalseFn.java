/*
 * Yields false for every config, after asking AccountManager to refresh download state; the
 * refresh runs only when the function is applied.
 */
package app.feed.holders;

import app.core.AccountManager;
import app.remoteconfig.AppConfig;

import java.util.function.Function;

public final class CallAndFalseFn implements Function<AppConfig, Boolean> {
    public static final CallAndFalseFn INSTANCE = new CallAndFalseFn();

    @Override
    public final Boolean apply(AppConfig it) {
        AccountManager.refreshDownloadState();
        return Boolean.FALSE;
    }
}
