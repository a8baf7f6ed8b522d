/*
 * Function that casts a context to App. Place it after AppInstanceFilter, since any other context
 * type throws ClassCastException.
 */
package app.ui.style.rx;

import com.codes.app.App;

import java.util.function.Function;

public final class ContextToAppMapper implements Function {
    public static final ContextToAppMapper INSTANCE = new ContextToAppMapper();

    @Override
    public final Object apply(Object context) {
        return (App) context;
    }
}
