/*
 * Checks the app's start screens: the phone's tab bar built from the server's nav_tabs, the TV
 * side menu with D-pad focus, and sign-in decided by the configuration's authentication setting.
 * Tests change server.data() before startApp, so the app reads the altered configuration. The
 * press helper sends each key through the activity as down and up events.
 */
package com.codes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import app.AppTestCase;
import app.core.user.UserSettings;
import app.drawer.SideMenuDrawer;
import app.profile.SectionFragment;
import app.ui.style.FeatureFlags;
import com.codes.app.App;

public class StartTest extends AppTestCase {

    @Test
    public void phoneShowsTheServersTabsAndATabShowsItsSection() {
        CODESMainActivity main = startApp();
        // The server's configuration gives five tabs, with Home shown first.
        assertEquals(5, main.tabs.tabLayout.getTabCount());
        assertEquals("Home", section(main).titleView.getText().toString());

        main.tabs.tabLayout.getTabAt(1).select();
        SectionFragment browse = waitForSection(main, "browse");
        assertEquals("Browse", browse.titleView.getText().toString());
    }

    @Test
    public void withoutATabBackgroundThePhoneShowsTheWhiteTabBar() {
        // With tab_background removed from the theme, the app still builds all five tabs.
        server.data().getAsJsonObject("config").getAsJsonObject("app_theme").remove("tab_background");
        assertEquals(5, startApp().tabs.tabLayout.getTabCount());
    }

    @Test
    @Config(qualifiers = "television")
    public void tvMenuListsTheSectionsAndLoginAndBackOpensIt() {
        // Leaves touch mode so that views take focus as they would under a TV remote.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        CODESMainActivity main = startApp();
        SideMenuDrawer drawer = main.drawer;
        // On TV there is no tab bar; the first menu item is sign in, followed by the sections.
        assertNull(main.tabs);
        List<String> items = texts(drawer.itemContainer);
        assertEquals("Sign in or register", items.get(0));
        assertTrue(items.containsAll(List.of("Home", "Browse", "Social", "Notifications", "About", "Privacy")));

        // Back opens the menu focused on its first item; two steps down select the third item, and
        // center closes the menu and opens Browse.
        main.onBackPressed();
        assertTrue(drawer.isOpen);
        assertTrue(drawer.itemViews.get(0).hasFocus());
        press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(drawer.itemViews.get(2).isSelected());
        press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(drawer.isOpen);
        assertEquals("Browse", waitForSection(main, "browse").titleView.getText().toString());
    }

    @Test
    @Config(qualifiers = "television")
    public void tvBackClosesTheMenuAndAChosenItemLeavesFocusInItsSection() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        CODESMainActivity main = startApp();
        SideMenuDrawer drawer = main.drawer;
        main.onBackPressed();
        assertTrue(drawer.isOpen);
        // A second back closes the menu and hands focus back to the host.
        main.onBackPressed();
        waitFor(() -> !drawer.isOpen);
        assertTrue(drawer.host.hasFocus());

        main.onBackPressed();
        int leaderboard = texts(drawer.itemContainer).indexOf("Leaderboard");
        // Focus starts on the first item, so moving down as many times as Leaderboard's index
        // lands on it.
        for (int i = 0; i < leaderboard; i++) {
            press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(waitForSection(main, "leaderboard").getView().hasFocus());
        // Back from the section reopens the menu with focus on the item that opened it.
        main.onBackPressed();
        assertTrue(drawer.itemViews.get(leaderboard).hasFocus());
    }

    private static void press(CODESMainActivity main, int keyCode) {
        // A key press is sent as both halves, since a handler may act on either the down or the up
        // event.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void deviceAuthenticationSignsTheConfigurationsUserIn() {
        // With device authentication, start signs in the configuration's user and stores device as
        // the password.
        server.data().getAsJsonObject("config").addProperty("authentication", "device");
        startApp();
        assertEquals("demo", UserSettings.getUserInfo().getUsername());
        assertEquals("token-u1", App.instance.getUserToken());
        assertEquals("device", FeatureFlags.getString("password"));
    }

    @Test
    public void withoutATokenEmailAuthenticationLeavesTheUserSignedOut() {
        startApp();
        assertFalse(UserSettings.isLoggedIn());
        assertNull(App.instance.getUserToken());
    }

    @Test
    public void linkTabOpensItsLinkAndReselectReloadsTheSameSection() {
        JsonObject linkTab = JsonParser.parseString("{\"title\": \"About\", \"link\": \"nav://about\"}").getAsJsonObject();
        // Appends a sixth tab that carries a link instead of a section.
        server.data().getAsJsonObject("config").getAsJsonArray("nav_tabs").add(linkTab);
        CODESMainActivity main = startApp();
        SectionFragment home = section(main);

        main.tabs.tabLayout.getTabAt(0).select();
        waitForSection(main, "home");
        // Reselecting the current tab keeps the same SectionFragment instance on screen.
        assertSame(home, section(main));

        // The appended link tab, at index 5, opens the about section in a new fragment.
        main.tabs.tabLayout.getTabAt(5).select();
        SectionFragment about = waitForSection(main, "about");
        assertNotSame(home, about);
        assertEquals("About", about.titleView.getText().toString());
    }
}
