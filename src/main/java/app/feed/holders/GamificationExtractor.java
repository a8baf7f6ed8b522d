package app.feed.holders;

import com.codes.entity.CODESContentObject;
import com.codes.entity.row.Gamification;

import app.remoteconfig.AppConfig;
import l.a.j0.g_2;
import l.a.t_2;

public final class GamificationExtractor implements g_2<AppConfig, t_2<Gamification>> {
    public final CODESContentObject content;

    public GamificationExtractor(CODESContentObject content) {
        this.content = content;
    }

    /**
     * The config argument is ignored. The result comes only from the content captured at
     * construction, read on each call.
     */
    @Override
    public final t_2<Gamification> apply(AppConfig config) {
        return content.getGamification();
    }
}
