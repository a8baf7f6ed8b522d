/*
 * Builds the app's side menu from the configuration's nav tabs and menu items plus the account
 * items, and turns item clicks into listener calls. Subclasses supply the layouts, sizes and open
 * and close behaviour. bindView sets the shared state first: activity, listener, containers,
 * colours and width. It then calls applyBackground, populateItems and revealDrawer, so those hooks
 * can rely on that state. bindItem inflates each item view, and the caller adds it to
 * itemContainer.
 */
package app.drawer;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.UserInfo;

import app.core.AccountManager;
import app.core.constants.AppConstants;
import app.core.user.UserSettings;
import app.main.core.navigation.UserProfileNavigator;
import app.main.ui.util.ViewUtils;
import app.remoteconfig.AppTheme;
import app.remoteconfig.NavItem;
import app.remoteconfig.NavTab;

import java.util.Optional;

/**
 * The app's menu: the sections and menu items of the configuration, and the account items. Items
 * tell the listener what was chosen.
 */
public abstract class BaseDrawerMenu {
    public int menu;
    public int baseWidth;
    /**
     * True on a TV device; the app's configuration is read once, when the menu is created.
     */
    public final boolean isTv = (App.instance.getResources().getConfiguration().uiMode
            & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    public boolean useTvIcons;
    public ViewGroup itemContainer;
    public int menuColor;
    public int focusedTextColor;
    public int textColor;
    public View host;
    /**
     * Captured when the menu is constructed, and bindView takes its colours from this value rather
     * than reading the theme again.
     */
    public Optional<AppTheme> theme = AccountManager.getTheme();
    public AppCompatActivity activity;
    public DrawerHost.Listener listener;

    public abstract int resolveWidth();

    public abstract void attachDrawerView();

    public abstract void applyBackground();

    public abstract int getDrawerWidth();

    public abstract int getLayoutRes();

    public abstract int getFullWidth();

    public abstract void populateItems();

    public abstract void openDrawer();

    public abstract boolean closeDrawer();

    public abstract void revealDrawer();

    public abstract void onStop();

    public abstract int getContentLayout();

    public abstract void refresh();

    public abstract int getOpenWidth();

    public abstract void onStart();

    public abstract int getItemLayout();

    public abstract boolean onBackPressed();

    public abstract NavItem createLogoutItem();

    public abstract void setListener(DrawerHost.Listener listener);

    public void bindView(AppCompatActivity activity, DrawerHost.Listener listener) {
        this.activity = activity;
        this.listener = listener;
        host = activity.findViewById(R.id.content_layout);
        itemContainer = activity.findViewById(R.id.drawer_items);
        // Both widths start at 280 dp converted to pixels, so 840 px at 3x density.
        menu = baseWidth = ViewUtils.dpToPx(AppConstants.DRAWER_WIDTH_DEFAULT);
        menuColor = theme.map(AppTheme::resolveMenuBackgroundColor).orElse(Color.BLACK);
        textColor = theme.map(AppTheme::resolveMenuSectionTitleColor).orElse(Color.WHITE);
        focusedTextColor = theme.map(AppTheme::resolveMenuIndicatorColor).orElse(Color.WHITE);
        useTvIcons = theme.map(AppTheme::isMenuSectionIconsEnabled).orElse(false);
        // The colours and containers are set above because populateItems builds item views that
        // use them.
        applyBackground();
        populateItems();
        revealDrawer();
        // Focus leaving the open menu, as Back hands it to the content, closes the menu.
        host.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
            if (!itemContainer.hasFocus()) {
                closeDrawer();
            }
        });
    }

    public View findView(int id) {
        return activity.findViewById(id);
    }

    public String getString(int id) {
        return activity.getString(id);
    }

    /** The header shown beside the open menu: the app's name. */
    public View createHeaderView() {
        TextView header = new TextView(activity);
        header.setText(R.string.app_name);
        header.setTextColor(textColor);
        return header;
    }

    /** The signed-in user's profile and the logout item. */
    public void addAccountItems() {
        // Needs a signed-in user, because the profile item shows that user's username.
        UserInfo user = UserSettings.getUserInfo();
        itemContainer.addView(createItemView(new NavItem(null, user.getUsername(),
                UserProfileNavigator.buildLink("profile"), null)));
        itemContainer.addView(createItemView(createLogoutItem()));
    }

    /** One item per nav-tab section, then the configuration's menu items. */
    public void addMenuItems() {
        for (NavTab tab : AccountManager.getNavTabs()) {
            // A tab without a section gets no item, and every other tab links to its section.
            if (tab.getSection() != null) {
                itemContainer.addView(createItemView(new NavItem(tab.getAuthenticatedIconByType(NavTab.IconType.ICON),
                        tab.getTitle(), UserProfileNavigator.buildLink(tab.getSection()), null)));
            }
        }
        for (NavItem item : AccountManager.getMenuItems()) {
            itemContainer.addView(createItemView(item));
        }
    }

    public NavTab findSection(String authority) {
        for (NavTab tab : AccountManager.getNavTabs()) {
            // A null authority matches no tab and gives null, as does an unknown section.
            if (authority != null && authority.equals(tab.getSection())) {
                return tab;
            }
        }
        return null;
    }

    public View createItemView(NavItem item) {
        View view = bindItem(getItemLayout(), item.getTitle(), getItemIcon(item));
        // The click hands the item's link to the listener that bindView stored.
        view.setOnClickListener(v -> listener.openLink(item.getLink()));
        return view;
    }

    public View createSectionView(String title, String icon, String link, NavTab section) {
        int iconId = ViewUtils.getDrawableId(activity, icon);
        // An icon name that resolves to no drawable falls back to getItemIcon, which subclasses
        // may override. Clicks open the section at position 0.
        View view = bindItem(getLayoutRes(), title, iconId != 0 ? iconId : getItemIcon(new NavItem(icon, title, link, null)));
        view.setOnClickListener(v -> listener.showSection(section, 0));
        return view;
    }

    @DrawableRes
    public int getItemIcon(NavItem item) {
        return ViewUtils.getDrawableId(activity, item.getIcon());
    }

    private View bindItem(int layout, String title, int icon) {
        // Inflated against itemContainer to get its layout params but not attached to it; callers
        // add the view.
        View view = LayoutInflater.from(activity).inflate(layout, itemContainer, false);
        TextView titleView = view.findViewById(R.id.tvTitle);
        // Layouts without a title view or an image view are still accepted, and the missing part
        // is skipped.
        if (titleView != null) {
            titleView.setText(title);
            titleView.setTextColor(textColor);
        }
        ImageView imageView = view.findViewById(R.id.itemImageView);
        if (imageView != null) {
            imageView.setImageResource(icon);
            // An icon id of 0 hides the image, and INVISIBLE keeps its space in the layout.
            imageView.setVisibility(icon == 0 ? View.INVISIBLE : View.VISIBLE);
        }
        // Focusable so that items can be reached with a D-pad or keyboard as well as by touch.
        view.setFocusable(true);
        view.setClickable(true);
        return view;
    }

}
