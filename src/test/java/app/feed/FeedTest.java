/*
 * Checks how section lists turn server content into rows and how those rows react to rebinding,
 * focus and taps. Each test gets a row through row(), which starts the app on first use, opens the
 * section by a nav link if another one is showing, then calls the adapter's onCreateViewHolder and
 * onBindViewHolder directly, as RecyclerView would. rebind reuses a holder for another position to
 * check that nothing of the previous item stays visible. Theme flags and extra items are written
 * to the server data before the first row call, because that call starts the app. The remaining
 * tests cover tap navigation, the view-type mappers and the adapter's loading footer.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.ui.CODESMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import app.AppTestCase;
import app.feed.actions.BookTypeMapper;
import app.feed.actions.ContentListAdapter;
import app.feed.actions.ContentListAdapter.ViewType;
import app.feed.actions.DisplayOptions;
import app.feed.actions.ShowcaseTypeMapper;
import app.feed.actions.VideoTypeMapper;
import app.feed.holders.BaseInlineCell;
import app.feed.holders.BookActionViewHolder;
import app.feed.holders.BookViewHolder;
import app.feed.holders.CategoryViewHolder;
import app.feed.holders.CharacterCardHolder;
import app.feed.holders.InlineViewHolder;
import app.feed.holders.LegacyNewsViewHolder;
import app.feed.holders.MarkupViewHolder;
import app.feed.holders.NewsViewHolder;
import app.feed.holders.ProgressCardHolder;
import app.feed.holders.RoundedSimpleCell;
import app.feed.holders.ShowcaseCell;
import app.feed.holders.VideoCardHolder;
import app.feed.holders.VideoListHolder;
import app.feed.player.PlayerFragment;
import app.profile.SectionFragment;

public class FeedTest extends AppTestCase {
    /**
     * Set by the first row call and kept for the rest of the test. rebind and player read it, so
     * they only work after row has run.
     */
    private CODESMainActivity main;

    /** Creates and binds the row at a position of a section as the section's list does. */
    private InlineViewHolder row(String sectionId, int position) {
        if (main == null) {
            main = startApp();
        }
        // section(main) is whichever SectionFragment shows now. The link is skipped when its id
        // already matches, so consecutive rows of one section share a fragment and adapter.
        if (!sectionId.equals(section(main).getSectionId())) {
            main.openLink("nav://" + sectionId);
        }
        SectionFragment section = waitForSection(main, sectionId);
        ContentListAdapter adapter = section.adapter;
        // The holder is created for the position's own view type, so each test's cast names the
        // holder class that type produces.
        InlineViewHolder holder = adapter.onCreateViewHolder(section.listView, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** Binds the holder again to another position, as the list does with a recycled row. */
    private void rebind(InlineViewHolder holder, int position) {
        section(main).adapter.onBindViewHolder(holder, position);
    }

    private JsonObject theme() {
        return server.data().getAsJsonObject("config").getAsJsonObject("app_theme");
    }

    private static String text(InlineViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void videoCardsShowAvailabilityLevelAndTheServersThumbnail() {
        // The thumbnail loads from the server asynchronously, so the test waits until the drawable
        // becomes a bitmap.
        VideoCardHolder fresh = (VideoCardHolder) row("home", 0);
        assertEquals("New", fresh.availabilityView.getText().toString());
        assertEquals("Mountain Trail", fresh.titleView.getText().toString());
        assertEquals(150, fresh.progressView.getProgress());
        waitFor(() -> fresh.thumbnailView.getDrawable() instanceof BitmapDrawable);

        VideoCardHolder upcoming = (VideoCardHolder) row("home", 1);
        assertEquals("Upcoming", upcoming.availabilityView.getText().toString());
        // An upcoming video fills its progress bar: progress equals max.
        assertEquals(upcoming.progressView.getMax(), upcoming.progressView.getProgress());

        VideoCardHolder expired = (VideoCardHolder) row("home", 2);
        assertEquals("Expired", expired.availabilityView.getText().toString());
        // The badge joins the level number and its name with a space.
        assertEquals("3 Explorer", expired.levelBadgeView.getText().toString());
    }

    @Test
    public void videoRowsWithDetailsOrProgress() {
        // Browse row 0 is a video row with details, showing both the add-to-playlist and the play
        // buttons.
        VideoListHolder list = (VideoListHolder) row("browse", 0);
        assertEquals(View.VISIBLE, list.addToPlaylistButton.getVisibility());
        assertEquals(View.VISIBLE, list.playButton.getVisibility());

        ProgressCardHolder progress = (ProgressCardHolder) row("continue", 0);
        assertEquals(600, progress.progressBar.getMax());
        assertEquals(150, progress.progressBar.getProgress());
    }

    @Test
    public void newsRowsShowTheirPackageWithItsTypeIcon() {
        LegacyNewsViewHolder legacy = (LegacyNewsViewHolder) row("home", 3);
        assertEquals("Weekly Recap", legacy.content.getName());
        // The type icon is checked by the resource it was created from and must be visible for
        // this row.
        assertEquals(R.drawable.news_type_video, shadowOf(legacy.typeIconView.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, legacy.typeIconView.getVisibility());

        NewsViewHolder news = (NewsViewHolder) row("browse", 1);
        assertEquals("Weekly Recap", news.content.getName());
    }

    @Test
    public void booksCategoriesCharactersAndMarkup() {
        BookViewHolder plain = (BookViewHolder) row("home", 4);
        assertEquals(2131230844, shadowOf(plain.playButton.getDrawable()).getCreatedFromResId());
        BookActionViewHolder book = (BookActionViewHolder) row("browse", 2);
        // The delete button of a book row with actions is hidden here.
        assertEquals(View.GONE, book.deleteButton.getVisibility());

        CategoryViewHolder category = (CategoryViewHolder) row("home", 5);
        assertEquals("Nature", category.titleView.getText().toString());
        assertEquals(View.VISIBLE, category.colorStripe.getVisibility());
        // The category's thumbnail address must end with the image path, since only the tail is
        // compared.
        assertTrue(category.content.getThumbnailUrl().endsWith("/images/v5.png"));

        CharacterCardHolder character = (CharacterCardHolder) row("home", 10);
        // Character cards are laid out square: width equals height.
        assertEquals(character.itemView.getLayoutParams().width, character.itemView.getLayoutParams().height);

        MarkupViewHolder link = (MarkupViewHolder) row("home", 8);
        // A markup row with a link shows its title as a button. The next row, without one, hides
        // the button and shows its value in iconValueView.
        assertEquals(View.VISIBLE, link.titleButton.getVisibility());
        assertEquals("Visit our site", link.titleButton.getText().toString());
        MarkupViewHolder value = (MarkupViewHolder) row("home", 9);
        assertEquals(View.GONE, value.titleButton.getVisibility());
        assertEquals("1,204", text(value, R.id.iconValueView));
    }

    @Test
    public void aRecycledRowShowsNothingOfItsPreviousItem() {
        // Turning the state overlay on lets a bound item change the title colour. Rebinding to row
        // 0 must still leave the colour at contrastColor.
        theme().addProperty("gamification_state_overlay_enabled", true);
        // The home section holds items 0 to 14, so these three land at positions 15, 16 and 17.
        // Each lacks something its first holder showed: another package, no heading, no icon.
        JsonArray home = server.data().getAsJsonObject("sections").getAsJsonObject("home").getAsJsonArray("items");
        home.add(JsonParser.parseString("{id: n2, object_type: NEWS, packages: [{id: i2, object_type: IMAGE, name: Harbour}]}"));
        home.add(JsonParser.parseString("{id: f2, object_type: INFO, name: Plain}"));
        home.add(JsonParser.parseString("{id: m3, object_type: MARKUP, name: Visits, brief: '96'}"));

        // Appended to nature as its row 1, with a widescreen thumbnail format.
        server.data().getAsJsonObject("sections").getAsJsonObject("nature").getAsJsonArray("items")
                .add(JsonParser.parseString("{id: v9, object_type: VIDEO, name: Fog, thumbnail_format: widescreen}"));

        VideoCardHolder card = (VideoCardHolder) row("home", 2);
        // Row 2 shows a level badge and row 0 has none, so after rebinding the badge must be
        // hidden again.
        rebind(card, 0);
        assertEquals(View.GONE, card.levelBadgeView.getVisibility());
        assertEquals(card.contrastColor, card.titleView.getCurrentTextColor());
        // the card's type check takes other content too: a book shows no progress
        card.bind(4, section(main).adapter.getItem(4));
        assertEquals(View.GONE, card.progressView.getVisibility());

        LegacyNewsViewHolder news = (LegacyNewsViewHolder) row("home", 3);
        // Rebinding must replace the shown package with the new item's, not keep the old one.
        rebind(news, 15);
        assertEquals("Harbour", news.content.getName());

        InlineViewHolder info = row("home", 7);
        rebind(info, 16);
        // The plain info item has no heading, so the heading view from row 7 must be hidden.
        assertEquals(View.GONE, info.headingView.getVisibility());

        MarkupViewHolder markup = (MarkupViewHolder) row("home", 9);
        rebind(markup, 17);
        // Item 17 has a value but no icon. Moving on to row 8, a link markup, must then hide the
        // value again.
        assertEquals(View.GONE, markup.iconLayout.getVisibility());
        assertEquals("96", markup.valueView.getText().toString());
        rebind(markup, 8);
        assertEquals(View.GONE, markup.valueView.getVisibility());

        VideoCardHolder unframed = (VideoCardHolder) row("nature", 1);
        rebind(unframed, 0);
        // After moving from the widescreen row to row 0, the item layout must not be left with a
        // zero width.
        assertTrue(unframed.itemLayout.getLayoutParams().width != 0);
    }

    @Test
    public void aCompactThemeKeepsProgressBarsHiddenOnASelectedRow() {
        // The compact-theme flag is set before start. The focus listener is then called directly
        // with true, as a row gaining focus would, and the bars must stay hidden.
        theme().addProperty("content_details_disable_progress_bar", true);
        ProgressCardHolder card = (ProgressCardHolder) row("continue", 0);
        VideoListHolder list = (VideoListHolder) row("browse", 0);
        for (InlineViewHolder holder : new InlineViewHolder[] {card, list}) {
            holder.itemView.getOnFocusChangeListener().onFocusChange(holder.itemView, true);
        }
        assertEquals(View.GONE, card.progressBar.getVisibility());
        assertEquals(View.GONE, list.progressBar.getVisibility());
    }

    @Test
    public void aShowcaseFocusIndicatorFillsTheCellLeftOfItsDivider() {
        // Giving the first tonight item an inline heading makes the showcase cell lay out a
        // divider. The focus indicator's width must be the cell width minus the divider width.
        server.data().getAsJsonObject("sections").getAsJsonObject("tonight").getAsJsonArray("items").get(0)
                .getAsJsonObject().add("inline_text", JsonParser.parseString("{heading: Tonight}"));
        InlineViewHolder cell = row("tonight", 0);
        assertEquals(cell.itemView.getLayoutParams().width - cell.divider.getLayoutParams().width,
                cell.focusIndicator.getLayoutParams().width);
    }

    @Test
    public void aCellWithoutAnAspectRatioTakesTheThemesCornerRadius() {
        InlineViewHolder plain = row("home", 11);
        // A BaseInlineCell built from a bare config with no aspect ratio must end up with the same
        // corner radius as the simple cell bound at home row 11.
        InlineViewHolder.InlineConfig config = new InlineViewHolder.InlineConfig();
        config.container = section(main).listView;
        config.layoutRes = R.layout.cell_plain;
        assertEquals(plain.cornerRadius, new BaseInlineCell(config).cornerRadius);
    }

    @Test
    public void simpleAndShowcaseCells() {
        assertTrue(row("home", 11) instanceof RoundedSimpleCell);
        InlineViewHolder showcase = row("tonight", 0);
        assertTrue(showcase instanceof ShowcaseCell);
        // The showcase cell shows the item's title in the overlay view.
        assertEquals("Featured tonight", showcase.titleOverlayView.getText().toString());
    }

    @Test
    public void aTapOnACategoryOpensItsSectionAndOnAMarkupItsLink() {
        // A category row opens its own section, whose title view shows the category name.
        row("home", 5).itemView.performClick();
        SectionFragment nature = waitForSection(main, "nature");
        assertEquals("Nature", nature.titleView.getText().toString());

        // A markup row with a link opens the linked section.
        row("home", 8).itemView.performClick();
        assertEquals("About", waitForSection(main, "about").titleView.getText().toString());
    }

    @Test
    public void aTapOnAVideoRowWithoutALinkPlaysItAtItsPlaceInTheSectionAndOnANewsRowItsPackage() {
        // The browse video at position 6 starts the player, and the playback service records 6 as
        // its index in the section.
        row("browse", 6).itemView.performClick();
        assertEquals("Coast Walk", player().titleView.getText().toString());
        assertEquals(6, App.instance.services.playback().currentContent().get().getContentIndex());

        main.openLink("nav://home");
        waitForSection(main, "home");
        LegacyNewsViewHolder news = (LegacyNewsViewHolder) row("home", 3);
        news.itemView.performClick();
        // The player's title fills in asynchronously, so a non-empty title is awaited before
        // comparing. assertSame requires the playback service to hold the very content object the
        // news row bound.
        waitFor(() -> player().titleView.getText().length() > 0);
        assertEquals("Weekly Recap", player().titleView.getText().toString());
        assertSame(news.content, App.instance.services.playback().currentContent().get());
    }

    private PlayerFragment player() {
        // The player replaces the section in the content container only after the tap is
        // processed, so the fragment is awaited before the cast.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof PlayerFragment);
        return (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    @Test
    public void aTapOnAMarkupWithoutALinkOpensNothing() {
        row("home", 9).itemView.performClick();
        waitFor(() -> true);
        // A markup without a link must leave home showing.
        assertEquals("home", section(main).getSectionId());
    }

    @Test
    public void mappersPickTheViewTypeByTheDisplayOptionsInOrder() {
        // The content argument is null, so each result depends on the options alone. Flags are
        // turned on one by one, and each result shows which flag wins: withProgress beats none,
        // simple beats withProgress, withDetails beats simple, collectionMode beats withDetails,
        // and showcase beats them all. The book and showcase mappers apply the same options to
        // their own types.
        DisplayOptions options = new DisplayOptions();
        assertSame(ViewType.VIDEO, VideoTypeMapper.INSTANCE.resolve(null, options));
        options.withProgress = true;
        assertSame(ViewType.VIDEO_WITH_PROGRESS, VideoTypeMapper.INSTANCE.resolve(null, options));
        options.simple = true;
        assertSame(ViewType.SIMPLE, VideoTypeMapper.INSTANCE.resolve(null, options));
        options.withDetails = true;
        assertSame(ViewType.VIDEO_WITH_DETAILS, VideoTypeMapper.INSTANCE.resolve(null, options));
        assertSame(ViewType.BOOK_WITH_DETAILS, BookTypeMapper.INSTANCE.resolve(null, options));
        assertSame(ViewType.SIMPLE_WITH_DETAILS, ShowcaseTypeMapper.INSTANCE.resolve(null, options));
        options.collectionMode = true;
        assertSame(ViewType.VIDEO_COLLECTION_MODE, VideoTypeMapper.INSTANCE.resolve(null, options));
        options.showcase = true;
        assertSame(ViewType.SHOWCASE_VIDEO, VideoTypeMapper.INSTANCE.resolve(null, options));
        assertSame(ViewType.SHOWCASE, ShowcaseTypeMapper.INSTANCE.resolve(null, options));
    }

    @Test
    public void loadingFooterAndOutOfRangePositions() {
        // row() is called only to start the app and show home, so that section(main) has an
        // adapter.
        row("home", 0);
        ContentListAdapter adapter = section(main).adapter;
        int size = adapter.size();
        assertEquals(size, adapter.getItemCount());
        // The footer adds one row past the items, with view type 2. getItem returns null for that
        // row and for -1, and getSelectedObject returns null when selectedPosition is out of
        // range.
        adapter.hasLoadingFooter = true;
        assertEquals(size + 1, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(size));
        assertNull(adapter.getItem(size));
        assertNull(adapter.getItem(-1));
        adapter.selectedPosition = size;
        assertNull(adapter.getSelectedObject());
        adapter.selectedPosition = 1;
        CODESContentObject selected = adapter.getSelectedObject();
        assertEquals("City Lights", selected.getName());
        // Type 2 builds the footer holder, whose layout contains an ImageView with the id image.
        assertTrue(adapter.onCreateViewHolder(section(main).listView, 2).itemView.findViewById(R.id.image) instanceof ImageView);
    }
}
