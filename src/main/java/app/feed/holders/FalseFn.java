package app.feed.holders;

import app.remoteconfig.AppConfig;

import l.a.j0.g_2;

public final class FalseFn implements g_2<AppConfig, Boolean> {
    public static final FalseFn INSTANCE = new FalseFn();

    @Override
    public final Boolean apply(AppConfig it) {
        // Always false, whatever the config holds.
        return Boolean.FALSE;
    }
}
