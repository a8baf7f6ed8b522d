/*
 * Shows a hashtag row: a thumbnail plus body text holding the tag name as a tappable link and its
 * post count on the next line. The constructor forces the config type to HASHTAG before the base
 * constructor runs, then styles and pads the body text. When a user image radius is set, it also
 * rounds and pads the image frame. bind fills both views from a hashtag item, and this holder is
 * the link listener whose openLink hands the parsed URI to the navigator.
 */
package app.feed.holders;

import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.ammo.runtime.tv.R;
import com.codes.entity.CODESContentObject;
import com.codes.entity.social.HashTag;
import com.codes.ui.view.custom.RoundRectLayout;

import app.main.core.navigation.UserProfileNavigator;
import app.ui.style.LinkActionListener;
import app.ui.style.ScreenUtils;
import app.main.text.markup.LinkMarkupBuilder;
import app.main.ui.util.ViewUtils;

public class HashTagViewHolder extends InlineViewHolder implements LinkActionListener {
    public TextView bodyText;
    public ImageView hashTagImageView;


    public HashTagViewHolder(InlineConfig config) {
        super(withType(config, InlineType.HASHTAG));
        hashTagImageView = itemView.findViewById(R.id.thumbnailImageView);

        bodyText = itemView.findViewById(R.id.bodyView);
        ViewUtils.applyStyle(bodyText, themeManager.getSecondaryStyle());

        if (itemView != null) {
            itemView.setBackgroundColor(secondaryColor);
        }
        ScreenUtils.setPadding(bodyText, basePadding);


        // A radius of 0 leaves the image frame unrounded and unpadded; any other value rounds its
        // corners and pads it, with the third padding argument set to 0.
        if (userImageRadius != 0) {
            RoundRectLayout imageLayout = itemView.findViewById(R.id.imageLayout);
            imageLayout.setCornerRadius(userImageRadius);
            ScreenUtils.setPadding(imageLayout, basePadding, basePadding, 0, basePadding);

        }
    }

    // Sets the item type on the config before it reaches the base constructor.
    private static InlineConfig withType(InlineConfig config, InlineType type) {
        config.type = type;
        return config;
    }


    @Override
    public void bind(int position, CODESContentObject item) {
        super.bind(position, item);
        // Items that are not hashtags keep only what the base bind set.
        if (!(item instanceof HashTag)) {
            return;
        }
        HashTag hashTag = (HashTag) item;
        imageLoader.load(hashTag.getThumbnailUrl(), hashTagImageView, 2131231409);

        LinkMarkupBuilder link = new LinkMarkupBuilder();
        link.put("text", hashTag.getName());
        link.put("link", "hashtag://" + hashTag.getId());
        // The link markup fills the first line and the child count the second, so a count of 3
        // ends the text with "3 posts".
        bodyText.setText(ViewUtils.linkifyText(String.format("%1$s\n%2$s posts", link.toString(), hashTag.getChildren()), this, linkColor));
        // LinkMovementMethod is what makes the link spans in the text respond to taps.
        bodyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void openLink(String link) {
        UserProfileNavigator.openUri(Uri.parse(link));
    }


}
