/*
 * A shared, stateless Function that maps an app theme to its round-corners setting, for use
 * wherever a Function is expected.
 */
package app.feed.holders;

import app.remoteconfig.AppTheme;

import java.util.function.Function;

public final class RoundedCornersMapper implements Function<AppTheme, Boolean> {
    public static final RoundedCornersMapper INSTANCE = new RoundedCornersMapper();

    @Override
    public final Boolean apply(AppTheme theme) {
        return theme.isRoundCorners();
    }
}
