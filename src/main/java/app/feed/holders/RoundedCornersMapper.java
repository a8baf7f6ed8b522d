package app.feed.holders;

import app.remoteconfig.AppTheme;
import l.a.j0.g_2;

public final class RoundedCornersMapper implements g_2<AppTheme, Boolean> {
    public static final RoundedCornersMapper INSTANCE = new RoundedCornersMapper();

    @Override
    public final Boolean apply(AppTheme theme) {
        return theme.isRoundCorners();
    }
}
