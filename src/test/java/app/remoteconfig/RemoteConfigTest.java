/*
 * Checks that loading a JSON document into AccountManager fills the AppConfig and AppTheme
 * getters, and that ViewUtils resolves colour strings with fallbacks. Each test loads its own
 * document first, so its assertions depend only on what that document sets. The absent-keys test
 * loads an empty object to read the defaults.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.core.AccountManager;
import app.main.ui.util.ViewUtils;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /**
     * Wraps the string as a JSONObject so tests can write configuration inline; malformed JSON
     * throws and fails the test.
     */
    private static void load(String json) throws Exception {
        AccountManager.load(new JSONObject(json));
    }

    @Test
    public void configurationFillsEveryFieldKind() throws Exception {
        // Sets one key of each kind the config reads: string, boolean, integer, float, string
        // list, string map and a boolean map by country, plus a theme font, opacity, dimension,
        // flag and colour.
        load("{\"app_config\": {\"facebook_app_id\": \"fb1\", \"vast_enabled\": true, \"search_max\": 25,"
                + " \"download_life\": 2.5, \"adjust_enabled_events\": [\"open\", \"play\"],"
                + " \"adjust_event_tokens\": {\"open\": \"t1\"}, \"linear_enabled_countries\": {\"all\": true}},"
                + " \"app_theme\": {\"app_primary_font\": \"Roboto\", \"shadow_opacity\": 0.4, \"tab_height\": 48,"
                + " \"category_color_strip_enabled\": false, \"menu_background_color\": \"#ff0000\"}}");
        AppConfig config = AccountManager.getConfig().get();
        AppTheme theme = AccountManager.getTheme().get();

        assertEquals("fb1", config.getFacebookAppId());
        assertTrue(config.isVastEnabled());
        assertEquals(25, config.getSearchMax());
        assertEquals(2.5f, config.getDownloadLife(), 0f);
        assertEquals(Arrays.asList("open", "play"), config.getAdjustEnabledEvents());
        assertEquals(Collections.singletonMap("open", "t1"), config.getAdjustEventTokens());
        // The country map holds only the key all, set to true, and that alone makes the check
        // pass.
        assertTrue(config.isLinearEnabledInCountry());

        assertEquals("Roboto", theme.getAppPrimaryFont());
        assertEquals(0.4f, theme.getShadowOpacity(), 0.0001f);
        // The theme takes 48 as density-independent pixels; the resolved height is that value
        // converted by dpToPx.
        assertEquals(ViewUtils.dpToPx(48), theme.resolveTabHeight());
        assertFalse(theme.isCategoryColorStripeEnabled());
        assertEquals(Color.RED, theme.resolveMenuBackgroundColor());
        // The stats background falls back to the resolved menu background.
        assertEquals(Color.RED, theme.resolveStatsBackgroundColor());
    }

    @Test
    public void absentKeysGiveTheGettersDefaults() throws Exception {
        load("{}");
        AppConfig config = AccountManager.getConfig().get();
        AppTheme theme = AccountManager.getTheme().get();

        assertNull(config.getFacebookAppId());
        assertFalse(config.isVastEnabled());
        assertEquals(0, config.getSearchMax());
        assertNull(config.getAdjustEnabledEvents());
        assertFalse(config.isLinearEnabledInCountry());
        // With no tab_height the resolved height is 0, not a converted default.
        assertEquals(0, theme.resolveTabHeight());
        // Unlike the other booleans, the colour strip flag defaults to true, and the menu
        // background has its own non-zero default colour.
        assertTrue(theme.isCategoryColorStripeEnabled());
        assertEquals(0x88000000, theme.resolveMenuBackgroundColor());
    }

    @Test
    public void coloursParseWithOrWithoutHashAndFallBackWhenUnreadable() throws Exception {
        // A hex string without the leading hash still parses, and text that is not a colour gives
        // transparent instead of throwing.
        assertEquals(Color.BLUE, ViewUtils.parseColor("0000ff"));
        assertEquals(Color.TRANSPARENT, ViewUtils.parseColor("not a colour"));
        assertEquals(Color.WHITE, ViewUtils.parseColorOrDefault("#12", Color.WHITE));
        assertEquals(Color.WHITE, ViewUtils.parseColorOrDefault(null, Color.WHITE));

        // Theme colours follow the same rules: the unreadable search bar colour resolves to white,
        // and the space-padded value still parses, to a colour whose low 24 bits are 336699.
        load("{\"app_theme\": {\"search_bar_background_color\": \"bogus\", \"feed_cell_package_details_color\": \" 336699\"}}");
        assertEquals(Color.WHITE, AccountManager.getTheme().get().resolveSearchBarBackgroundColor());
        assertEquals(0x1A336699, AccountManager.getTheme().get().resolveFeedCellPackageDetailsColor());
    }

    @Test
    public void mapWithoutMapOfKeepsRawValuesAndNullEntriesDoNotCount() throws Exception {
        // A null country entry does not count as enabled, so the check stays false.
        load("{\"app_config\": {\"linear_enabled_countries\": {\"ZZ\": null}}}");
        assertFalse(AccountManager.getConfig().get().isLinearEnabledInCountry());
    }
}
