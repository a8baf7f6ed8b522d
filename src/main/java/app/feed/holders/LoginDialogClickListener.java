/*
 * Shared dialog handler that reacts the same way to any button. It reports the event_favorite
 * event with "Alert" and "Login/Register", then navigates to "loginregister".
 */
package app.feed.holders;

import android.content.DialogInterface;

import com.ammo.runtime.tv.R;
import com.codes.app.App;

import app.main.core.navigation.UserProfileNavigator;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public static final LoginDialogClickListener INSTANCE = new LoginDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        App.instance.services.getUiBridge().trackEvent(R.string.event_favorite, "Alert", "Login/Register");
        UserProfileNavigator.navigateTo("loginregister");
    }
}
