/*
 * Base view holder for feed cells that show a thumbnail with optional inline heading and details
 * text. The constructor inflates the shared row layout and fills its image stub with the config's
 * layout. It also freezes theme values such as colours, radii, borders, shadow and padding into
 * final fields, each falling back to false, 0 or 0.0 when no theme is set. bind stores the content
 * and shows or hides the overlay and inline text. It picks a thumbnail format and calls
 * updateLayout when the format changed, when inline text first appears, in showcase mode, or when
 * no layout has been done. updateLayout sizes the cell through measureLayout and applies corners,
 * borders and shadow. Subclasses can override supportsInlineText, usesFixedHeight and
 * onHighlightChanged.
 */
package app.feed.holders;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.constants.AppConstants;
import app.core.AccountManager;
import app.core.user.DeviceUtils;
import app.drawer.BaseContentFragment;
import app.feed.actions.CellListener;
import app.feed.ui.images.ImageLoader;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppTheme;
import app.remoteconfig.ContentItem;
import app.remoteconfig.ThumbnailFormats;
import app.thumbnails.ThumbnailFormat;
import app.ui.style.CellSize;
import app.ui.style.FontStyles;
import app.ui.style.ScreenUtils;
import app.util.UiUtils;

import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.InlineText;
import com.codes.entity.ObjectType;
import com.codes.entity.Video;
import com.codes.ui.view.custom.RoundRectLayout;

import java.util.Objects;
import java.util.Optional;

public abstract class InlineViewHolder extends RecyclerView.ViewHolder {

    /**
     * Read once, when the class loads. ThumbnailHeightMapper divides it by an aspect ratio, and
     * updateThumbnailHeight uses it as the full thumbnail width.
     */
    public static final int SCREEN_WIDTH = ScreenUtils.getScreenWidth();

    /**
     * The text scale for heading and details is read in the constructor. Because it is a mutable
     * static, changing it affects only holders constructed afterwards.
     */
    public static float defaultScale = 0.7f;
    public final InlineConfig config;

    /**
     * Looks up a plural string for count through the application resources.
     */
    public static String getQuantityText(int res, int count) {
        return App.instance.services.context.getResources().getQuantityString(res, count);
    }

    public static String getText(int res) {
        return App.instance.getApplicationContext().getString(res);
    }

