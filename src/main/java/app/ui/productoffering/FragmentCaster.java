/*
 * Function that returns its argument unchanged, typed as BaseOverlayFragment; any other type
 * throws ClassCastException.
 */
package app.ui.productoffering;

import java.util.function.Function;

public final class FragmentCaster implements Function {
    public static final FragmentCaster INSTANCE = new FragmentCaster();

    @Override
    public final Object apply(Object o) {
        return (BaseOverlayFragment) o;
    }
}
