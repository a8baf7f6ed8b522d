/*
 * Checks the global search content provider by querying it through the ContentResolver, as the
 * system would, against the test server's videos. One test reads the searchable metadata from the
 * manifest and queries without starting the app first. It then launches the search activity with a
 * chosen row's intent data and expects the player for that video.
 */
package com.codes.globalsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.ui.CODESMainActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.xmlpull.v1.XmlPullParser;

import app.AppTestCase;
import app.feed.player.PlayerFragment;

public class GlobalSearchProviderTest extends AppTestCase {
    /**
     * Namespace of the android: attributes read from the searchable XML.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Test
    public void aQueryAnswersTheServersMatchingVideosAsRows() {
        startApp();
        Cursor cursor = query("ocean");
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        // Columns in order: id, title, description, image URL, year, duration in milliseconds
        // (3600000 is one hour) and intent data id.
        assertEquals("v3", cursor.getString(0));
        assertEquals("Ocean Deep", cursor.getString(1));
        assertEquals("Whales and reefs", cursor.getString(2));
        assertTrue(cursor.getString(3).endsWith("/images/v3.png"));
        assertEquals(2021, cursor.getInt(4));
        assertEquals(3600000L, cursor.getLong(5));
        assertEquals("v3", cursor.getString(6));
        cursor.moveToNext();
        assertEquals("Cliffs above the ocean.", cursor.getString(2));
    }

    @Test
    public void aFailedSearchAnswersNoCursor() {
        for (JsonElement endpoint : server.data().getAsJsonObject("config").getAsJsonArray("endpoints")) {
            if ("search".equals(endpoint.getAsJsonObject().get("name").getAsString())) {
                // Changes the search endpoint's path before startApp reads the configuration, so
                // the query fails and the provider answers null instead of a cursor.
                endpoint.getAsJsonObject().addProperty("path", "no-such-path");
            }
        }
        startApp();
        assertNull(query("ocean"));
    }

    @Test
    public void inAFreshProcessTheSystemsQueryIsAnsweredAndAChosenResultPlaysThatVideo() throws Exception {
        PackageManager packages = App.instance.getPackageManager();
        ActivityInfo searchable = packages.queryIntentActivities(new Intent(Intent.ACTION_SEARCH)
                .setPackage(App.instance.getPackageName()), PackageManager.GET_META_DATA).get(0).activityInfo;
        XmlResourceParser xml = searchable.loadXmlMetaData(packages, "android.app.searchable");
        // Skips ahead to the first start tag, the root element whose attributes hold the search
        // settings.
        while (xml.next() != XmlPullParser.START_TAG) {
        }
        assertTrue(xml.getAttributeBooleanValue(ANDROID, "includeInGlobalSearch", false));
        assertEquals("com.ammo.runtime.tv.globalsearch", xml.getAttributeValue(ANDROID, "searchSuggestAuthority"));

        Cursor cursor = query("ocean");
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        // The chosen result's intent data is the declared searchSuggestIntentData with the row's
        // id appended.
        Uri chosen = Uri.parse(xml.getAttributeValue(ANDROID, "searchSuggestIntentData") + "/" + cursor.getString(6));
        CODESMainActivity main = startApp(new Intent(Intent.ACTION_SEARCH, chosen).setClassName(searchable.packageName, searchable.name));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof PlayerFragment);
        PlayerFragment player = (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals("Ocean Deep", player.titleView.getText().toString());
    }

    /** Queries the provider as the system does, off the main thread. */
    private static Cursor query(String text) {
        // search_suggest_query followed by the typed text is the path the system uses for
        // suggestion queries.
        Uri uri = Uri.parse("content://com.ammo.runtime.tv.globalsearch/search_suggest_query/" + text);
        // A one-slot array carries the cursor out of the lambda, which can capture only
        // effectively final locals.
        Cursor[] answer = new Cursor[1];
        Thread thread = new Thread(() -> answer[0] = App.instance.getContentResolver().query(uri, null, null, null, null));
        thread.start();
        // Once isAlive reports that the thread has ended, its write to answer[0] is visible here;
        // a failed query leaves it null.
        waitFor(() -> !thread.isAlive());
        return answer[0];
    }
}
