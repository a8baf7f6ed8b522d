/*
 * Shows a category as a full-width tile. The whole item gets the secondary colour, the title is
 * white in the primary style, and an optional colour stripe comes from the category's own colour.
 * The thumbnail is sized to a third of the screen width. Its image URLs are borrowed from the
 * category's first package before the base class loads them.
 */
package app.feed.holders;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ammo.runtime.tv.R;
import com.codes.entity.CODESContentObject;
import com.codes.entity.social.CODESCategory;

import app.main.ui.util.ViewUtils;
import app.remoteconfig.AppTheme;

public class CategoryViewHolder extends InlineViewHolder {
    /**
     * Read once per holder from the theme settings; with no settings the stripe stays off.
     */
    public final boolean colorEnabled = settings.map(AppTheme::isCategoryColorStripeEnabled).orElse(false);
    public TextView titleView;
    public View colorStripe;

    public CategoryViewHolder(InlineConfig config) {
        super(applyType(config, InlineType.CATEGORY));
        // Unlike the other holders, the whole itemView gets the secondary colour background.
        if (itemView != null) {
            itemView.setBackgroundColor(secondaryColor);
        }
        titleView = itemView.findViewById(R.id.body);
        colorStripe = itemView.findViewById(R.id.colorStripe);
        ViewUtils.applyStyle(titleView, themeManager.getPrimaryStyle());
        // Set after applyStyle, so white overrides whatever colour the primary style carries.
        titleView.setTextColor(Color.WHITE);
    }

    private static InlineConfig applyType(InlineConfig config, InlineType type) {
        config.type = type;
        return config;
    }
    /**
     * Allocates thumbnail size for given content
     *
     * @param content the content to allocate thumbnail for
     */
    @Override
    public void updateThumbnailHeight(CODESContentObject content) {
        // Example: a 1080-pixel screen gives a height of 360 and a width of 1080; a 1000-pixel
        // screen gives a height of 333 after truncation.
        int size = SCREEN_WIDTH;
        float itemSize = size / 3f;
        int imageHeight = (int) (itemSize);
        int imageWidth = size;

        if (thumbnailView != null) {
            // Width is written only when the height changes. A width changed elsewhere while the
            // height already matches stays as it is.
            if (imageHeight != thumbnailView.getLayoutParams().height) {
                thumbnailView.getLayoutParams().height = imageHeight;
                thumbnailView.getLayoutParams().width = imageWidth;
            }
        }
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);

        // Non-category content keeps the title and stripe from any earlier bind, since nothing
        // below runs.
        if (!(content instanceof CODESCategory)) {
            return;
        }

        updateThumbnailHeight(content);

        CODESCategory category = (CODESCategory) content;
        titleView.setText(category.getName());
        // An empty colour string still shows the stripe, which keeps whatever background it
        // already had.
        if (colorEnabled && category.getColor() != null) {
            if (!TextUtils.isEmpty(category.getColor())) {
                colorStripe.setBackgroundColor(ViewUtils.parseColor(category.getColor()));
            }
            colorStripe.setVisibility(View.VISIBLE);
        } else {
            colorStripe.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadThumbnail(CODESContentObject content, boolean widescreenImage) {
        // getPackages must not return null. The first package's thumbnail URLs overwrite the
        // content's own, and that change stays on the object after this call. With no packages,
        // the content's own URLs are loaded.
        if (!content.getPackages().isEmpty()) {
            CODESContentObject child = content.getPackages().get(0);
            content.setThumbnailUrl(child.getThumbnailUrl());
            content.setWidescreenThumbnailUrl(child.getWidescreenThumbnailUrl());
        }
        super.loadThumbnail(content, widescreenImage);
    }
}
