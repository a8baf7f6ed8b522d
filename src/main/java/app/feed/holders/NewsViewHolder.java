/*
 * Binds a news item on top of the base news holder, either through its first attached package or
 * as the news itself. With a package, it maps the package's object type to a type icon and copies
 * a usable news thumbnail onto the package. It then binds the package and shows the icon only when
 * the theme enables type icons and a match was found. Every bind ends by applying the rounded
 * style to the item layout.
 */
package app.feed.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ammo.runtime.tv.R;
import com.codes.entity.CODESContentObject;
import com.codes.entity.News;
import com.codes.ui.view.custom.RoundRectLayout;

import app.remoteconfig.AppTheme;

public class NewsViewHolder extends BaseNewsViewHolder {
    /**
     * Field initialisers run after the super constructor, so itemView and settings are already
     * available here.
     */
    public final ImageView typeIconView = itemView.findViewById(R.id.type_icon);
    public final boolean showTypeIcon = settings
            .map(AppTheme::isNewsTypeIconEnabled)
            .orElse(Boolean.FALSE);


    public NewsViewHolder(InlineConfig config) {
        super(withType(config, InlineType.NEWS));
        setupLayout();
        setupViews();
    }

    // Sets the item type on the config before it reaches the base constructor.
    private static InlineConfig withType(InlineConfig config, InlineType type) {
        config.type = type;
        return config;
    }

    @Override
    public void bind(int position, CODESContentObject object) {
        News news = (News) object;
        if (!news.getPackages().isEmpty()) {
            CODESContentObject child = news.getPackages().get(0);
            int typeIcon = 0;
            // Types without a case keep typeIcon at 0; the old image is then left in place, and
            // the icon view is hidden when type icons are enabled.
            switch (child.getObjectType().ordinal()) {
                case 1:
                    typeIcon = 2131231344;
                    break;
                case 2:
                    typeIcon = 2131231339;
                    break;
                case 4:
                    typeIcon = 2131231340;
                    break;
                case 5:
                    typeIcon = 2131231338;
                    break;
                case 13:
                    typeIcon = 2131231337;
                    break;
            }
            if (typeIcon > 0) {
                typeIconView.setImageResource(typeIcon);
            }

            // Use the news thumbnail for the child when the news has one
            if (!TextUtils.isEmpty(news.getThumbnailUrl()) && news.getThumbnailUrl().length() > 1) {
                child.setThumbnailUrl(news.getThumbnailUrl());
            }

            // The base bind receives the package, so the row shows the package's fields with any
            // copied thumbnail.
            super.bind(position, child);
            if (showTypeIcon) {
                // When type icons are disabled, this branch leaves the icon's visibility
                // untouched.
                typeIconView.setVisibility(typeIcon > 0 ? View.VISIBLE : View.GONE);
            }
        } else {
            super.bind(position, news);
            // With no package, the type icon is hidden whatever the theme setting.
            typeIconView.setVisibility(View.GONE);
        }
        // item_layout must be a RoundRectLayout for this cast to succeed.
        applyRoundedStyle((RoundRectLayout) itemView.findViewById(R.id.item_layout));
    }
}
