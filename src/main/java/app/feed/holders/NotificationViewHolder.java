/*
 * Shows a notification row with the first subject's avatar, the first package's thumbnail and a
 * body text whose links call back into this holder. The constructor sets the type, styles and pads
 * the views and rounds the avatar frame when a radius is set. It also sizes the avatar from the
 * secondary text size. bind tints the background for notifications newer than the stored last
 * access time. Because holders are reused, it resets and then refills the avatar and package views
 * before linkifying the body. openLink passes the parsed URI to the navigator.
 */
package app.feed.holders;

import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ammo.runtime.tv.R;
import com.codes.entity.CODESContentObject;
import com.codes.entity.UserInfo;
import com.codes.entity.social.Notification;
import com.codes.ui.view.custom.RoundRectLayout;

import app.main.core.navigation.UserProfileNavigator;
import app.ui.style.FeatureFlags;
import app.ui.style.LinkActionListener;
import app.ui.style.ScreenUtils;
import app.main.ui.util.ViewUtils;

public class NotificationViewHolder extends InlineViewHolder implements LinkActionListener {
    /**
     * The action text color at 15% alpha, computed once per holder and used as the unread tint.
     */
    public final int highlightColor;
    public ImageView userImageView;
    public TextView bodyText;
    public ImageView packageImageView;
    public RoundRectLayout packageImageLayout;

    public NotificationViewHolder(InlineConfig config) {
        super(withType(config, InlineType.NOTIFICATION));

        userImageView = itemView.findViewById(R.id.userImageView);
        bodyText = itemView.findViewById(R.id.bodyView);
        packageImageView = itemView.findViewById(R.id.packageImageView);
        packageImageLayout = itemView.findViewById(R.id.packageImageLayout);
        ViewUtils.applyStyle(bodyText, themeManager.getSecondaryStyle());

        highlightColor = ViewUtils.colorWithAlpha(actionTextColor, 0.15f);

        ScreenUtils.setDividerColor(itemView, R.id.item_layout, secondaryColor);
        ScreenUtils.setPadding(bodyText, 0, basePadding, basePadding, basePadding);
        ScreenUtils.setPadding(packageImageLayout, 0, basePadding, basePadding, basePadding);

        // Without a radius, the avatar frame is neither rounded nor padded.
        if (userImageRadius != 0f) {
            RoundRectLayout userImageLayout = itemView.findViewById(R.id.userImageLayout);
            userImageLayout.setCornerRadius(userImageRadius);
            ScreenUtils.setPadding(userImageLayout, basePadding);
        }


        // Avatar size follows the secondary text size
        float textSize = themeManager.getSecondaryStyle().size;
        // The size is 3.6 times the text size in dp: a size of 14 gives (14 × 0.2 + 14) × 3 = 50.4
        // dp, then converted to whole pixels.
        int avatarSize = ViewUtils.dpToPx((themeManager.getSecondaryStyle().size * 0.2F + textSize) * 3.0F);
        userImageView.getLayoutParams().width = avatarSize;
        userImageView.getLayoutParams().height = avatarSize;


    }

    // Sets the item type on the config before it reaches the base constructor.
    private static InlineConfig withType(InlineConfig config, InlineType type) {
        config.type = type;
        return config;
    }


    @Override
    public void bind(int position, CODESContentObject object) {
        super.bind(position, object);
        if (!(object instanceof Notification)) {
            return;
        }
        Notification notification = (Notification) object;
        long date = notification.getDateInMillis();
        // A notification is unread only when it has a positive time later than the stored last
        // access. With no stored value, the default -1 makes every positively dated one unread;
        // for example, 2000 against a stored 1500 is unread.
        boolean isUnread = date > 0 && date > FeatureFlags.getLong("last_notification_access", -1L);
        if (isUnread) {
            // The tint is drawn over the background with SRC_ATOP and cleared in the other branch,
            // so a reused row loses an earlier tint.
            itemView.getBackground().setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            itemView.getBackground().clearColorFilter();
        }


        // Without a user subject the avatar is the placeholder and opens nothing.
        userImageView.setOnClickListener(null);
        imageLoader.load(null, userImageView, 2131231369);
        if (!notification.getSubjects().isEmpty()) {
            CODESContentObject subject = notification.getSubjects().get(0);
            if (subject instanceof UserInfo) {
                UserInfo user = (UserInfo) subject;
                userImageView.setOnClickListener(null);
                imageLoader.load(user.getAvatar(), userImageView, 2131231369);
                // Only a UserInfo subject gets an avatar and a tap handler; other subjects keep
                // the placeholder with no handler.
                userImageView.setOnClickListener(new UserProfileClickListener(user));
            }
        }

        if (!notification.getPackages().isEmpty()) {
            CODESContentObject pkg = notification.getPackages().get(0);
            // Made visible here because a previous bind may have hidden it.
            packageImageLayout.setVisibility(View.VISIBLE);
            // A user package gets the rounded frame and center crop only when a radius is set; any
            // other package is fit centered.
            if (pkg instanceof UserInfo) {
                if (userImageRadius != 0f) {
                    packageImageLayout.setCornerRadius(userImageRadius);
                    packageImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } else {
                packageImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            imageLoader.load(pkg.getThumbnailUrl(), packageImageView);
            // A new listener per bind replaces the one left from the previous item.
            packageImageView.setOnClickListener(new PackageClickListener(pkg));
        } else {
            packageImageLayout.setVisibility(View.GONE);
        }


        // This holder is passed as the link listener, with links drawn in linkColor.
        bodyText.setText(ViewUtils.linkifyText(notification.getBody(), this, linkColor));
        bodyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void openLink(String link) {
        UserProfileNavigator.openUri(Uri.parse(link));
    }


}
