/*
 * A shared function that yields false for every config, including a null one.
 */
package app.feed.holders;

import app.remoteconfig.AppConfig;

import java.util.function.Function;

public final class FalseFn implements Function<AppConfig, Boolean> {
    public static final FalseFn INSTANCE = new FalseFn();

    @Override
    public final Boolean apply(AppConfig it) {
        return Boolean.FALSE;
    }
}
