/*
 * Maps each row to an integer view type and back. The base's type 2 stays the loading footer;
 * every other row gets ITEM_VIEW_TYPES plus the ordinal of its ViewType, and onCreateViewHolder
 * turns that number back into the enum to pick a layout and a holder class. Every created holder
 * gets this adapter as its click listener, and the adapter routes those callbacks on. The
 * section's DisplayOptions are taken once in the constructor. They steer the resolvers and also
 * the detail-or-plain choice for characters, news and users.
 */
package app.feed.actions;

import android.view.View;
import android.view.ViewGroup;

import com.ammo.runtime.tv.R;
import com.codes.entity.CODESContentObject;
import com.codes.entity.ObjectType;
import com.codes.entity.Video;

import java.util.EnumMap;
import java.util.Map;

import app.feed.holders.BaseInlineCell;
import app.feed.holders.BookActionViewHolder;
import app.feed.holders.BookViewHolder;
import app.feed.holders.CategoryViewHolder;
import app.feed.holders.CharacterCardHolder;
import app.feed.holders.CharacterListHolder;
import app.feed.holders.CommentViewHolder;
import app.feed.holders.FeedPresenter;
import app.feed.holders.HashTagViewHolder;
import app.feed.holders.ImageItemViewHolder;
import app.feed.holders.InlineViewHolder;
import app.feed.holders.LegacyNewsViewHolder;
import app.feed.holders.MarkupViewHolder;
import app.feed.holders.NewsViewHolder;
import app.feed.holders.NotificationViewHolder;
import app.feed.holders.ProgressCardHolder;
import app.feed.holders.RoundedSimpleCell;
import app.feed.holders.ShowcaseCell;
import app.feed.holders.UserStatsViewHolder;
import app.feed.holders.UserViewHolder;
import app.feed.holders.VideoCardHolder;
import app.feed.holders.VideoListHolder;
import app.remoteconfig.ContentItem;

/**
 * A section's rows: each item's view type comes from its object type's resolver with the
 * section's display options, and the cell of that type binds it. Taps go to the item click
 * listener when one is set, else to the cell listener.
 */
public class ContentListAdapter extends SelectableContentAdapterBase implements CellListener {
    /** View types of item rows start here; the base's 2 is the loading footer. */
    public static final int ITEM_VIEW_TYPES = 100;

    /**
     * There is one resolver per object type that has variants. A type missing here falls back in
     * resolve to the ViewType constant of the same name, so that name must exist in ViewType or
     * valueOf throws IllegalArgumentException.
     */
    public static final Map<ObjectType, ViewTypeResolver> RESOLVERS = new EnumMap<>(ObjectType.class);

    static {
        RESOLVERS.put(ObjectType.BOOK, BookTypeMapper.INSTANCE);
        RESOLVERS.put(ObjectType.CATEGORY, CategoryTypeMapper.INSTANCE);
        RESOLVERS.put(ObjectType.COMMENT, CommentTypeMapper.INSTANCE);
        RESOLVERS.put(ObjectType.IMAGE, ImageTypeMapper.INSTANCE);
        RESOLVERS.put(ObjectType.INFO, InfoTypeMapper.INSTANCE);
        RESOLVERS.put(ObjectType.NOTIFICATION, NotificationTypeMapper.INSTANCE);
        RESOLVERS.put(ObjectType.SHOWCASE, ShowcaseTypeMapper.INSTANCE);
        RESOLVERS.put(ObjectType.VIDEO, VideoTypeMapper.INSTANCE);
        RESOLVERS.put(ObjectType.WEBSITE, WebsiteTypeMapper.INSTANCE);
    }

    /**
     * Reordering these constants changes every numeric view type, because getItemViewType encodes
     * the ordinal; for example VIDEO is ordinal 17, so its rows have type 117.
     */
    public enum ViewType {
        BOOK, BOOK_WITH_DETAILS, CATEGORY, CHARACTER, COMMENT, HASHTAG, IMAGE, INFO, MARKUP, NEWS, NOTIFICATION, POST,
        SHOWCASE, SHOWCASE_VIDEO, SIMPLE, SIMPLE_WITH_DETAILS, USER, VIDEO, VIDEO_COLLECTION_MODE,
        VIDEO_WITH_DETAILS, VIDEO_WITH_PROGRESS, WEBSITE, WEBSITE_WITH_DETAILS
    }

    /**
     * The mapper singletons registered above implement this; they get the section's display
     * options so that one object type can yield several view types.
     */
    public interface ViewTypeResolver {
        ViewType resolve(CODESContentObject obj, DisplayOptions filter);
    }

    /**
     * When set, this takes taps in place of the cell listener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, CODESContentObject object);

        void onPositionChanged(int oldPosition, int newPosition);
    }

    public final ContentItem contentItem;
    public final DisplayOptions displayOptions;
    public final CellListener cellListener;
    /**
     * It is null by default and onCellClicked checks it on each tap, so it can be set or cleared
     * after rows are bound.
     */
    public OnItemClickListener itemClickListener;

    /**
     * contentItem must not be null, since its display options are read here. The adapter keeps
     * that one reference for resolve and create for its whole life.
     */
    public ContentListAdapter(ContentItem contentItem, CellListener cellListener) {
        this.contentItem = contentItem;
        this.displayOptions = contentItem.getDisplayOptions();
        this.cellListener = cellListener;
    }

    /** An object type without a resolver shows as the view type of the same name. */
    public ViewType resolve(CODESContentObject object) {
        ViewTypeResolver resolver = RESOLVERS.get(object.getObjectType());
        // A type with no resolver and no ViewType constant of the same name makes valueOf throw at
        // bind time.
        return resolver != null ? resolver.resolve(object, displayOptions) : ViewType.valueOf(object.getObjectType().name());
    }

