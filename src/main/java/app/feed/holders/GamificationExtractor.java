/*
 * Maps an app config to the gamification of the content captured at construction.
 */
package app.feed.holders;

import com.codes.entity.CODESContentObject;
import com.codes.entity.row.Gamification;

import app.remoteconfig.AppConfig;

import java.util.Optional;
import java.util.function.Function;

public final class GamificationExtractor implements Function<AppConfig, Optional<Gamification>> {
    public final CODESContentObject content;

    public GamificationExtractor(CODESContentObject content) {
        this.content = content;
    }

    @Override
    public final Optional<Gamification> apply(AppConfig config) {
        // The config argument is not read, so every config yields this content's gamification,
        // which may be empty.
        return content.getGamification();
    }
}
