/*
 * A shared, stateless Function, so callers can map an app config to its playlists switch wherever
 * a Function is expected.
 */
package app.feed.holders;

import app.remoteconfig.AppConfig;

import java.util.function.Function;

public final class PlaylistEnabledFn implements Function<AppConfig, Boolean> {
    public static final PlaylistEnabledFn INSTANCE = new PlaylistEnabledFn();

    @Override
    public final Boolean apply(AppConfig config) {
        return config.isPlayListsEnabled();
    }
}
