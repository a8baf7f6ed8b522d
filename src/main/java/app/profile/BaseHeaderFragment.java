package app.profile;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;

import app.main.core.navigation.UserProfileNavigator;
import app.main.ui.util.ViewUtils;
import app.remoteconfig.AppTheme;
import app.ui.style.LinkActionListener;

/**
 * A section screen headed by one object, a user: the header's avatar, background and labelled
 * values, in the theme's accent and background colours. Its section is handed in (KEY_NAV_TAB) or
 * loaded by the screen itself, not by a section id.
 */
public abstract class BaseHeaderFragment extends SectionFragment implements View.OnClickListener, LinkActionListener {
    public int accentColor;
    /** The screen's background colour; the header is light or dark to match it. */
    public int backgroundMode;
    public ImageView avatarView;
    public ImageView headerBackgroundView;
    public TextView pointsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        section = navTab;
        accentColor = appTheme.map(AppTheme::resolveAppColor).orElse(Color.BLACK);
        backgroundMode = appTheme.map(theme -> ViewUtils.parseColorOrDefault(theme.resolveAppBackground(null), Color.WHITE))
                .orElse(Color.WHITE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarView = view.findViewById(R.id.avatarView);
        headerBackgroundView = view.findViewById(R.id.headerBackgroundView);
        headerBackgroundView.setOnClickListener(this);
        bindLabel(view, R.id.pointsLabelView);
        pointsView = findValueView(view, R.id.pointsValueView);
    }

    /** Nothing to load by section id: the section is handed in or the screen loads it. */
    @Override
    public void load() {
    }

    @Override
    public void refreshTitle() {
        super.refreshTitle();
        onTitleChanged(title);
    }

    /** The title changed: it becomes the window's title. */
    public void onTitleChanged(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /** A label of the header's values, in the secondary style; a tap on it acts as on its value. */
    public void bindLabel(View root, int id) {
        TextView label = root.findViewById(id);
        ViewUtils.applyStyle(label, fonts.getSecondaryStyle());
        label.setOnClickListener(this);
    }

    /** A value of the header, in the primary style, tappable. */
    public TextView findValueView(View root, int id) {
        TextView value = root.findViewById(id);
        ViewUtils.applyStyle(value, fonts.getPrimaryStyle());
        value.setOnClickListener(this);
        return value;
    }

    public void loadAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            App.instance.services.getImageLoader().load(url, avatarView, R.drawable.avatar_placeholder);
        }
    }

    public void loadBackground(String url) {
        if (!TextUtils.isEmpty(url)) {
            App.instance.services.getImageLoader().load(url, headerBackgroundView);
        }
    }

    /** A link in the header's text opens as any link of the app. */
    @Override
    public void openLink(String link) {
        UserProfileNavigator.openUri(Uri.parse(link));
    }
}
