/*
 * Side navigation menu that, on TV, is a narrow rail that expands to show item titles; on other
 * devices it hides drawerView, only tints the background, and opening or closing does nothing.
 * bindView reads sizes and alignment from the theme and builds the icon table. populateItems
 * rebuilds the item views, records them in itemViews and wraps them in a DrawerItemList whose key
 * listener closes the drawer when an item is chosen. isOpen is the shared state: openDrawer and
 * closeDrawer flip it, animate drawerView between drawerWidthPx and expandedWidth, then restyle
 * every item and the header, which read isOpen to pick their alpha.
 */
package app.drawer;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Guideline;

import com.ammo.runtime.tv.R;

import app.core.AccountManager;
import app.main.core.navigation.UserProfileNavigator;
import app.remoteconfig.AppTheme;
import app.remoteconfig.NavItem;
import app.remoteconfig.NavTab;
import app.core.user.UserSettings;
import app.main.ui.util.ViewUtils;
import app.widget.FocusNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import timber.log.Timber;

public class SideMenuDrawer extends BaseDrawerMenu {

    /** One percent of the screen width, in pixels. */
    public static final float onePercent = Resources.getSystem().getDisplayMetrics().widthPixels / 100f;

    /**
     * Root drawer view found by bindView; it is null until then, so animateDrawerWidth skips the
     * animation before binding.
     */
    public View drawerView = null;
    /**
     * Sections of the account's nav tabs, rebuilt in populateItems; createItemView renders a link
     * whose authority is in this set as a section view.
     */
    public Set<String> navAuthorities = Collections.emptySet();
    /**
     * Focus navigator over itemViews, replaced by each populateItems; openDrawer guards against it
     * being null before the first one.
     */
    public FocusNavigator adapter = null;
    /**
     * Every view made by createItemView, in creation order; populateItems clears it first so a
     * rebuild leaves no stale entries.
     */
    public final List<View> itemViews = new ArrayList<>();
    /**
     * Expanded state, used only on TV; updateItemFocus and updateHeaderAlpha read it to choose
     * alphas.
     */
    public boolean isOpen = false;
    /**
     * Generated once per instance so that updateHeaderAlpha can find the header after
     * attachDrawerView tags it.
     */
    public int drawerViewId = View.generateViewId();

    /**
     * Set from the theme in bindView. drawerWidthPx is the collapsed width used for the drawer,
     * the header padding and the item guideline. expandedWidth is the width openDrawer animates
     * to. widthPercent is a share of the screen width that scaledWidth adds.
     */
    public int marginPx, widthPercent, drawerWidthPx, expandedWidth;
    /**
     * Fraction of drawerWidthPx used as the open width; it defaults to 0.33 when the theme gives
     * none.
     */
    public float widthRatio;

    /**
     * Maps exact item links to TV icons; built in bindView and read by IconResolver.
     */
    public Map<String, Integer> iconMap;
    /**
     * Only "top" and "bottom" are recognised; any other value centres the list vertically.
     */
    public String gravity;

    @Override
    public int resolveWidth(){
        return scaledWidth(menu);
    }

    @Override
    public void attachDrawerView(){
        // The header is tagged with drawerViewId and padded at its start by the collapsed width.
        // Because populateItems calls this after addMenuItems, the header comes after the items.
        final View drawer = createHeaderView();
        drawer.setId(drawerViewId);
        drawer.setPadding(drawerWidthPx,0,0,0);
        itemContainer.addView(drawer);
    }

    @Override
    public void applyBackground(){
        // On TV the left part gets the solid menu colour at the collapsed width, and the right
        // part a gradient of three colours ending in transparent. The optional background view is
        // shown only if the layout has it.
        if(isTv) {
            @ColorInt int darkerColor = ViewUtils.darkenColor(menuColor, 0.9f);
            @ColorInt int fadingColor = ViewUtils.fadeColor(darkerColor, 0.9f);
            drawerView.findViewById(R.id.background_menu_left).getLayoutParams().width = drawerWidthPx;
            drawerView.findViewById(R.id.background_menu_left).setBackgroundColor(menuColor);
            final int[] backgroundGradientColors = { darkerColor, fadingColor ,Color.TRANSPARENT};
            drawerView.findViewById(R.id.background_menu_right).setBackground(
                    ViewUtils.createGradient(backgroundGradientColors, true));
            final View backgroundView = drawerView.findViewById(R.id.side_menu_background_view);
            if(backgroundView != null){
                backgroundView.setVisibility(View.VISIBLE);
            }
        }else{
            // Off TV only the mainDrawer background is tinted; if that view is missing, the step
            // is skipped.
            final View backgroundView = findView(R.id.mainDrawer);
            if(backgroundView != null){
                backgroundView.setBackgroundColor(menuColor);
            }
        }
    }

