/*
 * Builds and runs a tab bar from the account's navigation tabs. bindView reads theme values, sizes
 * and styles the bar, inflates one custom view per filtered tab and installs touch listeners.
 * TabLayout callbacks then reach onTabSelected and onTabReselected, which check the navigation
 * guard, animate or swap icons, toggle badges and call showSection or reselectSection on the
 * callback. setTabCount and selectSection let outside code pick a tab, and setTabCount passes its
 * count through the tab's tag. bindView must run first, because it sets tabLayout, sectionTabs and
 * the animations that the other methods use.
 */
package app.drawer;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.ui.CODESMainActivity;
import com.google.android.material.tabs.TabLayout;

import app.main.ui.util.ViewUtils;
import app.ui.style.FeatureFlags;
import app.core.event.NotificationsOpenedEvent;
import app.core.AccountManager;
import app.remoteconfig.AppTheme;
import app.remoteconfig.NavTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.greenrobot.eventbus.EventBus;

public class MainTabsFragment extends BaseContentFragment implements TabLayout.OnTabSelectedListener {
	/**
	 * Set by bindView; every use casts it to CODESMainActivity to call showSection or
	 * reselectSection.
	 */
	public NavigationBar.Listener callback;

	public TabLayout tabLayout;
	/**
	 * Last tab accepted by onTabSelected, null until the first accepted selection; it is the tab
	 * that gets deactivated when another one is chosen.
	 */
	public TabLayout.Tab selectedTab = null;
	/**
	 * Both animations are loaded in bindView with fillAfter and a 200 ms duration, so the icon
	 * keeps its end state after each run.
	 */
	public Animation activateAnimation;
	public Animation deactivateAnimation;

	public int dividerHeight;
	public View tabBarBackground;
	public View tabBarBackgroundLayout;
	public View tabBarDivider;
	/**
	 * Theme values cached by bindView; each falls back to 0, false or null when appTheme is empty.
	 */
	public int tabHeight;
	/**
	 * When true, bindView paints the bar from tabBackground and sets the divider from
	 * stripeEnabled, and animateTabIcon may play animations instead of swapping icons.
	 */
	public boolean tabOverlay;
	public String tabBackground;
	public int appColor;
	public boolean stripeEnabled;

	@Override
	public int getLayoutId () {
		return R.layout.content_tab_fragment;
	}

