/*
 * Result callback that builds a search cursor from a data response's objects through
 * GlobalSearchProvider and passes it to the emitter's g method, then calls j. A
 * DataRequestException is passed to e and ends the call.
 */
package app.search;

import android.database.Cursor;

import com.codes.globalsearch.GlobalSearchProvider;
import com.codes.network.content.DataContent;
import com.codes.network.exception.DataRequestException;

import app.core.api.Result;
import app.core.api.ResultCallback;

import l.a.i0.a;

public final class SearchResultSubscriber implements ResultCallback {
    public final a emitter;

    public SearchResultSubscriber(a emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onResponse(Result result) {
        Cursor cursor;
        try {
            cursor = GlobalSearchProvider.createCursor(((DataContent) result.getData()).getObjects());
        } catch (DataRequestException e) {
            e.printStackTrace();
            emitter.e(e);
            return;
        } catch (Throwable e) {
            emitter.e(e);
            throw e;
        }
        emitter.g(cursor);
        emitter.j();

    }
}
