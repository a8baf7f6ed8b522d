package app.feed.holders;

import com.codes.entity.CODESContentObject;
import com.codes.entity.row.Gamification;

import app.remoteconfig.AppConfig;

import l.a.j0.g_2;
import l.a.t_2;

public final class GamificationOf implements g_2<AppConfig, t_2<Gamification>> {
    public final CODESContentObject it;

    @Override
    public final t_2<Gamification> apply(AppConfig appConfig) {
        // Ignores the config it is given and returns the captured content's gamification.
        return it.getGamification();
    }

    public GamificationOf(CODESContentObject it) {
        this.it = it;
    }
}