	/**
	 * Assumes the TabLayout's first child is the strip of tab views in tab order, so strip child
	 * i, tab i and sectionTabs entry i all match. Returning true from onTouch consumes the event,
	 * so a tab the guard refuses never gets selected by touch.
	 */
	@SuppressWarnings ("ConstantConditions") public final void setTabTouchListeners () {
		LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			final NavTab tabItem = sectionTabs.get(tab.getPosition());
			tabStrip.getChildAt(i).setOnTouchListener(null);

			tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
				// consume the touch when the tab may not be opened
				@Override public boolean onTouch (View v, MotionEvent event) {
					return !App.instance.services.getNavigationGuard().canNavigate(tabLayout.getContext(), tabItem, event.getAction() == MotionEvent.ACTION_DOWN);
				}
			});
		}
	}

	/**
	 * A null tab or a tab without a custom view is ignored; the badge is shown only when selected
	 * is true and the notifications feature flag is on.
	 */
	public final void updateBadge (TabLayout.Tab tab, boolean selected) {
		if (tab != null && tab.getCustomView() != null) {
			View badge = tab.getCustomView().findViewById(R.id.tabBage);

			int visibility = selected && FeatureFlags.notificationsEnabled() ? View.VISIBLE : View.GONE;
			if (badge != null)
				badge.setVisibility(visibility);
		}
	}

	/**
	 * Animates only when a view exists, overlay is on, the tab has no link and animate is set;
	 * otherwise it swaps drawables or dims by tint.
	 */
	public final void animateTabIcon (TabLayout.Tab tab, boolean select, boolean animate) {
		if (tab.getCustomView() == null || !tabOverlay || sectionTabs.size() <= tab.getPosition() || sectionTabs.get(tab.getPosition()).getLink() != null || !animate) {
			// When both icon names are set, the icon is switched between the two drawables;
			// otherwise an unselected icon gets a fixed color filter and a selected one has its
			// filter cleared.
			if (!TextUtils.isEmpty(sectionTabs.get(tab.getPosition()).getAuthenticatedIconByType (NavTab.IconType.ICON)) &&
				!TextUtils.isEmpty(sectionTabs.get(tab.getPosition()).getAuthenticatedIconByType (NavTab.IconType.ICON_SELECTED))) {

				ImageView icon = tab.getCustomView().findViewById(R.id.ui_tab_icon);
				if (icon != null) {
					if (sectionTabs == null || context == null) { return; }
					if (tab.getPosition() >= sectionTabs.size()) { return; }

					final int iconId = ViewUtils.getDrawableId (context, sectionTabs.get(tab.getPosition()).getAuthenticatedIconByType (NavTab.IconType.ICON));
					int selectedIconId = ViewUtils.getDrawableId (context, sectionTabs.get(tab.getPosition()).getAuthenticatedIconByType (NavTab.IconType.ICON_SELECTED));

					if (select) {
						icon.setImageResource(selectedIconId);
					} else {
						icon.setImageResource(iconId);
					}
				}
			} else {
				ImageView icon = tab.getCustomView().findViewById(R.id.ui_tab_icon);
				if (icon != null) {
					if (!select) {
						icon.setColorFilter(0x33000000);
					} else {
						icon.clearColorFilter();
					}
				}
			}
		} else {
			View view = tab.getCustomView();
			if (view != null) {
				View tabIcon = view.findViewById(R.id.llTabIcon);
				if (tabIcon != null) {
					// The animation runs on the llTabIcon container, not on the image view itself.
					tabIcon.startAnimation(select ? activateAnimation : deactivateAnimation);
				}
			}
		}
	}

	/**
	 * A tab with no section is ignored. A tab in sectionTabs is selected with the count in its
	 * tag, so the count reaches showSection; for example, a count of 3 on the tab at index 2 ends
	 * as showSection(tab, 3). A tab found only in extraTabs is shown directly; any other tab falls
	 * back to the first tab.
	 */
	@Override public void setTabCount (NavTab tab, int count) {
		if (tab.getSection() == null) {
			return;
		}

		if (sectionTabs.contains (tab)) {
			int tabIndex = sectionTabs.indexOf(tab);
			if (tabIndex >= 0 && tabLayout != null) {
				TabLayout.Tab targetTab = tabLayout.getTabAt(tabIndex);
				if (targetTab != null) {
					// onTabSelected and onTabReselected read an Integer from this tag and pass it
					// to showSection as the extra.
					targetTab.setTag(count);
					// If this tab is already selected, TabLayout reports it through
					// onTabReselected instead of onTabSelected; both read the tag.
					targetTab.select();
				}
			}
		}
		else if (extraTabs != null && extraTabs.contains (tab)) {
			((CODESMainActivity)callback).showSection(tab, count);
		}
		else {
			tabLayout.getTabAt(0).select();
		}
	}

	/**
	 * Link tabs always go to showSection; other tabs go to showSection if a value is pending in
	 * tab.getTag(), else reselectSection.
	 */
	@Override public void onTabReselected (TabLayout.Tab tab) {
		// For link tabs the tag is read here but not cleared.
		if (!TextUtils.isEmpty(sectionTabs.get(tab.getPosition()).getLink())) {
			if (callback != null && sectionTabs.size() >= tab.getPosition()) {
				int extra = (tab.getTag() instanceof Integer) ? (int)tab.getTag() : 0;
				((CODESMainActivity) callback).showSection(sectionTabs.get(tab.getPosition()), extra);
			}
			return;
		}

		if (callback != null && sectionTabs.size() >= tab.getPosition()) {
			int extra = 0;
			if (tab.getTag() instanceof Integer)
				extra = (int)tab.getTag();

			// Any non-null tag counts as pending and is cleared: a tag that is not an Integer
			// still leads to showSection, with an extra of 0.
			if (tab.getTag() != null) {
				tab.setTag(null);
				((CODESMainActivity) callback).showSection(sectionTabs.get(tab.getPosition()), extra);
			} else {
				((CODESMainActivity) callback).reselectSection(sectionTabs.get(tab.getPosition()), extra);
			}
		}
	}

	@Override public void onTabSelected (TabLayout.Tab tab) {
		// The pending Integer is used once and cleared, so a later onTabReselected without a new
		// count falls through to reselectSection.
		int data = 0;
		if (tab.getTag() instanceof Integer) {
			data = (int) tab.getTag();
			tab.setTag(null);
		}

		// Link tabs go straight to showSection: they skip the guard, are not activated and do not
		// become selectedTab.
		if (sectionTabs.size() > tab.getPosition() && !TextUtils.isEmpty(sectionTabs.get(tab.getPosition()).getLink())) {
			if (callback != null && sectionTabs.size() >= tab.getPosition()) {
				((CODESMainActivity) callback).showSection(sectionTabs.get(tab.getPosition()), data);
			}
			return;
		}

		// The guard is asked with false because this is not a press-down event; when it refuses,
		// selectedTab and the views stay as they were.
		if (!App.instance.services.getNavigationGuard().canNavigate(tabLayout.getContext(), sectionTabs.get(tab.getPosition()), false)) {
			return ;
		}

		// The activated state drives the ColorStateList tint set in bindView, so the new tab shows
		// appColor and the old one goes back to black.
		if (tab.getCustomView() != null) {
			tab.getCustomView().setActivated(true);
		}

		if (selectedTab != null && selectedTab.getCustomView() != null) {
			selectedTab.getCustomView().setActivated(false);
		}

		// The tab being left plays its deselect animation and loses its badge. Leaving a
		// notifications tab posts NotificationsOpenedEvent when the feature flag is on.
		if (selectedTab != null && callback != null && sectionTabs.size() >= selectedTab.getPosition() && selectedTab.getPosition() >= 0) {
			NavTab tabItem = sectionTabs.get(selectedTab.getPosition());
			animateTabIcon(selectedTab, false, tabItem.isAnimateIcon ());
			updateBadge(selectedTab, false);

			if ("notifications".equalsIgnoreCase(tabItem.getSection()) && FeatureFlags.notificationsEnabled()) {
				EventBus.getDefault().post(new NotificationsOpenedEvent());
			}
			Objects.requireNonNull((CODESMainActivity)callback);
		}

		// selectedTab is updated before showSection, so the next selection deactivates this tab.
		selectedTab = tab;
		if (callback != null && sectionTabs.size() >= selectedTab.getPosition() && selectedTab.getPosition() >= 0) {
			NavTab tabItem = sectionTabs.get(selectedTab.getPosition());
			animateTabIcon(selectedTab, true, tabItem.isAnimateIcon ());

			if ("notifications".equalsIgnoreCase(tabItem.getSection())) {
				updateBadge(selectedTab, true);
			}

			((CODESMainActivity)callback).showSection(tabItem, data);
		}
	}

	/**
	 * Nothing is needed here, because onTabSelected already deactivates the previous tab.
	 */
	@Override public void onTabUnselected (TabLayout.Tab tab) {

	}

	/**
	 * Hides the badge on every notifications tab; it relies on tab index i matching sectionTabs
	 * entry i.
	 */
	@Override public void updateNotificationBadges () {
		for (int i = 0; i < tabLayout.getTabCount(); ++i) {
			if ("notifications".equalsIgnoreCase(sectionTabs.get(i).getSection())) {
				updateBadge(tabLayout.getTabAt(i), false);
			}
		}
	}

	/**
	 * Only tabs that pass TabFilter, in the same order as the tabs in tabLayout.
	 */
	public List<NavTab> sectionTabs = new ArrayList<NavTab>();
	/**
	 * All navigation tabs, unfiltered, so setTabCount and selectSection reach this list only for
	 * tabs that are not in sectionTabs.
	 */
	public List<NavTab> extraTabs = new ArrayList<NavTab>();

	@Override public void bindView (AppCompatActivity activity, NavigationBar.Listener callback) {
		super.bindView(activity, callback);

		tabHeight = appTheme.map(AppTheme::resolveTabHeight).orElse(0);
		tabOverlay = appTheme.map(AppTheme::isTabUseOverlay).orElse(Boolean.FALSE);
		tabBackground = appTheme.map(AppTheme::getTabBackground).orElse(null);
		appColor = appTheme.map(AppTheme::resolveAppColor).orElse(0);
		stripeEnabled = appTheme.map(AppTheme::isTabStripeEnabled).orElse(Boolean.FALSE);
		dividerHeight = appTheme.map(AppTheme::resolveDividerHeight).orElse(0);

		this.callback = callback;

		tabLayout = activity.findViewById(R.id.tabLayout);
		tabBarBackgroundLayout = activity.findViewById(R.id.llTabBarBg);
		tabBarBackground = activity.findViewById(R.id.tabBarBg);
		tabBarDivider = activity.findViewById(R.id.tabBarDivider);

		// Tabs are added later with addTab(newTab, false), so building the bar fires no selection
		// callback.
		tabLayout.setOnTabSelectedListener(this);
		tabLayout.setTabRippleColor(null);

		// A new stream is made for each list because a stream can be consumed only once.
		Stream<NavTab> allTabs = AccountManager.getNavTabs().stream();
		sectionTabs = allTabs.filter(TabFilter.INSTANCE).collect(Collectors.toList());
		Stream<NavTab> extraStream = AccountManager.getNavTabs().stream();
		extraTabs = extraStream.collect(Collectors.toList());

		activateAnimation = AnimationUtils.loadAnimation(context, R.anim.tab_activate);
		activateAnimation.setFillAfter(true);
		activateAnimation.setDuration(200);
		deactivateAnimation = AnimationUtils.loadAnimation(context, R.anim.tab_deactivate);
		deactivateAnimation.setFillAfter(true);
		deactivateAnimation.setDuration(200);

		// A tabHeight of 0 leaves the layout heights as they are.
		if (tabBarBackgroundLayout != null && tabHeight != 0) {
			tabBarBackgroundLayout.getLayoutParams().height = tabHeight;
		}

		if (tabLayout != null && tabHeight != 0) {
			tabLayout.getLayoutParams().height = tabHeight + ViewUtils.dpToPx(10.0F);//add some margin
		}

		if (tabOverlay) {
			if (tabBarBackground != null && !TextUtils.isEmpty(tabBackground)) {
				ViewUtils.setBackground (context, tabBarBackground, tabBackground);
			}
			if (tabBarDivider != null) {
				if (!stripeEnabled) {
					tabBarDivider.setVisibility(View.GONE);
				} else {
					tabBarDivider.setVisibility(View.VISIBLE);
					tabBarDivider.getLayoutParams().height = dividerHeight;
				}
			}
		} else {
			// Without overlay the bar defaults to a white background and a grey divider. A
			// tabBackground containing '#' is used as the color for both the background and the
			// divider.
			String tabBackgroundColor = "#ffffff";
			int dividerColor = 0xffaaaaaa;
			if (tabBackground != null && tabBackground.indexOf("#") > -1) {
				tabBackgroundColor = tabBackground;
				dividerColor = ViewUtils.parseColor(tabBackgroundColor);
			}
			ViewUtils.setBackground (context, tabBarBackground, tabBackgroundColor);
			tabBarDivider.getLayoutParams().height = 1;
			tabBarDivider.setBackgroundColor(dividerColor);
		}

		// Existing tabs are removed first, so calling bindView again does not add duplicates.
		tabLayout.removeAllTabs();
		for (final NavTab tab : sectionTabs) {
			final int iconId = ViewUtils.getDrawableId (context, tab.getAuthenticatedIconByType (NavTab.IconType.ICON));
			final int selectedIconId = ViewUtils.getDrawableId (context, tab.getAuthenticatedIconByType (NavTab.IconType.ICON_SELECTED));
			final int backgroundId = ViewUtils.getDrawableId (context, tab.getAuthenticatedIconByType (NavTab.IconType.ICON_BACK));

			// A tab's own color overrides appColor. The record section for one specific account id
			// is forced to Color.TRANSPARENT, which is 0, so that tab takes the top-color branch
			// below.
			int tabColor = appColor;
			if (!TextUtils.isEmpty(tab.getColor())) {
				tabColor = ViewUtils.parseColor(tab.getColor());
			}
			String currentAccountId = AccountManager.getAccountId();
			if ("record".equals(tab.getSection()) &&
				currentAccountId != null && currentAccountId.equalsIgnoreCase("ToonGoggles")) {
				tabColor = Color.TRANSPARENT;
			}
			boolean isLinkTab = tab.getLink() != null;

			View tabView = LayoutInflater.from (context).inflate (R.layout.layout_tab_indicator, null);
			if (backgroundId != 0) {
				ImageView tabIconBackground = tabView.findViewById (R.id.ui_tab_background);
				tabIconBackground.setImageResource (backgroundId);
			}
			if (iconId != 0) {
				AppCompatImageView icon = tabView.findViewById (R.id.ui_tab_icon);
				if (tabHeight != 0) {
					// The icon is sized to 1.3 times the tab height; for example, a tabHeight of
					// 100 px gives a 130 px square, cast down to int.
					icon.getLayoutParams ().width = (int) (tabHeight * 1.3);
					icon.getLayoutParams ().height = (int) (tabHeight * 1.3);
				}
				icon.setImageResource (iconId);
				// Tinted only when there is no selected icon and no overlay; link tabs stay black
				// because onTabSelected never activates them.
				if (selectedIconId == 0 && !tabOverlay) {
					if (!isLinkTab) {
						int[][] states = new int[][] {
							new int[] { android.R.attr.state_activated },
							new int[] { -android.R.attr.state_activated },
						};

						int[] colors = new int[] {
							appColor,
							Color.BLACK
						};

						ImageViewCompat.setImageTintList(icon, new ColorStateList(states, colors));
					} else {
						ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(Color.BLACK));
					}
					icon.setColorFilter(0x33000000);

				}
			}

			View topColor = null;
			View bottomColor = tabView.findViewById (R.id.ui_tab_bottom_color);
			bottomColor.setVisibility (View.VISIBLE);

			// A non-zero color paints the bottom strip; a zero color reveals the top color view
			// instead, when the layout has one.
			if (tabColor != 0) {
				bottomColor.setBackgroundColor (tabColor);
			} else {
				topColor = tabView.findViewById (R.id.ui_tab_top_color);
				if (topColor != null) {
					topColor.setVisibility (View.VISIBLE);
				}
			}

			View badge = tabView.findViewById(R.id.tabBage);
			if (badge != null) {
				// Each badge is an oval bubble filled with appColor.
				GradientDrawable bubbleDrawable = new GradientDrawable();
				bubbleDrawable.setColor(appColor);
				bubbleDrawable.setShape(GradientDrawable.OVAL);

				badge.setBackground(bubbleDrawable);
			}

			TabLayout.Tab newTab = tabLayout.newTab();
			newTab.setCustomView(tabView);
			tabLayout.addTab(newTab, false);
		}

		// This runs after all tabs are added, so the strip has one child for each tab.
		setTabTouchListeners();
	}

	/**
	 * Works like setTabCount without a count: touch listeners are refreshed and the index is
	 * checked against the tab count. A tab found only in extraTabs is shown with 0, and any other
	 * tab selects the first tab if one exists.
	 */
	@Override public void selectSection (NavTab tab) {
		if (tab.getSection() == null) {
			return ;
		}

		setTabTouchListeners();
		if (sectionTabs.contains (tab)) {
			int tabIndex = sectionTabs.indexOf(tab);
			if (tabIndex >= 0 && tabLayout != null && tabLayout.getTabCount () > tabIndex) {
				TabLayout.Tab targetTab = tabLayout.getTabAt(tabIndex);
				if (targetTab != null) {
					targetTab.select();
				}
			}
		}
		else if (extraTabs != null && extraTabs.contains (tab)) {
			((CODESMainActivity)callback).showSection(tab, 0);
		}
		else if (tabLayout.getTabAt(0) != null) {
			tabLayout.getTabAt(0).select();
		}
	}
}
