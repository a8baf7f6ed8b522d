/*
 * Exercises the social features against the server data: comments, follow, the share sheet,
 * notifications, hashtags and the leaderboard. start either sets an auth token before startApp, so
 * the app comes up signed in, or leaves it signed out. row opens a section by link, or uses the
 * one already showing when the link is empty, then creates and binds a holder by hand. stored
 * reads the server's top-level arrays so assertions see what the app sent. menu opens a comment
 * row's popup and fires an item through the shadow's listener.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.codes.app.App;
import com.codes.entity.UserInfo;
import com.codes.entity.social.Comment;
import com.codes.ui.CODESMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.AppTestCase;
import app.core.api.CODESApiServiceImpl;
import app.core.user.UserSettings;
import app.feed.actions.ContentListAdapter;
import app.feed.actions.ShareOptionsAdapter;
import app.feed.holders.CommentViewHolder;
import app.feed.holders.FeedPresenter;
import app.feed.holders.HashTagViewHolder;
import app.feed.holders.InlineViewHolder;
import app.feed.holders.NotificationViewHolder;
import app.feed.holders.UserStatsViewHolder;
import app.feed.holders.UserViewHolder;
import app.feed.share.ShareFragment;
import app.profile.CommentFragment;
import app.profile.SectionFragment;
import app.session.LoginRegisterFragment;

public class SocialTest extends AppTestCase {
    /**
     * Set by start, which every test calls first; row, menu and the assertions all read it.
     */
    private CODESMainActivity main;

    private void start(boolean signedIn) {
        if (signedIn) {
            // The token is set before startApp, so the app starts as user u1; the comment test
            // then finds u1 on the stored comment.
            App.instance.setAuthToken("token-u1");
        }
        main = startApp();
    }

    /** A row of a section, created and bound as the section's list does. */
    @SuppressWarnings("unchecked")
    private <T extends InlineViewHolder> T row(String link, String sectionId, int position) {
        // An empty link skips navigation and binds from the section already showing, as used for
        // the comment screen and the notifications tab.
        if (!link.isEmpty()) {
            main.openLink(link);
        }
        SectionFragment section = waitForSection(main, sectionId);
        ContentListAdapter adapter = section.adapter;
        InlineViewHolder holder = adapter.onCreateViewHolder(section.listView, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return (T) holder;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private JsonObject stored(String key, int index) {
        JsonArray array = server.data().getAsJsonArray(key);
        // A negative index counts from the end: -1 on an array of 5 reads index 4, the newest
        // entry.
        return array.get(index < 0 ? array.size() + index : index).getAsJsonObject();
    }

    private void menu(CommentViewHolder row, int item) {
        row.optionsButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not tapped on screen; its listener gets the menu item directly. Item 0
        // deletes the user's own comment and reports anyone else's.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
    }

    @Test
    public void commentIsPostedDeletedAndReportedThroughTheServer() {
        start(true);
        FeedPresenter post = row("nav://social", "social", 0);
        post.commentButton.performClick();
        CommentFragment screen = (CommentFragment) waitForSection(main, "post/p0");
        screen.commentInput.setText("Nice view");
        screen.sendButton.performClick();
        // The list grows from three to four items once the server accepts the comment, and the
        // input is cleared.
        waitFor(() -> screen.adapter.items.size() == 4);
        assertEquals("", screen.commentInput.getText().toString());
        assertEquals("Nice view", ((Comment) screen.adapter.items.get(3)).getBody());
        assertEquals("u1", stored("comments", -1).get("user_id").getAsString());
        // The server also stores a notification addressed to user u2.
        assertEquals("u2", stored("notifications", -1).get("user_id").getAsString());

        CommentViewHolder mine = row("", "post/p0", 3);
        assertEquals("Nice view", text(mine.bodyView));
        menu(mine, 0);
        waitFor(() -> screen.adapter.items.size() == 3);
        // Deleting the own comment shrinks the list back to three, and the server's comments array
        // to two.
        assertEquals(2, server.data().getAsJsonArray("comments").size());

        CommentViewHolder others = row("", "post/p0", 2);
        menu(others, 0);
        // Reporting disables the comment in the list and marks it reported on the server. A
        // reported row then binds at half alpha.
        waitFor(() -> !((Comment) screen.adapter.items.get(2)).isEnabled());
        assertTrue(stored("comments", 1).get("reported").getAsBoolean());
        assertEquals(.5f, row("", "post/p0", 2).itemView.getAlpha(), 0);

        // only its author may delete a comment: the server refuses and the row stays
        others.deleteComment((Comment) screen.adapter.items.get(2));
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Only"));
        assertEquals(3, screen.adapter.items.size());
    }

    @Test
    public void commentAndShareButtonsCheckSignInThenPermission() {
        start(false);
        FeedPresenter open = row("nav://social", "social", 0);
        open.commentButton.performClick();
        assertEquals("Sign in to comment.", ShadowToast.getTextOfLatestToast());
        open.shareButton.performClick();
        assertEquals("Sign in to share.", ShadowToast.getTextOfLatestToast());

        // User info alone, without a token, passes the sign-in check. Home row 14 is a post whose
        // comments are closed.
        UserSettings.setUserInfo(CODESApiServiceImpl.GSON.fromJson(stored("users", 0), UserInfo.class));
        FeedPresenter closed = row("nav://home", "home", 14);
        closed.commentButton.performClick();
        assertEquals("Comments are closed for this post.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followAndUnfollowFromAUserRow() {
        start(false);
        UserViewHolder rita = row("nav://users", "users", 1);
        rita.followView.performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's positive button is awaited until it has focus, then clicked; it must lead
        // to the login screen.
        waitFor(() -> prompt.getButton(DialogInterface.BUTTON_POSITIVE).hasFocus());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(com.ammo.runtime.tv.R.id.content_layout) instanceof LoginRegisterFragment);

        // Both a token and user info are set before the same row is bound again, this time for a
        // real follow.
        App.instance.setAuthToken("token-u1");
        UserSettings.setUserInfo(CODESApiServiceImpl.GSON.fromJson(stored("users", 0), UserInfo.class));
        UserViewHolder row = row("nav://users", "users", 1);
        assertEquals("Follow", text(row.followView));
        row.followView.performClick();
        waitFor(() -> text(row.followView).equals("Unfollow"));
        // Following adds u2 to the user's following_ids and stores a notification whose body ends
        // with the follow message.
        assertEquals("u2", stored("users", 0).getAsJsonArray("following_ids").get(0).getAsString());
        assertTrue(stored("notifications", -1).get("body").getAsString().endsWith("demo</b> started following you"));
        row.followView.performClick();
        waitFor(() -> text(row.followView).equals("Follow"));
        // Unfollowing empties following_ids again.
        assertEquals(0, stored("users", 0).getAsJsonArray("following_ids").size());
    }

    @Test
    public void eachShareChannelRuns() {
        start(true);
        FeedPresenter post = row("nav://social", "social", 0);
        post.shareButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShareFragment sheet = (ShareFragment) main.getSupportFragmentManager().findFragmentByTag("share");
        assertEquals("rita", sheet.title);
        ShareOptionsAdapter options = (ShareOptionsAdapter) sheet.optionsView.getAdapter();
        // The expected action for each share option in adapter order. Null marks the copy-link
        // option, which starts no activity.
        String[] expected = {Intent.ACTION_SEND, Intent.ACTION_SEND, null, Intent.ACTION_VIEW, Intent.ACTION_SEND, Intent.ACTION_SENDTO};
        for (int i = 0; i < expected.length; i++) {
            // Each option is bound into a fresh holder and clicked. getNextStartedActivity
            // consumes the started intent, so each pass sees only its own. Chooser intents are
            // unwrapped through EXTRA_INTENT.
            ShareOptionsAdapter.ShareViewHolder holder = options.createViewHolder(sheet.optionsView, 0);
            options.bindViewHolder(holder, i);
            holder.itemView.performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            Intent shared = started == null || started.getParcelableExtra(Intent.EXTRA_INTENT) == null ? started : started.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(expected[i], shared == null ? null : shared.getAction());
            if (i == 0) {
                assertEquals("rita", shared.getStringExtra(Intent.EXTRA_SUBJECT));
                assertEquals("Welcome to Ammo", shared.getStringExtra(Intent.EXTRA_TEXT));
            } else if (i == 2) {
                ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
                assertEquals("https://example.com/posts/p0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
            } else if (i == 3) {
                // This option opens a web address that carries the post's link in its u query
                // parameter.
                assertEquals("https://example.com/posts/p0", shared.getData().getQueryParameter("u"));
            } else if (i == 4) {
                assertEquals("com.whatsapp", shared.getPackage());
            } else if (i == 5) {
                // The SMS option uses an empty smsto: address.
                assertEquals("smsto:", shared.getDataString());
            }
        }
        // The dialog is captured before the email tap so the test can check afterwards that the
        // tap dismissed the sheet.
        Dialog dialog = sheet.getDialog();
        sheet.emailView.performClick();
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", email.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notificationsShowUnreadUntilTheTabIsLeft() {
        start(true);
        // Tab 3 shows notifications; an unread one tints its row background with a colour filter.
        main.tabs.tabLayout.getTabAt(3).select();
        NotificationViewHolder unread = row("", "notifications", 0);
        assertEquals("rita liked your comment on her post", text(unread.bodyText));
        assertNotNull(unread.itemView.getBackground().getColorFilter());

        // Leaving the tab and coming back marks the notification read, so the filter is gone.
        main.tabs.tabLayout.getTabAt(0).select();
        waitForSection(main, "home");
        main.tabs.tabLayout.getTabAt(3).select();
        NotificationViewHolder read = row("", "notifications", 0);
        assertNull(read.itemView.getBackground().getColorFilter());
    }

    @Test
    public void aRecycledLeaderOrNotificationRowKeepsNothingOfItsPreviousUser() {
        // Edited before start: the third user loses its level and the second notification its
        // first subject. Rebinding the row 0 holders to these items must clear the badge and the
        // image's click listener.
        stored("users", 2).getAsJsonObject("gamification").remove("level");
        stored("notifications", 1).getAsJsonArray("subjects").remove(0);
        start(true);
        UserStatsViewHolder leader = row("nav://leaderboard", "leaderboard", 0);
        section(main).adapter.onBindViewHolder(leader, 2);
        assertEquals("sam", text(leader.userNameView));
        assertEquals(View.GONE, leader.levelBadge.getVisibility());

        main.tabs.tabLayout.getTabAt(3).select();
        NotificationViewHolder notification = row("", "notifications", 0);
        section(main).adapter.onBindViewHolder(notification, 1);
        assertFalse(notification.userImageView.hasOnClickListeners());
    }

    @Test
    public void hashtagsLeaderboardAndPostsOpenTheirSections() {
        start(false);
        HashTagViewHolder tag = row("nav://trending", "trending", 0);
        // The body joins the tag and its post count on separate lines.
        assertEquals("outdoors\n1 posts", text(tag.bodyText));
        // openLink is called on the holder directly, as a tap on the tag would.
        tag.openLink("hashtag://outdoors");
        assertEquals("p101", waitForSection(main, "hashtag/outdoors").section.getItems().get(0).getId());

        UserStatsViewHolder leader = row("nav://leaderboard", "leaderboard", 0);
        // Row 0 shows rank #1 with the user's name and level badge.
        assertEquals("#1", leader.rankView.getText().toString());
        assertEquals("rita", text(leader.userNameView));
        assertEquals("4 Star", leader.levelBadge.getText().toString());

        FeedPresenter post = row("nav://social", "social", 0);
        post.itemView.performClick();
        // Tapping a post opens its own section, which lists three items.
        assertEquals(3, waitForSection(main, "post/p0").section.getItems().size());
    }
}
