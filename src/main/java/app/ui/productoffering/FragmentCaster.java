package app.ui.productoffering;

import androidx.fragment.app.Fragment;

import l.a.j0.g_2;

/**
 * Fails with ClassCastException if the fragment is not a BaseOverlayFragment.
 */
public final class FragmentCaster implements g_2 {
    public static final FragmentCaster INSTANCE = new FragmentCaster();

    @Override
    public final Object apply(Object o) {
        Fragment fragment = (Fragment) o;
        return (BaseOverlayFragment) fragment;
    }
}
