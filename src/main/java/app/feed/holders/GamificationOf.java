/*
 * Captures a content object and returns its gamification for any config argument; used with
 * flatMap, an empty result makes the whole lookup chain empty.
 */
package app.feed.holders;

import com.codes.entity.CODESContentObject;
import com.codes.entity.row.Gamification;

import app.remoteconfig.AppConfig;

import java.util.Optional;
import java.util.function.Function;

public final class GamificationOf implements Function<AppConfig, Optional<Gamification>> {
    public final CODESContentObject it;

    @Override
    public final Optional<Gamification> apply(AppConfig appConfig) {
        return it.getGamification();
    }

    public GamificationOf(CODESContentObject it) {
        this.it = it;
    }
}
