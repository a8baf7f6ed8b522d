/*
 * Resolves websites to WEBSITE_WITH_DETAILS when the filter's withDetails flag is set and to
 * WEBSITE otherwise; the content object itself is never read.
 */
package app.feed.actions;

import com.codes.entity.CODESContentObject;

public final class WebsiteTypeMapper implements ContentListAdapter.ViewTypeResolver {
    public static final WebsiteTypeMapper INSTANCE = new WebsiteTypeMapper();

    @Override
    public final ContentListAdapter.ViewType resolve(CODESContentObject obj, DisplayOptions filter) {
        return filter.withDetails ? ContentListAdapter.ViewType.WEBSITE_WITH_DETAILS : ContentListAdapter.ViewType.WEBSITE;
    }
}
