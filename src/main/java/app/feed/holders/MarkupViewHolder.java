/*
 * Shows a markup item as a stats row in one of three layouts: a button when it has a link, an icon
 * with a value beside it, or a title with an optional value. The constructor sets the item type,
 * finds every child view and styles them from the theme. It also sets divider visibility and the
 * background from the optional settings. bind chooses the layout from the link and icon fields and
 * switches view visibility to match. notifyClick opens the link URL for markup items only.
 */
package app.feed.holders;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.ammo.runtime.tv.R;
import com.codes.entity.CODESContentObject;
import com.codes.entity.Markup;
import com.codes.entity.ObjectType;

import app.main.core.navigation.UserProfileNavigator;
import app.remoteconfig.AppTheme;
import app.ui.style.FontStyles;
import app.ui.style.ScreenUtils;
import app.main.ui.util.ViewUtils;

public class MarkupViewHolder extends InlineViewHolder {
    public static final int DEFAULT_OFFSET = 0;
    public ImageView iconView;
    public TextView titleButton;
    public TextView titleView;
    public View iconLayout;
    public View itemLayoutView;
    public TextView iconValueView;
    public TextView valueView;
    /**
     * Field initialisers run after the super constructor, so themeManager is already set when
     * these styles and the color are read.
     */
    public FontStyles.Style titleStyle = themeManager.getPrimaryStyle();
    public FontStyles.Style valueStyle = themeManager.getSecondaryStyle();
    public int menuCellColor = themeManager.getMenuCellStyle().color;


    public MarkupViewHolder(InlineConfig config) {
        super(withType(config, InlineType.MARKUP));
        // Dividers show only when settings exist and enable them; VisibilityMapper turns the flag
        // into a visibility value, and missing settings give GONE.
        ScreenUtils.setDividerVisibility(itemView, R.id.view_divider, settings
                .map(AppTheme::isStatsDividersEnabled)
                .map(VisibilityMapper.INSTANCE)
                .orElse(View.GONE));
        iconLayout = itemView.findViewById(R.id.iconLayout);
        iconView = itemView.findViewById(R.id.iconView);
        iconValueView = itemView.findViewById(R.id.iconValueView);
        itemLayoutView = itemView.findViewById(R.id.item_layout);
        titleView = itemView.findViewById(R.id.titleView);
        valueView = itemView.findViewById(R.id.valueView);
        titleButton = itemView.findViewById(R.id.titleButton);
        updateLayout();
        ViewUtils.applyStyle(titleButton, titleStyle, contrastColor);
        titleButton.setBackgroundColor(actionTextColor);
        ViewUtils.applyStyle(titleView, titleStyle, menuCellColor);
        // The title shrinks to fit, between 8sp and the title style size in 2sp steps; a style
        // size of 16 allows 8, 10, 12, 14 and 16.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView, 8, titleStyle.size, 2, TypedValue.COMPLEX_UNIT_SP);
        ViewUtils.applyStyle(valueView, valueStyle, menuCellColor);
        // The icon value uses the title style in the contrast color, like the button, rather than
        // the menu cell color.
        ViewUtils.applyStyle(iconValueView, titleStyle, contrastColor);
        // Drops the extra top and bottom font padding around the value text.
        iconValueView.setIncludeFontPadding(false);

        ScreenUtils.setPadding(titleView, basePadding);
        // Without settings, the row background is transparent.
        itemView.setBackgroundColor(settings
                .map(AppTheme::resolveStatsBackgroundColor)
                .orElse(Color.TRANSPARENT));
    }

    // Sets the item type on the config before it reaches the base constructor.
    private static InlineConfig withType(InlineConfig config, InlineType type) {
        config.type = type;
        return config;
    }

    @Override
    public void notifyClick(View v, CODESContentObject object) {
        // Taps on objects that are not markup do nothing.
        if (ObjectType.MARKUP.isTypeFor(object)) {
            Markup item = (Markup) object;
            UserProfileNavigator.openUrl(item.getLink());
        }
    }

    @Override
    public void bind(int position, CODESContentObject item) {
        super.bind(position, item);
        // The base bind runs for every item; only markup items get the layout choice below.
        if (!ObjectType.MARKUP.isTypeFor(item)) {
            return;
        }
        final Markup markup = (Markup) item;
        // A link switches to button mode: icon, title and value are hidden, and the horizontal
        // padding is doubled. For example, a base padding of 8 gives 16 left and right and 8 top
        // and bottom.
        if (!TextUtils.isEmpty(markup.getLink())) {
            iconLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            valueView.setVisibility(View.GONE);
            titleButton.setVisibility(View.VISIBLE);
            titleButton.setText(markup.getName());
            ScreenUtils.setPadding(itemLayoutView, basePadding * 2, basePadding, basePadding * 2, basePadding);
        } else {
            titleButton.setVisibility(View.GONE);
            // Uniform padding here undoes the doubled horizontal padding a previous link item may
            // have left on this reused view.
            ScreenUtils.setPadding(itemLayoutView, basePadding);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(markup.getName());

            String icon = markup.getIcon();
            if (!TextUtils.isEmpty(icon)) {
                iconLayout.setVisibility(View.VISIBLE);
                valueView.setVisibility(View.GONE);
                // The icon string from the item is turned into a drawable id using the item view's
                // context.
                iconView.setImageResource(ViewUtils.getDrawableId(itemView.getContext(), icon));
                String value = item.getDescriptionOrBrief();
                // The value, or nothing, beside the icon.
                if (!TextUtils.isEmpty(value)) {
                    iconValueView.setText(value);
                } else {
                    iconValueView.setText(null);
                }

            } else {
                iconLayout.setVisibility(View.GONE);
                String value = item.getDescriptionOrBrief();
                // With no value, the title uses the title style's typeface and size and the value
                // view is hidden. With a value, the title drops to the value style and the padded
                // value view is shown.
                if (TextUtils.isEmpty(value)) {
                    // Typeface and size are set in both branches because a reused view may still
                    // carry the other branch's style.
                    titleView.setTypeface(titleStyle.typeface);
                    titleView.setTextSize(titleStyle.size);
                    valueView.setVisibility(View.GONE);
                } else {
                    valueView.setText(value);
                    ScreenUtils.setPadding(valueView, basePadding);
                    valueView.setVisibility(View.VISIBLE);
                    titleView.setTypeface(valueStyle.typeface);
                    titleView.setTextSize(valueStyle.size);
                }

            }


        }
    }
}
