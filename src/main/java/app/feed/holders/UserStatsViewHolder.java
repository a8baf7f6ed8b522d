/*
 * Binds a leaderboard-style user row with a rank, a level badge and a username over the secondary
 * colour. Whether rank and level appear is read from the theme once, in the constructor. bind
 * fills the views from the user's gamification and makes the row open the user's profile.
 */
package app.feed.holders;

import android.view.View;
import android.widget.TextView;

import com.ammo.runtime.tv.R;
import com.codes.entity.CODESContentObject;
import com.codes.entity.UserInfo;
import com.codes.entity.row.Gamification;
import com.codes.entity.row.Level;
import com.codes.ui.view.custom.LevelBadge;
import com.codes.ui.view.custom.RankView;

import app.main.ui.util.ViewUtils;
import app.remoteconfig.AppTheme;
import app.ui.style.FontStyles;
import app.ui.style.ScreenUtils;

public class UserStatsViewHolder extends InlineViewHolder {
    public boolean showLevel;
    public boolean showRank;
    public RankView rankView;
    public LevelBadge levelBadge;
    public TextView userNameView;

    public UserStatsViewHolder(InlineConfig config) {
        super(applyType(config, InlineType.USER_STATS));
        // Both flags default to false when no theme settings exist, which hides rank and level.
        showLevel = settings.map(AppTheme::isLeaderboardShowLevel).orElse(false);
        showRank = settings.map(AppTheme::isLeaderboardShowRank).orElse(false);
        rankView = itemView.findViewById(R.id.rankView);
        levelBadge = itemView.findViewById(R.id.levelBadge);
        userNameView = itemView.findViewById(R.id.userNameView);

        // configure the layout
        View container = itemView.findViewById(R.id.item_layout);
        if (container != null) {
            container.setBackgroundColor(secondaryColor);
        }

        FontStyles.Style primary = themeManager.getPrimaryStyle();

        // The name uses the primary style plus linkColor. Rank, badge and name all get the same
        // basePadding.
        ViewUtils.applyTextStyle(userNameView, primary, linkColor);
        // This uniform padding stays on the badge only until bind applies its own padding while
        // levels are shown.
        ScreenUtils.setPadding(rankView, basePadding);
        ScreenUtils.setPadding(levelBadge, basePadding);
        ScreenUtils.setPadding(userNameView, basePadding);
    }

    private static InlineConfig applyType(InlineConfig config, InlineType type) {
        config.type = type;
        return config;
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);

        // Content that isn't a UserInfo leaves the previous rank, name, badge and click listener
        // in place.
        if (!(content instanceof UserInfo)) {
            return;
        }
        UserInfo userInfo = (UserInfo) content;

        if (showRank) {
            // A user without gamification gets a null rank, the same as when ranks are turned off.
            String rank = userInfo.getGamification().map(Gamification::getRank).orElse(null);
            rankView.setRank(rank);
        } else {
            rankView.setRank(null);
        }
        userNameView.setText(userInfo.getUsername());
        if (!showLevel) {
            levelBadge.setVisibility(View.GONE);
        } else {
            levelBadge.setVisibility(View.VISIBLE);
            // With no level, the badge is hidden.
            Level level = userInfo.getGamification().map(Gamification::getLevel).orElse(null);
            if (level != null) {
                levelBadge.setLevel(level);
            } else {
                levelBadge.setVisibility(View.GONE);
            }

            // Sets basePadding once, half of basePadding twice and 0 once; with a basePadding of
            // 16 the halves are 8. This runs even when the badge was just hidden.
            ScreenUtils.setPadding(levelBadge, basePadding, basePadding / 2, 0, basePadding / 2);
        }
        itemView.setOnClickListener(null);
        // Each bind installs a new listener holding this user, so a recycled row doesn't open the
        // previous user's profile.
        itemView.setOnClickListener(new UserProfileClickListener(userInfo));
    }

}
