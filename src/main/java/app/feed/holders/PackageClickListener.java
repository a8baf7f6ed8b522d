/*
 * Holds one content object from construction and passes it to UserProfileNavigator.openContent on
 * each tap, whichever view was tapped.
 */
package app.feed.holders;

import android.view.View;

import com.codes.entity.CODESContentObject;

import app.main.core.navigation.UserProfileNavigator;

/** Opens what a notification is about. */
public final class PackageClickListener implements View.OnClickListener {
    public final CODESContentObject content;

    public PackageClickListener(CODESContentObject content) {
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        UserProfileNavigator.openContent(content);
    }
}
