package app.drawer;

import app.remoteconfig.NavTab;
import l.a.j0.n_2;

/**
 * The nav tabs that the tab bar shows: those with a section or a link.
 */
public final class TabFilter implements n_2<NavTab> {
    public static final TabFilter INSTANCE = new TabFilter();

    @Override
    public final boolean test(NavTab tab) {
        return tab.getSection() != null || tab.getLink() != null;
    }
}
