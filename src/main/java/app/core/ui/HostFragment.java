package app.core.ui;

import androidx.fragment.app.Fragment;

/**
 * A screen that shows other screens over it, told when one of them takes the user elsewhere.
 */
public abstract class HostFragment extends Fragment {
    public abstract void onMessageOpened();

    public abstract void onExternalLinkOpened();
}
