package app.drawer;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.core.AccountManager;
import app.remoteconfig.AppTheme;
import app.remoteconfig.NavTab;
import h.b.c.j_2;
import l.a.t_2;

/**
 * A screen part bound to the main activity: its layout, the theme and the activity as context.
 */
public class BaseContentFragment extends Fragment {
    public Context context;
    public t_2<AppTheme> appTheme = AccountManager.getTheme();
    /** The id of the section shown. */
    public String sectionName;

    public int getLayoutId() {
        return 0;
    }

    public void bindView(j_2 activity, NavigationBar.Listener callback) {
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
