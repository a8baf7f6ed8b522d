package app.feed.holders;

import app.remoteconfig.AppConfig;
import l.a.j0.g_2;

public final class PlaylistEnabledFn implements g_2<AppConfig, Boolean> {
    public static final PlaylistEnabledFn INSTANCE = new PlaylistEnabledFn();

    @Override
    public final Boolean apply(AppConfig config) {
        return config.isPlayListsEnabled();
    }
}
