package app.drawer;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.codes.app.App;

import app.core.AccountManager;
import app.remoteconfig.AppTheme;
import app.remoteconfig.NavTab;
import app.ui.style.FontStyles;

import java.util.Optional;

/**
 * A screen part bound to the main activity: its layout, the theme and the activity as context. As a
 * screen of its own it has its nav tab (argument KEY_NAV_TAB), title, fonts, text colour and padding.
 */
public class BaseContentFragment extends Fragment {
    public static final String KEY_NAV_TAB = "nav_tab";

    public Context context;
    public Optional<AppTheme> appTheme = AccountManager.getTheme();
    /** The id of the section shown. */
    public String sectionName;
    public FontStyles fonts;
    public NavTab navTab;
    public String title;
    public int foregroundColor;
    public int padding;

    /** The screen of a nav tab. */
    public static <T extends Fragment> T withNavTab(T fragment, NavTab tab) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_NAV_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appTheme = AccountManager.getTheme();
        fonts = App.instance.services.getFontStyles();
        foregroundColor = appTheme.map(AppTheme::resolveTextColor).orElse(Color.BLACK);
        padding = appTheme.map(AppTheme::resolvePostSpacing).orElse(0);
        if (getArguments() != null && getArguments().containsKey(KEY_NAV_TAB)) {
            navTab = (NavTab) getArguments().getSerializable(KEY_NAV_TAB);
            title = navTab.getTitle();
        }
    }

    /** Shows the title as the window's. */
    public void updateTitle() {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /** Another screen was opened from this one: the keyboard closes. */
    public void afterNavigation() {
        View view = getView();
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public int getLayoutId() {
        return 0;
    }

    public void bindView(AppCompatActivity activity, NavigationBar.Listener callback) {
        context = activity;
        appTheme = AccountManager.getTheme();
    }

    public void setTabCount(NavTab tab, int count) {
    }

    public void selectSection(NavTab tab) {
    }

    public void updateNotificationBadges() {
    }
}
