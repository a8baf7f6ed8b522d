/*
 * Predicate that passes only contexts that are the App type. Other contexts and null return false,
 * and a non-Context input throws ClassCastException.
 */
package app.ui.style.rx;

import android.content.Context;

import com.codes.app.App;

import java.util.function.Predicate;

public final class AppInstanceFilter implements Predicate {
    public static final AppInstanceFilter INSTANCE = new AppInstanceFilter();

    @Override
    public final boolean test(Object context) {
        return (Context)context instanceof App;
    }
}
