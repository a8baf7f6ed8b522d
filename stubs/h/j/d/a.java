// Stand-in for the app build's renamed ContextCompat: a is checkSelfPermission.
package h.j.d;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a {
    private a() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