    @Override
    public int getDrawerWidth(){
        // On TV this is drawerWidthPx × widthRatio; elsewhere it is the full width.
        if (isTv) {
            return getOpenWidth();
        } else {
            return getFullWidth();
        }
    }

    @Override
    public int getLayoutRes() {
        return isTv ? R.layout.item_tv_section_drawer : R.layout.item_section_drawer;
    }

    @Override
    public int getFullWidth(){
        return scaledWidth(baseWidth);
    }

    public final int scaledWidth(int width){
        // Off TV the argument is returned unchanged. On TV the argument is ignored and the result
        // is drawerWidthPx × widthRatio plus widthPercent percent of the screen width, truncated.
        // For example, on a 1920 px screen: 100 × 0.33 + 10 × 19.2 = 225.
        if(isTv){
            width = (int) (drawerWidthPx * widthRatio + widthPercent * onePercent);
        }
        return width;
    }

    public final void resetWidth(int width){
        // Looks up the content, video header and header shadow views by id and hands each to
        // ViewOffsetSetter with the given width; revealDrawer passes the collapsed width.
        IntStream.of(R.id.content_layout, R.id.layout_video_header, R.id.view_header_shadow)
                .mapToObj(new ViewFinder(this))
                .forEach(new ViewOffsetSetter(width));
    }

    public final void fadeView(View view,float alpha, boolean animate){
        // Animated fades last 400 ms, the same as animateDrawerWidth, so item and header fades
        // keep pace with the width change.
        if(animate){
            view.animate().alpha(alpha).setDuration(400);
        }else{
            view.setAlpha(alpha);
        }
    }

    public void animateDrawerWidth(final int width){
        Timber.d("updateDrawerWidth %s",width);
        if(drawerView != null ){
            // Starts from the last measured width, so an unmeasured drawer animates up from 0.
            ValueAnimator animator = ValueAnimator.ofInt(drawerView.getMeasuredWidth(), width);
            animator.addUpdateListener(new WidthAnimatorListener(drawerView));
            animator.setDuration(400);
            animator.start();
        }
    }

    /**
     * When the drawer is closed, the title is hidden (alpha 0) and the icon fully shown. When it
     * is open, the focused item is at alpha 1 with focusedTextColor and the others at 0.5 with
     * textColor. The title colour is only changed while the drawer is open.
     */
    public final void updateItemFocus(View view,boolean animate){
        final TextView itemText = view.findViewById(R.id.tvTitle);
        final ImageView itemImage = view.findViewById(R.id.itemImageView);
        if(itemText != null) {
            float textAlpha = 0;
            if (isOpen) {
                textAlpha = view.hasFocus() ? 1 : 0.5f;
                itemText.setTextColor(view.hasFocus() ? focusedTextColor : textColor);
            }
            fadeView(itemText,textAlpha,animate);
        }
        if(itemImage != null) {
            float imageAlpha = 1;
            if(isOpen){
                imageAlpha = view.hasFocus() ? 1 : 0.5f;
            }
            fadeView(itemImage,imageAlpha,animate);
        }
    }

    public final void updateHeaderAlpha(boolean animate){
        final View header = itemContainer.findViewById(drawerViewId);
        // The header exists only on TV after attachDrawerView; its alpha is 0.5 when open and 0
        // when closed.
        if(isTv && header != null){
            float alpha = isOpen ? 0.5f : 0;
            fadeView(header,alpha,animate);
        }
    }

    @Override
    public void populateItems(){
        // Clearing both the container and itemViews first keeps a repeated call from duplicating
        // items.
        itemContainer.removeAllViews();
        itemViews.clear();
        // With login enabled, the first entry is either the account items (when logged in) or a
        // login/register item; that item gets an icon name only when TV icons apply.
        if (AccountManager.isLoginEnabled()) {
            if (UserSettings.isLoggedIn()) {
                addAccountItems();
            } else {
                String iconName = null;
                if(useTvIcons || isTv){
                    iconName = "feature_authenticate_tvos";
                }
                itemContainer.addView(createItemView(new NavItem(iconName, getString(R.string.login_register), UserProfileNavigator.buildLink("loginregister"),null)));
            }
        }

        // Rebuilt here, so only createItemView calls after this point classify links against the
        // current nav tab sections.
        navAuthorities = AccountManager.getNavTabs().stream()
                .map(NavTab::getSection)
                .collect(Collectors.toSet());

        addMenuItems();
        if(isTv){
            attachDrawerView();
        }
        // Created after every item exists so that the navigator covers them all.
        adapter = new DrawerItemList(this,itemViews);
        adapter.keyHandler.listener = new SideMenuDrawer.DrawerClickListener(adapter,SideMenuDrawer.this);
        // Each item goes through ItemFocusUpdater without animation, and the header alpha is then
        // set the same way.
        itemViews.stream()
                .forEach(new ItemFocusUpdater(this,false));
        updateHeaderAlpha(false);
    }

