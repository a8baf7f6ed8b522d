// Stand-in for the app build's renamed logger: the static tree d logs through android.util.Log.
package v.a;

import android.util.Log;

public final class a {
    public static final a d = new a();

    private static final String TAG = "App";

    private a() {
    }

    /** debug */
    public void a(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    /** error */
    public void c(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    /** error */
    public void d(Throwable error) {
        Log.e(TAG, error == null ? "" : error.getMessage(), error);
    }

    /** info */
    public void g(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    /** warn */
    public void k(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
