/*
 * Chooses SHOWCASE when the filter is a showcase, otherwise SIMPLE_WITH_DETAILS if withDetails is
 * set, otherwise SIMPLE. Showcase wins when both flags hold.
 */
package app.feed.actions;

import com.codes.entity.CODESContentObject;

public final class ShowcaseTypeMapper implements ContentListAdapter.ViewTypeResolver {
    public static final ShowcaseTypeMapper INSTANCE = new ShowcaseTypeMapper();

    @Override
    public final ContentListAdapter.ViewType resolve(CODESContentObject obj, DisplayOptions filter) {
        return filter.isShowcase() ? ContentListAdapter.ViewType.SHOWCASE : filter.withDetails ? ContentListAdapter.ViewType.SIMPLE_WITH_DETAILS : ContentListAdapter.ViewType.SIMPLE;
    }
}