    @Override
    public void openDrawer(){
        Timber.d("openDrawer");
        // Only TV reacts; calling this while already open closes the drawer instead, so it acts as
        // a toggle.
        if(isTv){
            if(isOpen){
                closeDrawer();
            }else{
                // Set before restyling so that updateItemFocus and updateHeaderAlpha use the open
                // alphas.
                isOpen = true;
                animateDrawerWidth(expandedWidth);
                if(adapter !=null){
                    // Focus goes back to the selected item if there is one, otherwise to the
                    // navigator's default view.
                    Object selected = adapter.views.stream()
                            .filter(View::isSelected)
                            .findFirst()
                            .orElse(null);
                    if (selected != null) {
                        adapter.restoreFocus((View) selected);
                    } else {
                        adapter.moveFocus(adapter.defaultView);
                    }
                }
                itemViews.stream()
                        .forEach(new ItemFocusUpdater(this,true));
                updateHeaderAlpha(true);
            }
        }
    }

    @Override
    public boolean closeDrawer(){
        Timber.d("closeDrawer");
        // Returns true only when an open TV drawer is actually closed; otherwise nothing changes.
        if(isTv && isOpen) {
            // Cleared before FocusResetConsumer runs, so each item ends with its title hidden and
            // its icon at full alpha.
            isOpen = false;
            animateDrawerWidth(drawerWidthPx);
            itemViews.stream()
                    .forEach(new FocusResetConsumer(this));
            updateHeaderAlpha(true);
            return true;
        }
        return false;
    }

