package app.ui.productoffering;

import androidx.fragment.app.Fragment;

/**
 * A screen shown over another one (the player) or as a screen of its own.
 */
public class BaseOverlayFragment extends Fragment {

    /** Removes this screen from over its host, or leaves it when it is a screen of its own. */
    public void dismiss() {
        if (getParentFragment() != null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }
}
