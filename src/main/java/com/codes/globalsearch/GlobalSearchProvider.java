package com.codes.globalsearch;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.ObjectType;
import com.codes.network.content.DataContent;
import com.codes.ui.SplashActivity;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;

import app.core.api.CODESApiServiceImpl;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.remoteconfig.Endpoint;
import app.search.SearchResultSubscriber;
import app.search.SearchRowConsumer;
import app.search.VideoMapper;
import l.a.i0.a;

/**
 * Answers the system's search with the server's videos matching the query (the last segment of
 * the query's uri), one suggestion row per video.
 */
public class GlobalSearchProvider extends ContentProvider {
    public static final String[] COLUMNS = {
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
            SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR,
            SearchManager.SUGGEST_COLUMN_DURATION,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
    };

    /** The rows of the videos among the objects. */
    public static Cursor createCursor(List<? extends CODESContentObject> objects) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        Predicate<CODESContentObject> isVideo = ObjectType.VIDEO::isTypeFor;
        objects.stream().filter(isVideo).map(VideoMapper.INSTANCE).forEach(new SearchRowConsumer(cursor));
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Asks the server's search endpoint and waits for the answer; null when the search failed. In a
     * process where no screen has loaded the configuration, it is loaded first as the launcher does;
     * null when that failed.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        CursorEmitter emitter = new CursorEmitter();
        CODESApiServiceImpl client = App.instance.services.apiService;
        if (client.endpoints.isEmpty()) {
            CountDownLatch loaded = new CountDownLatch(1);
            SplashActivity.loadConfiguration(result -> {
                SplashActivity.onConfigurationLoaded(result);
                loaded.countDown();
            });
            await(loaded);
            if (client.endpoints.isEmpty()) {
                return null;
            }
        }
        Endpoint endpoint = client.endpoints.get("search");
        Request request = client.requestFactory.create(endpoint);
        request.params.put("query", uri.getLastPathSegment());
        client.execute("search", request, new ResponseHandler<>(DataContent.class, new SearchResultSubscriber(emitter), endpoint));
        await(emitter.done);
        return emitter.cursor;
    }

    private static void await(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public String getType(Uri uri) {
        return SearchManager.SUGGEST_MIME_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /** Keeps the search's cursor and lets the query go on once the search is over. */
    static final class CursorEmitter implements a<Cursor> {
        final CountDownLatch done = new CountDownLatch(1);
        Cursor cursor;

        @Override
        public void e(Throwable error) {
            done.countDown();
        }

        @Override
        public void g(Cursor value) {
            cursor = value;
        }

        @Override
        public void j() {
            done.countDown();
        }
    }
}