    @Override
    public void revealDrawer(){
        if(isTv){
            // Needs drawerView from bindView; the content views are offset by the collapsed width
            // before the drawer is shown.
            resetWidth(drawerWidthPx);
            drawerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {}

    @Override
    public int getContentLayout() {
        return R.layout.codes_tv_activity;
    }

    @Override
    public void refresh() {}

    @Override
    public int getOpenWidth(){
        // The collapsed width scaled by widthRatio and truncated, e.g. 100 × 0.33 = 33.
        return (int) (drawerWidthPx * widthRatio);
    }

    @Override
    public void onStart() {}

    @Override
    public void bindView(AppCompatActivity activity, DrawerHost.Listener listener){
        // Each theme value is optional; when the theme or the value is missing, the field falls
        // back to center, 0, 0, 0, 0 or 0.33 in turn.
        gravity = theme.map(AppTheme::getTvSideMenuVerticalAlignment).orElse("center");
        marginPx = theme.map(AppTheme::resolveTvSideMenuInset).orElse(0);
        widthPercent = theme.map(AppTheme::resolveTvSideMenuWidth).orElse(0);
        drawerWidthPx = theme.map(AppTheme::getMenuCollapsedWidth).map(new DrawerWidthMapper(this)).orElse(0);
        expandedWidth = theme.map(AppTheme::resolveTvSideMenuActiveWidth).map(ExpandedWidthMapper.INSTANCE).orElse(0);
        widthRatio = theme.map(AppTheme::resolveTvSideMenuIconWidth).orElse(0.33f);
        final FrameLayout.LayoutParams layoutParams;
        final ScrollView scrollView = activity.findViewById(R.id.drawerScrollView);
        // The scroll view itself never takes focus, so focus lands on its item views.
        scrollView.setFocusable(false);
        scrollView.setFocusableInTouchMode(false);
        if(isTv) {
            // On TV the list is aligned by the theme gravity; the cast throws unless the scroll
            // view's parameters are FrameLayout ones.
            layoutParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
            if (gravity.equals("top")) {
                layoutParams.gravity = Gravity.TOP;
            } else if (gravity.equals("bottom")) {
                layoutParams.gravity = Gravity.BOTTOM;
            } else {
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
            }
            layoutParams.topMargin = 0;
            scrollView.setLayoutParams(layoutParams);
        }
        drawerView = activity.findViewById(R.id.mainDrawer);
        // Hidden off TV; on TV it starts at the collapsed width, which openDrawer later widens.
        drawerView.setVisibility(isTv ? View.VISIBLE : View.GONE);
        drawerView.getLayoutParams().width = drawerWidthPx;
        // Keys are full item links. Settings and parentalcontrols share one icon, and the language
        // icon is looked up by name at runtime. The double-brace block creates an anonymous
        // HashMap subclass that refers to this drawer.
        iconMap = new HashMap<String,Integer>(){
            {
                put("nav://privacy",R.drawable.feature_privacy_tvos);
                put("nav://terms",R.drawable.feature_terms_tvos);
                put("nav://about",R.drawable.feature_about_tvos);
                put("nav://faq",R.drawable.feature_faq_tvos);
                put("nav://parentalcontrols",R.drawable.feature_parentalcontrols_tvos);
                put("nav://settings",R.drawable.feature_parentalcontrols_tvos);
                put("nav://premium", R.drawable.feature_premium_tvos);
                put("nav://menuclose",R.drawable.feature_back_tvos);
                put("nav://language_settings", ViewUtils.getDrawableId(activity,"feature_language_tvos"));
            }
        };
        // Called last, after the fields that item creation, icon lookup and background styling
        // read.
        super.bindView(activity,listener);
    }

    @Override
    public int getItemLayout(){
        return isTv ? R.layout.item_tv_section_drawer: R.layout.item_drawer;
    }

    @Override
    public boolean onBackPressed(){
        if(isTv){
            // On TV, back is always consumed. When open, a focus request to the host view is
            // posted to run later on the UI thread; when closed, the drawer opens. Off TV,
            // returning false leaves back handling to the caller.
            if(isOpen){
                ViewUtils.ifNotNull(host,hostView -> hostView.post(hostView::requestFocus));
            } else {
                openDrawer();
            }
            return true;
        }else{
            return false;
        }
    }

    @Override
    public NavItem createLogoutItem(){
        return
                new NavItem("feature_logout_tvos", getString(R.string.logout), UserProfileNavigator.buildLink("logout"),null);
    }

    @Override
    public void setListener(DrawerHost.Listener listener) { }

    @Override
    public View createItemView(NavItem item) {
        final String link = item.getLink();
        final View itemView;
        final String authority = Uri.parse(link).getAuthority();
        if (navAuthorities.contains(authority)) {
            itemView = createSectionView(item.getTitle(), item.getIcon(), link, findSection(authority));
        } else {
            itemView = super.createItemView(item);
        }
        if(isTv){
            ((Guideline)itemView.findViewById(R.id.section_drawer_guideline))
                    .setGuidelineBegin(drawerWidthPx);
        }
        // Every created item is recorded for focus navigation and restyling, whatever the caller
        // does with the returned view.
        itemViews.add(itemView);
        return itemView;
    }

    @Override
    @DrawableRes
    public int getItemIcon(NavItem item)
    {
        // An icon named on the item wins, and 0 means none was found. On TV the link then goes
        // through IconResolver, with feature_list_tvos as the fallback for a null link or no
        // match; off TV the 0 is returned as is.
        int icon = ViewUtils.getDrawableId(host, item.getIcon());

        if (icon != 0) {
            return icon;
        }
        if(isTv){
            return Optional.ofNullable(item.getLink())
                    .map(new IconResolver(this))
                    .orElse(R.drawable.feature_list_tvos);
        }else{
            return icon;
        }
    }

    /** Closes the drawer once one of its items is chosen. */
    public static class DrawerClickListener extends FocusNavigator.ItemListener {

        /**
         * Held weakly so the listener does not keep the drawer alive; once the drawer is
         * collected, clicks are still consumed but close nothing.
         */
        public final WeakReference<SideMenuDrawer> menuRef;

        public DrawerClickListener(final FocusNavigator itemList, final SideMenuDrawer drawer) {
            super(itemList);
            menuRef = new WeakReference<>(drawer);
        }

        @Override
        public boolean onItemClick(final View view) {
            SideMenuDrawer drawer = menuRef.get();
            if (drawer != null) {
                DrawerCloser.INSTANCE.accept(drawer);
            }
            // Reports the click as handled even when the drawer is gone.
            return true;
        }

        @Override
        public boolean onItemLongClick(View view) {
            // A long press behaves exactly like a click.
            SideMenuDrawer drawer = menuRef.get();
            if (drawer != null) {
                DrawerCloser.INSTANCE.accept(drawer);
            }
            return true;
        }
    }
}
