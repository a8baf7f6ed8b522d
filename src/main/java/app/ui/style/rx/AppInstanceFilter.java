package app.ui.style.rx;

import android.content.Context;

import com.codes.app.App;

import l.a.j0.n_2;

/**
 * Lets only App contexts through, so a cast to App further downstream cannot fail.
 */
public final class AppInstanceFilter implements n_2 {
    public static final AppInstanceFilter INSTANCE = new AppInstanceFilter();

    @Override
    public final boolean test(Object context) {
        return (Context)context instanceof App;
    }
}
