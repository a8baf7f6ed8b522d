package app.core.ui.host;

import app.core.data.RefreshablePage;

/**
 * A screen whose page refreshes after a change of what the user may see.
 */
public interface PageHost {
    RefreshablePage getPage();
}
