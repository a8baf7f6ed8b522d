package app.drawer;

import app.remoteconfig.NavTab;

import java.util.function.Predicate;

/**
 * The nav tabs that the tab bar shows: those with a section or a link.
 */
public final class TabFilter implements Predicate<NavTab> {
    public static final TabFilter INSTANCE = new TabFilter();

    @Override
    public final boolean test(NavTab tab) {
        return tab.getSection() != null || tab.getLink() != null;
    }
}
