/*
 * Drives sign-in, registration, sign-out and credential storage through the running app against
 * the test server from AppTestCase. The tests open the login form from the TV menu, from the
 * paywall or by link. They fill it with submit and click a button, then wait on UserSettings, the
 * stored FeatureFlags values and the drawer's item texts. The helpers find the current screen in
 * content_layout and wait until the form's view exists before filling it.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.UserInfo;
import com.codes.ui.CODESMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import app.AppTestCase;
import app.core.AccountManager;
import app.core.api.CODESApiServiceImpl;
import app.core.user.UserSettings;
import app.drawer.AuthCheckFunction;
import app.ui.productoffering.ProductOfferingFragment;
import app.ui.style.FeatureFlags;

public class SignInTest extends AppTestCase {

    @Test
    @Config(qualifiers = "television")
    public void menuLoginSignsInWithTheRightPasswordOnlyAndLogoutSignsOut() {
        CODESMainActivity main = startApp();
        // While no one is signed in, the first TV menu item opens the sign-in form.
        main.drawer.itemViews.get(0).performClick();
        LoginRegisterFragment form = waitForForm(main);

        // An empty e-mail is rejected at once, so the message is checked without waiting.
        submit(form, "", "demo123", "", R.id.login_button);
        assertEquals("Please fill in every field.", form.errorView.getText().toString());
        submit(form, "demo@example.com", "wrong", "", R.id.login_button);
        // A wrong password needs the server's answer, so the test waits for the error text to
        // appear.
        waitFor(() -> form.errorView.getText().length() > 0);
        assertEquals("Wrong e-mail or password.", form.errorView.getText().toString());
        assertFalse(UserSettings.isLoggedIn());

        submit(form, "demo@example.com", "demo123", "", R.id.login_button);
        // Waits for both the signed-in flag and a section on screen, so the form has closed before
        // the drawer is read.
        waitFor(() -> UserSettings.isLoggedIn() && section(main) != null);
        assertEquals("demo", UserSettings.getUserInfo().getUsername());
        assertEquals("token-u1", App.instance.getUserToken());
        // The refresh token is kept in FeatureFlags, but the password is not.
        assertEquals("refresh-u1", FeatureFlags.getString("refresh_token"));
        assertNull(FeatureFlags.getString("password"));
        assertTrue(AuthCheckFunction.INSTANCE.apply(AccountManager.getConfig().get()));
        assertEquals("demo@example.com", App.instance.services.getUiBridge().getUserEmail());
        assertTrue(App.instance.services.getPermissionManager().hasPermission("comment"));
        List<String> items = texts(main.drawer.itemContainer);
        // Once signed in, the drawer's first two items become the username and Sign out.
        assertEquals(List.of("demo", "Sign out"), items.subList(0, 2));

        // Sign out takes effect at once: the flag and token are cleared and the first item reads
        // sign in again.
        main.drawer.itemViews.get(1).performClick();
        assertFalse(UserSettings.isLoggedIn());
        assertNull(App.instance.getUserToken());
        assertEquals("Sign in or register", texts(main.drawer.itemContainer).get(0));
    }

    @Test
    @Config(qualifiers = "television")
    public void signingInFromThePaywallReturnsToItsPurchaseOnce() {
        CODESMainActivity main = startApp();
        main.drawer.itemViews.stream().filter(item -> texts(item).contains("Premium")).findFirst().get().performClick();
        // Waits until the paywall has loaded its offering, so its product buttons exist before the
        // first is clicked; while signed out, that click leads to the form.
        waitFor(() -> screen(main) instanceof ProductOfferingFragment && ((ProductOfferingFragment) screen(main)).productOffering != null);
        Fragment paywall = screen(main);
        ((ProductOfferingFragment) paywall).productsLayout.buttons.get(0).performClick();

        submit(waitForForm(main), "demo@example.com", "demo123", "", R.id.login_button);
        // After sign-in a new ProductOfferingFragment replaces the form, a different instance from
        // the first paywall, and the cleared pending_type keeps the purchase from resuming a
        // second time.
        waitFor(() -> screen(main) instanceof ProductOfferingFragment && screen(main) != paywall);
        assertNull(FeatureFlags.getString("pending_type"));
    }

    @Test
    public void registerKeepsTheNewAccountAndSignsItIn() {
        CODESMainActivity main = startApp();
        main.openLink("nav://loginregister");
        LoginRegisterFragment form = waitForForm(main);

        // Registering also needs a username, so leaving it empty gives the same message as an
        // empty login field.
        submit(form, "new@example.com", "secret", "", R.id.register_button);
        assertEquals("Please fill in every field.", form.errorView.getText().toString());
        submit(form, "new@example.com", "secret", "newbie", R.id.register_button);
        waitFor(UserSettings::isLoggedIn);
        assertEquals("newbie", UserSettings.getUserInfo().getUsername());
        JsonArray users = server.data().getAsJsonArray("users");
        // The last entry in the server's users array is the account just created, and its
        // auth_token is the one the app now holds.
        JsonObject kept = users.get(users.size() - 1).getAsJsonObject();
        assertEquals("new@example.com", kept.get("email").getAsString());
        assertEquals(kept.get("auth_token").getAsString(), App.instance.getUserToken());
    }

    @Test
    public void storeCredentialsKeepsTheStoredRefreshTokenExpiryAndUsernameForEmptyOnes() {
        FeatureFlags.putString("refresh_token", "old-refresh");
        FeatureFlags.putString("token_expiration", "old-expiry");
        FeatureFlags.putString("username", "old-name");
        UserInfo user = CODESApiServiceImpl.GSON.fromJson(
                "{\"auth_token\": \"t2\", \"refresh_token\": \"\", \"username\": \"\"}", UserInfo.class);

        // The answer's empty refresh_token and username, and its missing expiry, leave the stored
        // values in place, while its token replaces the app's.
        new SessionHandler().storeCredentials(user, "a@example.com", "pw");
        assertEquals("old-refresh", FeatureFlags.getString("refresh_token"));
        assertEquals("old-expiry", FeatureFlags.getString("token_expiration"));
        assertEquals("old-name", FeatureFlags.getString("username"));
        assertEquals("t2", App.instance.getUserToken());
        assertNull(FeatureFlags.getString("password"));
    }

    private static LoginRegisterFragment waitForForm(CODESMainActivity main) {
        // Waits for the view as well as the fragment, since submit finds the button through
        // getView.
        waitFor(() -> form(main) != null && form(main).getView() != null);
        return form(main);
    }

    private static LoginRegisterFragment form(CODESMainActivity main) {
        Fragment fragment = screen(main);
        return fragment instanceof LoginRegisterFragment ? (LoginRegisterFragment) fragment : null;
    }

    private static Fragment screen(CODESMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    private static void submit(LoginRegisterFragment form, String email, String password, String username, int button) {
        form.emailView.setText(email);
        form.passwordView.setText(password);
        form.usernameView.setText(username);
        // Clears the error first, so that a wait for non-empty error text, as after the wrong
        // password, is not met by the previous message.
        form.errorView.setText(null);
        form.getView().findViewById(button).performClick();
    }
}
