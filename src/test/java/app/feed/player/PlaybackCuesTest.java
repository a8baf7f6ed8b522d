/*
 * Robolectric tests that start the app against the test server, play home-row videos and check the
 * overlays a playback cue brings up: a paywall, a poll and, on a television, end-of-video
 * suggestions. The field main holds the activity each test starts, and every helper reads it, so
 * startApp or signIn must run before play, premiumLink or screen. play binds and clicks a real row
 * cell and waits for the player. overlay then waits on the player's current overlay, and loaded
 * waits until a paywall has its offering before a test reads its views. Time moves only when a
 * test idles the main looper, and that is how cues, playback position and countdowns advance.
 */
package app.feed.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.ui.CODESMainActivity;
import com.codes.ui.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.AppTestCase;
import app.core.analytics.PurchaseTracker;
import app.feed.actions.ContentAdapter;
import app.feed.holders.InlineViewHolder;
import app.profile.SectionFragment;
import app.session.LoginRegisterFragment;
import app.ui.productoffering.ProductOfferingFragment;
import app.ui.productoffering.VideoSuggestionFragment;
import app.ui.style.FeatureFlags;

public class PlaybackCuesTest extends AppTestCase {
    private CODESMainActivity main;

    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    /** Plays a home row's video as a tap on its cell does. */
    private PlayerFragment play(int position) {
        // The section must finish loading before an adapter position refers to a served item.
        waitFor(() -> isLoaded(section(main)));
        SectionFragment home = section(main);
        // A holder of the item's own view type is created and bound by hand, so the click goes
        // through the same listener a visible cell would have, without the cell being laid out.
        InlineViewHolder cell = home.adapter.onCreateViewHolder(home.listView, home.adapter.getItemViewType(position));
        home.adapter.onBindViewHolder(cell, position);
        cell.itemView.performClick();
        waitFor(() -> screen() instanceof PlayerFragment);
        return (PlayerFragment) screen();
    }

    private static <T> T overlay(PlayerFragment player, Class<T> type) {
        // An overlay can come up some time after a cue is reached or a request returns, so this
        // waits and casts only once the player shows one of the wanted type.
        waitFor(() -> type.isInstance(player.overlays.current()));
        return type.cast(player.overlays.current());
    }

    private static ProductOfferingFragment loaded(ProductOfferingFragment paywall) {
        // A paywall's views are read only after productOffering is set, so the text assertions see
        // the loaded offering.
        waitFor(() -> paywall.productOffering != null);
        return paywall;
    }

    private ProductOfferingFragment premiumLink() {
        main.openLink("nav://premium");
        waitFor(() -> screen() instanceof ProductOfferingFragment);
        return loaded((ProductOfferingFragment) screen());
    }

    private void signIn(boolean entitled) {
        // Rewrites the first served user's subscription before startApp, so the app's first load
        // already sees the plan as active or not.
        JsonObject user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        user.add("subscription", com.google.gson.JsonParser.parseString("{\"plan\": {\"active\": " + entitled + "}}"));
        App.instance.setAuthToken("token-u1");
        main = startApp();
    }

    /** Taps a button of the dialog showing, whose tap arrives through the main thread. */
    private static void tap(int button) {
        // Expects a dialog to be showing; dialog() returns null otherwise, and this line then
        // throws.
        dialog().getButton(button).performClick();
        // Idling the main looper lets the click's effects run, such as the dialog closing and any
        // follow-up dialog or toast, before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog counts, so a dismissed dialog that is still the latest one
        // reads as none.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void aPremiumVideoWaitsUnderItsPaywallAndBuyingSignedOutOpensTheLogin() {
        main = startApp();
        PlayerFragment player = play(2);
        ProductOfferingFragment paywall = loaded(overlay(player, ProductOfferingFragment.class));
        long position = player.playerView.renderer.getPosition();
        // The position must not change over ten idle seconds, which shows playback is held while
        // the paywall is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(position, player.playerView.renderer.getPosition());
        assertEquals("Ammo Premium", paywall.headerView.getText().toString());
        assertEquals("Every film, no ads.\nCancel any time.", paywall.featuredView.getText().toString());
        assertEquals(2, paywall.productsLayout.buttons.size());
        assertEquals(View.GONE, paywall.manageAccountButton.getVisibility());

        // Signed out, the first product shows its trial notice, sends the user to login and
        // records premium as the pending type.
        paywall.productsLayout.buttons.get(0).performClick();
        assertEquals("The first week is free.", paywall.noticeView.getText().toString());
        waitFor(() -> screen() instanceof LoginRegisterFragment);
        assertEquals("premium", FeatureFlags.getString("pending_type"));
    }

