package app.ui.style;

import android.net.Uri;

import app.main.core.navigation.UserProfileNavigator;

/**
 * Told when a link in a text is tapped; a screen may take its message links itself.
 */
public interface LinkActionListener {

    default void openLink(String link) {
        UserProfileNavigator.openUri(Uri.parse(link));
    }

    default void onMessage(String url) {
        openLink(url);
    }
}