    @Override
    public int getItemViewType(int position) {
        // The base's 2 marks the loading footer; any other value from it is replaced by the
        // encoded item type, e.g. a row resolved to VIDEO gives 100 + 17 = 117.
        int slot = super.getItemViewType(position);
        return slot == 2 ? slot : ITEM_VIEW_TYPES + resolve(getItem(position)).ordinal();
    }

    @Override
    public InlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a fresh config. The fields set here are defaults that footer and create
        // may overwrite, so cell_plain remains only for the cases that set no layout.
        InlineViewHolder.InlineConfig config = new InlineViewHolder.InlineConfig();
        config.container = parent;
        config.content = contentItem;
        config.aspectRatio = 1f;
        config.isWidescreen = contentItem.isWidescreen();
        config.layoutRes = R.layout.cell_plain;
        // This reverses getItemViewType: 117 − 100 gives ordinal 17, VIDEO. A type other than 2
        // below 100 or past the last ordinal throws ArrayIndexOutOfBoundsException.
        InlineViewHolder holder = viewType == 2 ? footer(config) : create(ViewType.values()[viewType - ITEM_VIEW_TYPES], config);
        // The footer included, every holder's click listener is this adapter, so its CellListener
        // methods below receive the cell callbacks.
        holder.clickListener = this;
        return holder;
    }

    /**
     * Swaps the plain defaults for the footer type and layout; it is static because it uses no
     * adapter state.
     */
    private static InlineViewHolder footer(InlineViewHolder.InlineConfig config) {
        config.type = InlineViewHolder.InlineType.FOOTER;
        config.layoutRes = R.layout.cell_footer;
        return new BaseInlineCell(config);
    }

    private InlineViewHolder create(ViewType type, InlineViewHolder.InlineConfig config) {
        switch (type) {
            case BOOK:
                config.layoutRes = R.layout.cell_book;
                return new BookViewHolder(config);
            case BOOK_WITH_DETAILS:
                config.layoutRes = R.layout.cell_book;
                return new BookActionViewHolder(config);
            case CATEGORY:
                config.layoutRes = R.layout.cell_category;
                return new CategoryViewHolder(config);
            case CHARACTER:
                // Character cells keep the plain layout; the detail flag picks the list holder
                // over the card holder.
                return displayOptions.withDetails ? new CharacterListHolder(config) : new CharacterCardHolder(config);
            case COMMENT:
                config.layoutRes = R.layout.cell_comment;
                return new CommentViewHolder(config);
            case HASHTAG:
                config.layoutRes = R.layout.cell_hashtag;
                return new HashTagViewHolder(config);
            case IMAGE:
                return new ImageItemViewHolder(config);
            case MARKUP:
                config.layoutRes = R.layout.cell_markup;
                return new MarkupViewHolder(config);
            case NEWS:
                config.layoutRes = R.layout.cell_news;
                // Both news holders share one layout; only the holder class changes with the
                // detail flag.
                return displayOptions.withDetails ? new NewsViewHolder(config) : new LegacyNewsViewHolder(config);
            case NOTIFICATION:
                config.layoutRes = R.layout.cell_notification;
                return new NotificationViewHolder(config);
            case POST:
                config.layoutRes = R.layout.cell_post;
                return new FeedPresenter(config);
            case SHOWCASE:
            // Both showcase variants use the same cell, marked as a showcase through the config.
            case SHOWCASE_VIDEO:
                config.isShowcase = true;
                return new ShowcaseCell(config);
            case SIMPLE:
            case WEBSITE:
                return new RoundedSimpleCell(config);
            case USER:
                // A leaderboard (with details) shows ranks and levels.
                config.layoutRes = displayOptions.withDetails ? R.layout.cell_user_stats : R.layout.cell_user;
                return displayOptions.withDetails ? new UserStatsViewHolder(config) : new UserViewHolder(config);
            case VIDEO:
            // Collection mode reuses the layout and card holder of a plain video.
            case VIDEO_COLLECTION_MODE:
                config.layoutRes = R.layout.cell_video_card;
                return new VideoCardHolder(config);
            case VIDEO_WITH_DETAILS:
                config.layoutRes = R.layout.cell_video_list;
                return new VideoListHolder(config);
            case VIDEO_WITH_PROGRESS:
                config.layoutRes = R.layout.cell_progress;
                return new ProgressCardHolder(config);
            // INFO, SIMPLE_WITH_DETAILS and WEBSITE_WITH_DETAILS have no case and land here,
            // getting a plain cell with the cell_plain layout.
            default:
                return new BaseInlineCell(config);
        }
    }

    @Override
    public void onBindViewHolder(InlineViewHolder holder, int position) {
        // The selected state is set on every bind, false included, because a recycled view may
        // still carry the selected state of an earlier row.
        holder.itemView.setSelected(hasSelection && position == selectedPosition);
        holder.bind(position, getItem(position));
    }

    @Override
    public void onCellClicked(View view, CODESContentObject content) {
        // A set item click listener fully replaces the cell listener for taps; locked alerts and
        // playlist options below always go to the cell listener.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, content);
        } else {
            cellListener.onCellClicked(view, content);
        }
    }

    @Override
    public void showLockedAlert(int message, int event) {
        cellListener.showLockedAlert(message, event);
    }

    @Override
    public void showPlaylistOptions(View anchor, Video video) {
        cellListener.showPlaylistOptions(anchor, video);
    }
}