    /**
     * Returns true only when the object is non-null and its getInlineText Optional holds a value.
     * The first Optional is always empty, so the answer always comes from the object. A null
     * Optional from getInlineText makes requireNonNull throw NullPointerException.
     */
    public static boolean hasInlineText(CODESContentObject object) {
        if (object != null) {
            // falls back to the object's own inline text
            Optional<InlineText> inlineText = Optional.ofNullable(null);
            if (!inlineText.isPresent()) {
                inlineText = object.getInlineText();
                Objects.requireNonNull(inlineText);
            }
            if (inlineText.isPresent()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stored in InlineConfig.type. The shown subclasses set it on the config before the base
     * constructor runs.
     */
    public enum InlineType {
        BOOK, VIDEO, SIMPLE, CHARACTER, GAME, NEWS, FOOTER, POST, POST_SQUARE, CATEGORY, IMAGE, MARKUP, USER, USER_STATS, USER_HEADER, NOTIFICATION, COMMENT, HASHTAG, POLL_CHOICE, SHOWCASE, SHOWCASE_VIDEO;
    }

    public final boolean shadowDisabled;
    public final boolean showVideoPlaylist;
    public final boolean showUserlistOverlay;
    public final int overlayColor;
    public final boolean showsDivider;
    public CellListener clickListener;
    /**
     * The theme and config are read when the holder is created. Field initializers run before the
     * constructor body, so the final fields below can map over these Optionals.
     */
    public Optional<AppTheme> settings = AccountManager.getTheme();
    public Optional<AppConfig> appConfig = AccountManager.getConfig();
    /**
     * Used by loadThumbnail to fill thumbnailView from a URL.
     */
    public ImageLoader imageLoader = App.instance.services.getImageLoader();
    public FontStyles themeManager = App.instance.services.getFontStyles();
    /**
     * A theme switch that matters only together with config.isWidescreen in loadThumbnail.
     */
    public final boolean useWidescreen;
    public final boolean roundedCorners;
    public final int cornerRadius;
    /**
     * When true and not in showcase, updateLayout applies borderWidth and selectedBorderWidth to
     * the root layout.
     */
    public final boolean supportsSelectedBorder;
    public final int borderWidth;
    public final int selectedBorderWidth;
    public final int shadowRadius;
    public final int shadowColor;
    public final float shadowOpacity;
    public final int contrastColor;
    public final int actionTextColor;
    public final int basePadding;
    public final int secondaryColor;
    public final int linkColor;
    public final float userImageRadius;
    public final int textColor;
    public final int backgroundColor;
    /**
     * Applied by bind to heading and details when itemView is selected, together with
     * selectedBackgroundColor.
     */
    public final int selectedTextColor;
    public final int selectedBackgroundColor;
    /**
     * The margin around itemLayout when inline text is shown. It is half of basePadding,
     * truncated, so 15 gives 7.
     */
    public final int thumbnailInset;
    /**
     * The container around the thumbnail. loadThumbnail sets its width to 0 when there is nothing
     * to load.
     */
    public ViewGroup itemLayout;
    public LinearLayout inlineContainer;
    public View focusIndicator;

    /**
     * The format of the last layout. bind compares its candidate formats against this value to
     * decide whether updateLayout must run.
     */
    public ThumbnailFormat thumbnailFormat = ThumbnailFormats.of(null);
    /**
     * The currently bound content, which stays null until bind. hasInlineText(content) in
     * measureLayout and updateLayout reads it.
     */
    public CODESContentObject content = null;

    public ImageView thumbnailView;

    public TextView headingView;

    public TextView detailsView;

    public TextView actionView;

    public TextView titleOverlayView;

    public ImageView infoIcon;

    public View divider;
    /**
     * Set by updateLayout once an inline-text layout is done. While it is false, binding content
     * with inline text forces a layout.
     */
    public boolean inlineTextShown = false;

    /**
     * False until the first updateLayout and after a bind without thumbnail, so bind lays out then.
     */
    public boolean layoutDone = false;

    /**
     * The row is inflated with attachToRoot false, since the RecyclerView attaches item views
     * itself. The image stub is inflated before the lookups below, so views from config.layoutRes
     * are already in the tree.
     */
    public InlineViewHolder(InlineConfig config) {
        super(LayoutInflater.from(config.container.getContext()).inflate(com.ammo.runtime.tv.R.layout.item_row_inline, config.container, false));
        this.config = config;
        ViewStub imageStub;

        imageStub = itemView.findViewById(com.ammo.runtime.tv.R.id.view_stub_image);
        imageStub.setLayoutResource(config.layoutRes);
        imageStub.inflate();

        // Each theme value falls back to false, 0 or 0.0 when no theme is available.
        useWidescreen = settings.map(AppTheme::getForceWideScreenAssetsThumbnails).orElse(false);
        roundedCorners = settings.map(RoundedCornersMapper.INSTANCE).orElse(false);
        Float aspectRatio = config.aspectRatio;
        // The radius is scaled by the config ratio and truncated: 12 at ratio 0.5 gives 6. A null
        // aspectRatio counts as 1.
        cornerRadius = settings.map(AppTheme::resolveContentThumbRadius).map(radius -> (int) (radius * (aspectRatio != null ? aspectRatio : 1f))).orElse(0);
        supportsSelectedBorder = settings.map(AppTheme::getContentBorderEnabled).orElse(false);
        borderWidth = settings.map(AppTheme::resolveContentBorderThickness).orElse(0);
        selectedBorderWidth = settings.map(AppTheme::getContentSelectedBorderWidth).orElse(0);
        // updateLayout also uses the shadow radius, converted from dp, as thumbnail padding.
        shadowRadius = settings.map(AppTheme::getShadowRadius).orElse(0);
        shadowColor = settings.map(AppTheme::resolveShadowColor).orElse(0);
        shadowOpacity = settings.map(AppTheme::getShadowOpacity).orElse(0.0f);
        contrastColor = settings.map(AppTheme::resolveAppColorContrasting).orElse(0);
        actionTextColor = settings.map(AppTheme::resolveAppColor).orElse(0);
        basePadding = settings.map(AppTheme::resolveEdgeMargin).orElse(0);
        secondaryColor = settings.map(AppTheme::resolveAppSecondaryColor).orElse(0);
        linkColor = settings.map(AppTheme::resolvePostStatusAttributeColor).orElse(0);
        userImageRadius = settings.map(AppTheme::resolveUserImagePercentRadius).orElse(0.0f);
        shadowDisabled = settings.map(AppTheme::getDisableContentImageShadows).orElse(false);

        showVideoPlaylist = settings.map(AppTheme::getShowVideoPlaylist).orElse(false);
        showUserlistOverlay = settings.map(AppTheme::getShowUserlistOverlay).orElse(false);
        overlayColor = settings.map(AppTheme::resolveOverlayTextBackgroundColor).orElse(0);
        // Taken from the inline font style instead of the theme Optional, so it has no fallback.
        textColor = this.themeManager.getInlineStyle().color;
        backgroundColor = settings.map(AppTheme::resolveInlineTextBackgroundColor).orElse(0);
        showsDivider = settings.map(AppTheme::getEpgCellDividerEnabled).orElse(false);

        // Selected-state contrast colours: dark text is shown white on black when selected; light
        // text is shown the reverse.
        selectedTextColor = UiUtils.isDarkColor(textColor) ? Color.WHITE : Color.BLACK;
        selectedBackgroundColor = UiUtils.isDarkColor(textColor) ? Color.BLACK : Color.WHITE;
        thumbnailInset = (int) (basePadding * .5f);

        itemLayout = itemView.findViewById(com.ammo.runtime.tv.R.id.item_layout);
        inlineContainer = itemView.findViewById(com.ammo.runtime.tv.R.id.inlineContainer);
        focusIndicator = itemView.findViewById(com.ammo.runtime.tv.R.id.focusIndicator);

        thumbnailView = itemView.findViewById(com.appsflyer.R.id.image);
        infoIcon = itemView.findViewById(com.comscore.R.id.info);
        divider = itemView.findViewById(com.ammo.runtime.tv.R.id.view_epg_cell_divider);

        // In showcase mode the text container wraps its content and sticks to the top of the cell.
        if (config.isShowcase) {
            FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootLayoutParams.gravity = Gravity.TOP;
            inlineContainer.setLayoutParams(rootLayoutParams);
        }

        // Only ratios in (0, 1] are kept. Null, zero, negative or larger values become 1, so 2.0
        // is treated as 1 and 0.5 halves the icon.
        Float ratio = aspectRatio != null && aspectRatio > 0 &&
                aspectRatio <= 1 ? aspectRatio : 1f;

        // On a phone at ratio 0.5 the glyph is 12.5 dp, and the box is that plus 20 dp each way.
        // The padding on the left and bottom pushes the glyph into the top-right corner of the
        // box.
        float infoSize = App.instance.services.getDeviceInfo().isTablet() ? 30f : 25f;
        int iconSize = UiUtils.dpToPx(ratio * infoSize);
        int infoPadding = UiUtils.dpToPx(20f);
        infoIcon.getLayoutParams().width = iconSize + infoPadding;
        infoIcon.getLayoutParams().height = iconSize + infoPadding;
        infoIcon.setPadding(infoPadding, 0, 0, infoPadding);

        infoIcon.setVisibility(View.GONE);
        // This is a virtual call from the constructor, so an override runs before the subclass's
        // own fields are initialised and must not depend on them.
        if (supportsInlineText()) {
            headingView = itemView.findViewById(com.ammo.runtime.tv.R.id.headingView);
            detailsView = itemView.findViewById(com.ammo.runtime.tv.R.id.detailsView);
            actionView = itemView.findViewById(com.ammo.runtime.tv.R.id.inlineActionView);

            // With basePadding 20, the side padding is 15 and the heading top margin is 30. In
            // showcase the top margin is 15 and the details are pinned to the top.
            int padding = (int) (basePadding * 0.75f);
            int topPadding = padding * 2;

            if (config.isShowcase) {
                detailsView.setGravity(Gravity.TOP);
                topPadding = padding;
            }

            ScreenUtils.setMargins(headingView, padding, topPadding, padding, 0);
            ScreenUtils.setSideMargins(detailsView, padding);
            actionView.setPadding(0, 0, UiUtils.dpToPx(10f) + padding,
                    padding);

            UiUtils.applyTextStyle(headingView, this.themeManager.getInlineStyle(), defaultScale);
            UiUtils.applyBodyTextStyle(detailsView, this.themeManager.getInlineStyle(), defaultScale);
            // The action text uses a fixed 0.9 scale and the theme's app colour, not the inline
            // style colour.
            UiUtils.applyTextStyle(actionView, this.themeManager.getInlineStyle(), .9f);
            actionView.setTextColor(actionTextColor);

            itemView.setBackgroundColor(backgroundColor);
        }
        // The lookup can return null when the stubbed layout has no overlay, and the block below
        // runs only when the view is present.
        titleOverlayView = itemView.findViewById(com.ammo.runtime.tv.R.id.titleOverlay);
        if (titleOverlayView != null) {
            // Unlike ratio above, this ratio is not clamped. A null ratio counts as 1, so a value
            // above 1 enlarges the overlay.
            Float overlayRatio = config.aspectRatio != null ? config.aspectRatio : 1.0f;
            ViewGroup.LayoutParams layoutParams = titleOverlayView.getLayoutParams();
            FontStyles.Style overlayStyle = this.themeManager.getStyle(FontStyles.StyleKind.OVERLAY);
            // The height is the overlay font size in pixels plus basePadding, times the ratio. For
            // example, 20 px plus 10 at ratio 0.5 gives 15.
            layoutParams.height = (int) ((
                    UiUtils.dpToPx(overlayStyle.size) + basePadding) * overlayRatio);
            titleOverlayView.setBackgroundColor(overlayColor);
            titleOverlayView.setPadding(0, 0, 0, 0);

            UiUtils.applyOverlayTextStyle(titleOverlayView,
                    this.themeManager.getStyle(FontStyles.StyleKind.OVERLAY), overlayRatio);
        }
    }

    /**
     * An override returning false leaves headingView, detailsView and actionView null. bind checks
     * for that before using them.
     */
    public boolean supportsInlineText() {
        return true;
    }

    /**
     * Returns true only when the current fragment's section is "home" and enabled, the content is
     * a linear video, and the config content exists and is not a JW playlist. The null check on
     * sectionName comes before equals.
     */
    public Boolean isHomeLinearVideo() {
        boolean inHomeSection = ((BaseContentFragment) App.instance.services.currentFragment()).sectionName != null
                && ((BaseContentFragment) App.instance.services.currentFragment()).sectionName.equals("home")
                && DeviceUtils.isSectionEnabled(
                ((BaseContentFragment) App.instance.services.currentFragment()).sectionName);

        // isTypeFor is checked before the cast to Video, and the && short-circuits, so the cast
        // runs only for video content.
        boolean isLinearVideo = ObjectType.VIDEO.isTypeFor(content) && ((Video) content).checkVideoType("linear");

        return inHomeSection && isLinearVideo && config.content != null && !config.content.isJwPlaylist();
    }

    /**
     * When an override returns true, measureLayout uses WRAP_CONTENT for the height, and
     * updateLayout sets no aspect ratio and turns borders off.
     */
    public boolean usesFixedHeight() {
        return false;
    }

    /**
     * A no-op hook for subclasses.
     */
    public void onHighlightChanged(boolean selected) {
    }

    /**
     * Returns true only when the format has at most one column and the config's chain of mappings
     * and filters ends in Boolean.TRUE. An empty step anywhere yields FALSE.
     */
    public boolean isSingleColumnLayout() {
        return thumbnailFormat.getColumns() <= 1 && (Boolean) Optional.ofNullable(config).map(ValueExtractorFunction.INSTANCE)
                .filter(RecyclerViewPredicate.INSTANCE)
                .map(LayoutManagerGetter.INSTANCE)
                .filter(LinearLayoutManagerPredicate.INSTANCE)
                .map(VerticalOrientationFunction.INSTANCE).orElse(Boolean.FALSE);
    }

    /**
     * The listener is copied into a local, so the null check and the call use the same reference.
     */
    public void notifyClick(View view, CODESContentObject content) {
        CellListener clickListener = this.clickListener;
        if (clickListener != null) {
            clickListener.onCellClicked(view, content);
        }
    }

    /**
     * The height is SCREEN_WIDTH divided by the content format's aspect ratio; 1080 / 1.5 gives
     * 720. It is applied, with the width set to full screen, only when it differs from the current
     * height. Null content, format or ratio leaves the size unchanged.
     */
    public void updateThumbnailHeight(CODESContentObject content) {
        if (thumbnailView != null) {
            Object height = Optional.ofNullable(content).map(CODESContentObject::getThumbnailFormat)
                    .map(ThumbnailFormat::getAspectRatio).map(ThumbnailHeightMapper.INSTANCE)
                    .filter(new HeightChangePredicate(this)).orElse(null);
            if (height != null) {
                thumbnailView.getLayoutParams().height = (Integer) height;
                thumbnailView.getLayoutParams().width = SCREEN_WIDTH;
            }
        }
    }

    public void bind(int position, CODESContentObject content) {
        this.content = content;
        // For null content the field is cleared, but the views keep showing the previous item.
        if (content == null) {
            return;
        }
        boolean shouldLayout = false;

        // Overlay text is formatted as HTML, and an empty or null text hides the overlay.
        if (titleOverlayView != null) {
            String overlayText = content.getOverlayText();
            if (!TextUtils.isEmpty(
                    overlayText)) {
                titleOverlayView.setText(
                        UiUtils.formatHtml(overlayText));
                titleOverlayView.setVisibility(View.VISIBLE);
            } else {
                titleOverlayView.setVisibility(View.GONE);
            }
        }
        if (hasInlineText(content)) {
            // The divider and focus indicator show when the subclass supports inline text and the
            // theme enables dividers, or always in showcase. The thickness falls back to 0 and the
            // colour to gray.
            if ((supportsInlineText() && showsDivider) || config.isShowcase) {
                divider.setVisibility(View.VISIBLE);
                int dividerThickness = settings.map(AppTheme::resolveEpgCellDividerThickness).orElse(0);
                divider.getLayoutParams().width = dividerThickness;
                focusIndicator.setVisibility(View.VISIBLE);
                divider.setBackgroundColor(settings.map(AppTheme::resolveEpgRowDividerColor).orElse(Color.GRAY));
            } else {
                divider.setVisibility(View.GONE);
                focusIndicator.setVisibility(View.GONE);
            }
            // These views are null when supportsInlineText returns false, and then only the
            // divider logic above applies.
            if (headingView != null && detailsView != null) {
                Optional<InlineText> inlineText = Optional.ofNullable(null);
                if (!inlineText.isPresent()) {
                    inlineText = content.getInlineText();
                    Objects.requireNonNull(inlineText);
                }
                String heading = inlineText.map(InlineText::getHeading).map(UiUtils::formatHtml).orElse(null);
                if (
                        !TextUtils.isEmpty(heading)) {
                    headingView.setText(heading);
                    headingView.setVisibility(View.VISIBLE);
                } else {
                    headingView.setVisibility(View.GONE);
                }
                String details = inlineText.map(InlineText::getDetails).map(UiUtils::formatHtml).orElse(null);
                if (
                        !TextUtils.isEmpty(details)) {
                    detailsView.setText(details);
                    detailsView.setVisibility(View.VISIBLE);
                } else {
                    detailsView.setVisibility(View.GONE);
                }

                // styling for background/text
                if (itemView.isSelected()) {
                    headingView.setTextColor(selectedTextColor);
                    detailsView.setTextColor(selectedTextColor);
                    itemView.setBackgroundColor(selectedBackgroundColor);
                } else {
                    headingView.setTextColor(textColor);
                    detailsView.setTextColor(textColor);
                    itemView.setBackgroundColor(backgroundColor);
                }
            }
            // Inline text appearing for the first time forces a layout, so the inset and scaled
            // thumbnail from updateLayout are applied.
            if (!inlineTextShown) {
                shouldLayout = true;
            }
        } else {
            // Content without inline text shows none of an earlier item's.
            divider.setVisibility(View.GONE);
            focusIndicator.setVisibility(View.GONE);
            if (headingView != null && detailsView != null) {
                headingView.setVisibility(View.GONE);
                detailsView.setVisibility(View.GONE);
            }
        }
        // A changed format on the config content is adopted and forces a layout. The candidate
        // format below can still replace it.
        if (config.content != null && !
                config.content.getThumbnailFormat().equals(thumbnailFormat)) {
            thumbnailFormat = config.content.getThumbnailFormat();
            shouldLayout = true;
        }

        // Showcase cells are always laid out again, because their width depends on the current
        // time and the segment times.
        if (config.isShowcase) {
            shouldLayout = true;
        }

        boolean widescreenImage = false;
        // content item asks for widescreen thumbnails
        if (config.content != null && config.content.isWidescreen()) {
            widescreenImage = true;
        }
        // Widescreen is used when either the content item or the config asks for it. Otherwise the
        // content's own format is used.
        ThumbnailFormat format = !widescreenImage && !config.isWidescreen ? content.getThumbnailFormat()
                : ThumbnailFormats.of("widescreen");

        if (AppConstants.isJwPlayerEnabled()) {
            if (config.content != null &&
                    (config.content.isJwPlaylist() || config.content.isJwUserlist())) {
                // For JW playlists and userlists the format comes from the app config, or
                // "widescreen" when it is not set.
                String formatText = appConfig.map(AppConfig::getJwplayerUserlistsThumbnailFormat).orElse("widescreen");
                format = ThumbnailFormats.of(formatText);
            }
        }
        if (!format.equals(thumbnailFormat)) {
            thumbnailFormat = format;
            shouldLayout = true;
        }

        // layoutDone is false before the first layout and after a bind that had no thumbnail URL.
        if (shouldLayout || !layoutDone) {
            updateLayout();
        }
        // The indicator fills the width left of the divider, from the item's params as just laid
        // out: item 300 px with divider 2 px gives 298.
        if (divider.getVisibility() == View.VISIBLE) {
            // The width and height are read from params that updateLayout may just have set, so
            // this step has to follow it.
            focusIndicator.getLayoutParams().width = itemView.getLayoutParams().width - divider.getLayoutParams().width;
            divider.getLayoutParams().height = itemView.getLayoutParams().height;
        }

        // no thumbnail in showcase mode
        if (!config.isShowcase) {
            // In showcase the image is cleared in all three ways, so no resource, drawable or
            // bitmap from an earlier item stays visible.
            loadThumbnail(content, widescreenImage);
        } else {
            thumbnailView.setVisibility(View.GONE);
            thumbnailView.setImageResource(0);
            thumbnailView.setImageDrawable(null);
            thumbnailView.setImageBitmap(null);
        }

        // click handler
        itemView.setOnClickListener(null);
        // A new listener per bind ties the click to the content bound right now, not to an earlier
        // item.
        itemView.setOnClickListener(new CellClickListener(this, content));
    }

    /**
     * The condition groups as (config.isWidescreen && useWidescreen) || widescreenImage. The
     * widescreen URL is taken only when it is non-null, and otherwise the regular thumbnail URL
     * stays.
     */
    public void loadThumbnail(CODESContentObject content, boolean
            widescreenImage) {
        String url = content.getThumbnailUrl();
        if ((config.isWidescreen && useWidescreen || widescreenImage) &&
                content.getWidescreenThumbnailUrl() != null) {
            url = content.getWidescreenThumbnailUrl();
        }
        if (thumbnailView != null && !
                TextUtils.isEmpty(url)) {
            imageLoader.load(url, thumbnailView);
        } else {
            // Only updateLayout sets this width again, so the next bind lays out.
            itemLayout.getLayoutParams().width = 0;
            layoutDone = false;
        }
    }

    /**
     * Fills the given params in one of three modes: showcase width from a time span, grid width
     * from the screen and column count, or otherwise the format's cell size. updateLayout calls it
     * for the root and, when there is no inline text, for itemLayout.
     */
    public final void measureLayout(ViewGroup.LayoutParams layoutParams) {
        CellSize size = thumbnailFormat.getCellSize(config.aspectRatio, hasInlineText(content));
        if (config.isShowcase) {
            // The reference time is now in seconds, unless the config content has an EPG start
            // time above 0.
            long timeSec =
                    System.currentTimeMillis() / 1000;
            long sessionDuration = 0;
            if (config != null && config.content != null && config.content.getEpgStartTime() > 0) {
                timeSec = config.content.getEpgStartTime();
            }
            // The defaults are a one-hour segment that ends one hour after the reference time.
            long segmentDuration = 3600;
            long eventEnd = timeSec + 3600;
            long segmentStart;
            // For news, an empty duration keeps 3600, and an unparsable one becomes 0. A start or
            // end containing "Z" is read as ISO time in milliseconds and divided to seconds.
            // Otherwise it is parsed as seconds, with 0 on failure, and an empty start falls back
            // to the reference time.
            if (content != null && content.getObjectType() == ObjectType.NEWS) {

                if (!TextUtils.isEmpty(content.getSegmentDuration())) {
                    segmentDuration = UiUtils.parseLong(
                            content.getSegmentDuration(), 0);
                }
                segmentStart = !TextUtils.isEmpty(content.getSegmentStartTime())
                        ? content.getSegmentStartTime().contains("Z")
                        ? UiUtils.parseIsoTime(content.getSegmentStartTime()).longValue() / 1000
                        : UiUtils.parseLong(content.getSegmentStartTime(), 0) : timeSec;
                if (!TextUtils.isEmpty(content.getSegmentEndTime())) {
                    eventEnd = content.getSegmentEndTime().contains("Z")
                            ? UiUtils.parseIsoTime(content.getSegmentEndTime()).longValue() / 1000
                            : UiUtils.parseLong(content.getSegmentEndTime(), 0);
                }
            } else {
                segmentStart = timeSec;
            }

            // a running segment only shows its remaining time, at most six hours
            if (timeSec > segmentStart) {
                long duration = eventEnd - timeSec;
                if (duration < 0) {
                    duration = 0;
                }
                // A remaining time over 21600 s is capped at 21600.
                sessionDuration = Math.min(duration, 21600);
            } else {
                sessionDuration = segmentDuration;
            }
            Objects.requireNonNull(App.instance.services.getDeviceInfo());
            int hourWidth = settings.map(AppTheme::resolveGriddedEpgHourWidthTV).orElse(0);
            // The width is the seconds divided by 3600, times the hour width in pixels. If the
            // hour width comes to 400 px, then 5400 s makes 600 px.
            layoutParams.width = (int) (sessionDuration / 3600.0F * (long) UiUtils.dpToPixels(hourWidth));
            layoutParams.height = size.height;
            if (hasInlineText(content)) {
                // The text container matches the cell width, so the text stays within the segment.
                inlineContainer.getLayoutParams().width = layoutParams.width;
            }
        } else if ("grid".equals(config.content != null ? config.content.getLayout() : null)) {
            ThumbnailFormat format = thumbnailFormat;
            int collectionMargin = settings.map(AppTheme::resolveCollectionMargin).orElse(0);
            // Each cell gets the screen width split by columns, minus half the margin: 1920 / 4 -
            // 20 / 2 = 470. A 300x200 cell size then gives a height of 470 / 300 * 200, truncated
            // to 313.
            int width = (int) ((float) ScreenUtils.getScreenWidth() / format.getColumns() - collectionMargin / 2.0F);
            int height = (int) ((float) width / size.width * size.height);
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            layoutParams.width = size.width;
            if (usesFixedHeight()) {
                // A fixed-height subclass keeps the format's width but lets the content decide the
                // height.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = size.height;
            }
        }
    }

    public void updateLayout() {
        // The flag is set first, so the single-column return below also counts as a finished
        // layout.
        layoutDone = true;
        if (config.isShowcase) {
            itemLayout.setVisibility(View.GONE);
        }
        // In a single-column vertical list, only the format is switched to widescreen. No sizing,
        // border, corner or shadow is applied.
        if (isSingleColumnLayout()) {
            ThumbnailFormat format = ThumbnailFormats.of("widescreen");
            thumbnailFormat = format;
            return;
        }
        CellSize size = thumbnailFormat.getCellSize(config.aspectRatio, hasInlineText(content));
        // The cast requires the root of item_row_inline to be a RoundRectLayout.
        RoundRectLayout roundRectLayout = (RoundRectLayout) itemView;
        measureLayout(roundRectLayout.getLayoutParams());
        if (!
                usesFixedHeight() && !config.isShowcase) {
            // The ratio comes from the cell size, so 300x200 gives 1.5. Fixed-height and showcase
            // cells get no ratio and no borders.
            roundRectLayout.setAspectRatio((double) size.width / size.height);
        } else {
            roundRectLayout.setSupportSelectedBorder(false);
            roundRectLayout.setSupportBorder(false);
        }
        if (!hasInlineText(content)) {
            // Without inline text, the thumbnail container takes the same size as the cell.
            measureLayout(itemLayout.getLayoutParams());
        } else {
            inlineTextShown = true;
            // inset the image and scale it to the remaining cell height
            if (!config.isShowcase) {
                ScreenUtils.setAllMargins(itemLayout, thumbnailInset);
                float thumbWidth = itemLayout.getLayoutParams().width;
                float thumbHeight = itemLayout.getLayoutParams().height;
                // The thumbnail is scaled to the cell height minus the inset on both sides,
                // keeping its shape. With a root height of 200 and an inset of 10 it becomes 180
                // high, and a 160x90 container becomes 320 wide.
                float scaledHeight = roundRectLayout.getLayoutParams().height - thumbnailInset * 2;
                itemLayout.getLayoutParams().height = (int) scaledHeight;
                itemLayout.getLayoutParams().width = (int) (scaledHeight / thumbHeight * thumbWidth);
                if (itemLayout instanceof RoundRectLayout && roundedCorners) {
                    ((RoundRectLayout) itemLayout).setCornerRadius(cornerRadius);
                }
                if (itemLayout instanceof RoundRectLayout) {
                    ((RoundRectLayout) itemLayout).setSupportSelectedBorder(false);
                    ((RoundRectLayout) itemLayout).setSupportBorder(false);
                }
            }
            // Cells with inline text never draw the root border, whatever the theme says.
            roundRectLayout.setSupportSelectedBorder(false);
            roundRectLayout.setSupportBorder(false);
        }

        if (config.isShowcase) {
            int minWidthInDp = settings.map(AppTheme::resolveGriddedEpgMinimumCellWidth)
                    .orElse(10);
            // The minimum width falls back to 10 dp, and a narrower showcase cell hides its text
            // entirely.
            if (itemView.getLayoutParams().width < UiUtils.dpToPixels(minWidthInDp)) {
                inlineContainer.setVisibility(View.GONE);
            } else {
                inlineContainer.setVisibility(View.VISIBLE);
            }
        }

        if (supportsSelectedBorder && !
                config.isShowcase) {
            roundRectLayout.setBorderWidths(borderWidth, selectedBorderWidth);
        }

        if (roundedCorners && !
                config.isShowcase) {
            roundRectLayout.setCornerRadius(cornerRadius);
        }

        int extraPadding = 0;
        // The thumbnail padding leaves room for the shadow: dpToPx(shadowRadius) plus basePadding,
        // such as 8 + 20 = 28. When shadows are off, 0 padding is applied, which clears any
        // padding left from an earlier layout.
        if (!shadowDisabled && !
                config.isShowcase) {
            extraPadding = UiUtils.dpToPx(shadowRadius) + basePadding;
            int shadowArgb = UiUtils.colorWithOpacity(shadowColor, shadowOpacity);
            roundRectLayout.setShadow(shadowArgb, shadowRadius);
        }
        if (thumbnailView != null && !
                config.isShowcase) {
            thumbnailView.setPadding(extraPadding, extraPadding, extraPadding, extraPadding);
        }
    }

    /**
     * Set by the caller before the holder is constructed. container is the parent used for
     * inflation, and layoutRes fills the image stub. aspectRatio scales the corner radius, info
     * icon and overlay, and isShowcase switches to the time-based width.
     */
    public static class InlineConfig {
        public InlineType type;
        public int layoutRes;
        public Float aspectRatio;
        public ContentItem content;
        public ViewGroup container;
        public boolean isWidescreen;
        public boolean isSquare;
        public boolean isFeatured;
        public boolean isCompact;
        public boolean isCentered;
        public boolean isShowcase;
    }
}
