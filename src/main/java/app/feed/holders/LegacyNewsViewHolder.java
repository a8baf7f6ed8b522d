/*
 * Binds a news item either through its first attached package or, when it has none, as the news
 * itself. For a package, it picks a type icon from the package's object type and copies a usable
 * news thumbnail onto the package. It then binds the package through the base holder and, under a
 * feed flag, updates the thumbnail height. The info icon is hidden in both branches.
 */
package app.feed.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ammo.runtime.tv.R;
import com.codes.entity.CODESContentObject;
import com.codes.entity.News;

import app.remoteconfig.AppTheme;

public class LegacyNewsViewHolder extends InlineViewHolder {
    public ImageView typeIconView;
    /**
     * Read once per holder from the optional theme settings; absent settings give false.
     */
    public boolean showTypeIcon = settings
            .map(AppTheme::isNewsTypeIconEnabled)
            .orElse(Boolean.FALSE);


    public LegacyNewsViewHolder(InlineConfig config) {
        super(withType(config, InlineType.NEWS));
        updateLayout();
        typeIconView = itemView.findViewById(R.id.type_icon);
    }

    // Sets the item type on the config before it reaches the base constructor.
    private static InlineConfig withType(InlineConfig config, InlineType type) {
        config.type = type;
        return config;
    }


    @Override
    public void bind(int position, CODESContentObject object) {
        News news = (News) object;
        // Only the first package is used; any further packages are ignored.
        if (!news.getPackages().isEmpty()) {
            CODESContentObject child = news.getPackages().get(0);
            int typeIcon = 0;
            // Keyed on enum ordinals. Other types get no icon.
            switch (child.getObjectType().ordinal()) {
                case 5:
                    typeIcon = 2131231338;
                    break;
                case 1:
                    typeIcon = 2131231344;
                    break;
                case 13:
                    typeIcon = 2131231337;
                    break;
                case 2:
                    typeIcon = 2131231339;
                    break;
                case 4:

                    typeIcon = 2131231340;
                    break;
                default:
                    break;
            }
            typeIconView.setImageResource(typeIcon);
            // A thumbnail of one character or less is not copied, so the package keeps its own;
            // for example, "x" is skipped.
            if (!TextUtils.isEmpty(news.getThumbnailUrl()) && news.getThumbnailUrl().length() > 1) {
                child.setThumbnailUrl(news.getThumbnailUrl());
            }

            if (showTypeIcon) {
                typeIconView.setVisibility(View.VISIBLE);
            }

            // The base bind gets the package rather than the news, so the row shows the package's
            // fields with the copied thumbnail.
            super.bind(position, child);

            if (FeedFlags.ENABLED) {
                updateThumbnailHeight(child);
            }
        } else {
            super.bind(position, news);
            typeIconView.setVisibility(View.GONE);
        }
        // Set after the base bind, so it overrides whatever visibility that bind gave the info
        // icon.
        infoIcon.setVisibility(View.GONE);
    }
}