    @Test
    public void skipCountsAndOpensTheFeaturedContent() {
        main = startApp();
        PlayerFragment player = play(2);
        ProductOfferingFragment paywall = loaded(overlay(player, ProductOfferingFragment.class));
        // Skipping raises the device's skip count from 0 to 1 and moves on to a new player with
        // the featured content.
        paywall.skipView.performClick();
        assertEquals(1, App.instance.services.getDeviceInfo().getOfferingsSkipped());
        // screen() != player makes sure a new player replaced the old one, rather than the old one
        // still matching.
        waitFor(() -> screen() != player && screen() instanceof PlayerFragment);
        assertEquals("Mountain Trail", ((PlayerFragment) screen()).titleView.getText().toString());
    }

    @Test
    public void signedInTheStoreLeavesAPurchaseUnpaidUnlessATestPaysIt() {
        signIn(false);
        ProductOfferingFragment paywall = premiumLink();
        assertEquals(View.VISIBLE, paywall.manageAccountButton.getVisibility());
        paywall.productsLayout.buttons.get(1).performClick();
        // Declining the confirmation leaves the rental locked and says so in a toast.
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("This content stays locked until you buy it.", ShadowToast.getTextOfLatestToast());

        paywall.productsLayout.buttons.get(1).performClick();
        assertEquals("Confirm your purchase", ((android.widget.TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());
        // With the store unpaid, confirming ends with the loading view hidden and no rental
        // permission; the next positive tap answers the dialog that follows.
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, paywall.loadingView.getVisibility());
        assertFalse(App.instance.services.getPermissionManager().hasPermission("rental"));
        tap(DialogInterface.BUTTON_POSITIVE);

        // setPaid(true) makes the store's next purchase succeed, so the same steps now grant the
        // rental, record a tracked purchase and open the film's player.
        App.instance.services.getPurchaseManager().setPaid(true);
        paywall.productsLayout.buttons.get(1).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Thank you for your purchase.", ShadowToast.getTextOfLatestToast());
        assertTrue(App.instance.services.getPermissionManager().hasPermission("rental"));
        String tracked = ((PurchaseTracker) App.instance.services.getPurchaseTracker()).purchases.get(0);
        // The order id differs from run to run, so the pattern accepts any non-space token there,
        // while the product name, price, currency and product id must match exactly.
        assertTrue(tracked, tracked.matches("purchase Rent this film 2\\.99 usd order-\\S+ ammo\\.rental\\.v3 null true"));
        waitFor(() -> screen() instanceof PlayerFragment);
        assertEquals("Mountain Trail", ((PlayerFragment) screen()).titleView.getText().toString());
    }

    @Test
    public void aPaidRentalPlaysItsVideoTheSecondTimeWhileUnpaidThePaywallStays() {
        signIn(false);
        ProductOfferingFragment paywall = loaded(overlay(play(2), ProductOfferingFragment.class));
        paywall.productsLayout.buttons.get(1).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        // A first, unpaid attempt must leave the video locked when it is played again.
        tap(DialogInterface.BUTTON_POSITIVE);
        main.onBackPressed();
        paywall = loaded(overlay(play(2), ProductOfferingFragment.class));

        App.instance.services.getPurchaseManager().setPaid(true);
        paywall.productsLayout.buttons.get(1).performClick();
        tap(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Mountain Trail".equals(((PlayerFragment) screen()).titleView.getText().toString()));
        main.onBackPressed();
        main.onBackPressed();
        PlayerFragment player = play(2);
        // This time the cue is reached but no overlay is current, so the paywall no longer covers
        // the video.
        waitFor(() -> player.overlays.shownCue != null && player.overlays.current() == null);
        long position = player.playerView.renderer.getPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // With nothing over it, ten idle seconds move the renderer on by exactly 10 000 ms, for
        // example from 5 000 to 15 000.
        assertEquals(position + 10_000, player.playerView.renderer.getPosition());
    }

    @Test
    public void anEntitledUserCompletesAtOnceAndASubscriptionRelaunches() {
        signIn(true);
        premiumLink().productsLayout.buttons.get(0).performClick();
        // An entitled user gets no confirmation dialog: the purchase completes at once, the splash
        // activity starts, the featured content is kept as pending, and the premium permission is
        // granted.
        assertNull(dialog());
        assertEquals("Thank you for your purchase.", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(FeatureFlags.getString("pending_content").contains("\"name\":\"Mountain Trail\""));
        assertTrue(App.instance.services.getPermissionManager().hasPermission("premium"));
    }

    @Test
    public void featuredTextCountsDownAFreeToPlayWait() {
        // Puts a 300-second free-to-play wait into the served config before start, so opening the
        // paywall stamps a start time and the featured text leads with a countdown.
        server.data().getAsJsonObject("config").getAsJsonObject("app_config").addProperty("free_to_play_wait", 300);
        main = startApp();
        ProductOfferingFragment paywall = premiumLink();
        assertTrue(FeatureFlags.getFreeToPlayTimestamp() > 0);
        // A few seconds pass while the app starts, so the pattern allows anything from 4:50 to
        // 4:59 rather than exactly 5:00.
        assertTrue(paywall.featuredView.getText().toString().matches("Play in 4:5\\d\n\nEvery film, no ads.\nCancel any time."));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds: hours are shown, and minutes and
        // seconds are padded to two digits.
        paywall.updateFeaturedText(3725);
        assertTrue(paywall.featuredView.getText().toString().startsWith("Play in 1:02:05\n\n"));
        paywall.productOffering = null;
        // With no offering and a negative time there is nothing to show, so the view is hidden.
        paywall.updateFeaturedText(-1);
        assertEquals(View.GONE, paywall.featuredView.getVisibility());

        // After the full five minutes the wait has run out and the paywall leaves the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor(() -> !(screen() instanceof ProductOfferingFragment));
    }

    @Test
    public void aPollChoiceMovesTheHighlightAndReachesTheServer() {
        main = startApp();
        PlayerFragment player = play(1);
        // Sixty-one seconds of playback passes the point where the poll cue comes up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        PollFragment poll = overlay(player, PollFragment.class);
        waitFor(() -> poll.listView.getChildCount() == 3);
        poll.listView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, poll.adapter.getSelectedPosition());
        assertTrue(poll.adapter.hasSelection);
        // The poll is the second cue of the second served home item; its answer field appears only
        // once the app sends the choice.
        JsonObject cue = server.data().getAsJsonObject("sections").getAsJsonObject("home").getAsJsonArray("items")
                .get(1).getAsJsonObject().getAsJsonArray("cues").get(1).getAsJsonObject();
        waitFor(() -> cue.has("answer"));
        assertEquals("pc2", cue.get("answer").getAsString());

        // A minute later the poll is gone and no overlay remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> player.overlays.current() == null);
    }

    @Test
    @Config(qualifiers = "television")
    public void theEndOfAVideoOnATvSuggestsVideosAndATapPlaysOne() {
        main = startApp();
        PlayerFragment player = play(1);
        // Eleven minutes passes the end of the ten-minute video, which brings up the suggestions
        // with focus on the continue-watching control.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        VideoSuggestionFragment suggestions = overlay(player, VideoSuggestionFragment.class);
        waitFor(() -> suggestions.gridView.getChildCount() > 0);
        assertEquals(6, suggestions.adapter.getItemCount());
        assertTrue(suggestions.getView().findViewById(R.id.view_continue_watching).hasFocus());

        ContentAdapter.ContentViewHolder forest = (ContentAdapter.ContentViewHolder) suggestions.adapter
                .onCreateViewHolder(suggestions.gridView, 0);
        // Binding position 5 gives the last of the six suggestions; clicking it replaces the video
        // in the same player, and the content index becomes 6.
        suggestions.adapter.onBindViewHolder(forest, 5);
        forest.thumbnailLayout.performClick();
        assertEquals("Forest", player.titleView.getText().toString());
        assertEquals(6, App.instance.services.playback().currentContent().get().getContentIndex());
        waitFor(() -> player.overlays.current() == null);
    }
}
