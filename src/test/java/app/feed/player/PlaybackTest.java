/*
 * Robolectric tests of playback and downloads. They play home videos to their end, switch a
 * video's asset, and follow the downloads screen's rows for stored episodes through download,
 * failure, retry, play, delete and expiry. homeVideo starts the app on first use and keeps it in
 * main, so a test calls it before the helpers that need the activity, such as downloads and
 * waitForScreen. row binds a hand-made holder for any StoredContent and adds it to the adapter's
 * list when it is missing. stored looks up the store's entry for a video by id and gives null once
 * that entry is gone.
 */
package app.feed.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.Video;
import com.codes.storage.ContentStore;
import com.codes.storage.DownloadStatus;
import com.codes.storage.StoredContent;
import com.codes.ui.CODESMainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.AppTestCase;
import app.feed.actions.DownloadAdapter.DownloadViewHolder;
import app.feed.holders.InlineViewHolder;
import app.feed.player.options.AssetOptionsDialog;
import app.feed.ui.DownloadsFragment;
import app.main.core.navigation.UserProfileNavigator;
import app.profile.SectionFragment;
import app.progress.WatchProgress;

public class PlaybackTest extends AppTestCase {
    private CODESMainActivity main;

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T waitForScreen(Class<T> type) {
        // The cast below is unchecked, but this wait has already confirmed the type.
        waitFor(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_layout)));
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    private Video homeVideo(int position) {
        // The app starts only once per test; a second call reuses the same activity.
        main = main != null ? main : startApp();
        return (Video) section(main).adapter.items.get(position);
    }

    private DownloadsFragment downloads() {
        main.openLink("nav://downloads");
        return waitForScreen(DownloadsFragment.class);
    }

    /** Creates and binds the downloads screen's row of a content, adding it to the list if absent. */
    private static DownloadViewHolder row(DownloadsFragment downloads, StoredContent content) {
        // A freshly made StoredContent, as in the expiry test, is not yet in the list, so it is
        // appended; contains and indexOf then find it through equals.
        if (!downloads.adapter.contents.contains(content)) {
            downloads.adapter.contents.add(content);
        }
        DownloadViewHolder holder = (DownloadViewHolder) downloads.adapter.onCreateViewHolder(downloads.listView, 0);
        downloads.adapter.onBindViewHolder(holder, downloads.adapter.contents.indexOf(content));
        return holder;
    }

    private static StoredContent stored(Video video) {
        return App.instance.services.store().getContents().stream()
                .filter(content -> content.getEpisode().getId().equals(video.getId())).findFirst().orElse(null);
    }

    @Test
    public void aVideoRowPlaysThatVideoUntilItsEnd() {
        Video video = homeVideo(1);
        SectionFragment home = section(main);
        InlineViewHolder cell = home.adapter.onCreateViewHolder(home.listView, home.adapter.getItemViewType(1));
        home.adapter.onBindViewHolder(cell, 1);
        cell.itemView.performClick();

        PlayerFragment player = waitForScreen(PlayerFragment.class);
        assertEquals("City Lights", player.titleView.getText().toString());
        assertEquals(video, App.instance.services.playback().currentContent().get());
        assertEquals(1, video.getContentIndex());
        // The home row starts the second video on its standard-definition asset.
        assertTrue(player.playerView.renderer.getSource().endsWith("/videos/v2-sd.mp4"));
        assertEquals("City offer", player.getCurrentCue().getName());

        // Eleven idle minutes outrun the ten-minute video, so the position stops at its end of 600
        // 000 ms, the saved progress matches it and no cue is current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertEquals(600_000, player.playerView.renderer.getPosition());
        assertEquals(600_000, WatchProgress.getPositionMillis(video));
        assertNull(player.getCurrentCue());
    }

    @Test
    public void anAssetOptionSwitchesTheAssetThatPlays() {
        UserProfileNavigator.playEpisode(homeVideo(0));
        PlayerFragment player = waitForScreen(PlayerFragment.class);
        player.getView().findViewById(R.id.options_button).performClick();
        AssetOptionsDialog dialog = player.optionsDialog;
        waitFor(() -> dialog.listView.getChildCount() == 2);

        RecyclerView.ViewHolder hd = dialog.listView.findViewHolderForAdapterPosition(1);
        // The position is read before the switch so the test can check that the new asset resumes
        // at the same point.
        long position = player.playerView.renderer.getPosition();
        hd.itemView.findViewById(R.id.item_layout).performClick();
        assertEquals("HD", player.playerView.getSelectedAsset().getName());
        assertTrue(player.playerView.renderer.getSource().endsWith("/videos/v1-hd.mp4"));
        assertEquals(position, player.playerView.renderer.getPosition());
        // Requiring at least 150 000 ms means the equal positions cannot simply both be zero.
        assertTrue(position >= 150_000);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storedEpisodesShowTheirStatusAndAFailedOneRetries() {
        Video video = homeVideo(1);
        ContentStore store = App.instance.services.store();
        JsonObject served = server.data().getAsJsonObject("sections").getAsJsonObject("home")
                .getAsJsonArray("items").get(1).getAsJsonObject();
        // Removing the served assets makes the first download fail; the removed element is kept so
        // it can be put back before the retry.
        JsonElement assets = served.remove("assets_options");
        DownloadsFragment downloads = downloads();
        store.download(video);
        DownloadViewHolder downloading = row(downloads, stored(video));
        assertEquals(View.VISIBLE, downloading.progressBar.getVisibility());
        assertEquals(View.GONE, downloading.playButton.getVisibility());
        assertEquals("City Lights", downloading.titleView.getText().toString());

        waitFor(() -> stored(video).getStatus() == DownloadStatus.FAILED);
        DownloadViewHolder failed = row(downloads, stored(video));
        assertEquals(View.VISIBLE, failed.failedLayout.getVisibility());
        assertEquals(View.GONE, failed.progressBar.getVisibility());

        // With the assets served again, the retry can complete.
        served.add("assets_options", assets);
        failed.retryButton.performClick();
        waitFor(() -> store.isStored(video));
        DownloadViewHolder done = row(downloads, stored(video));
        assertEquals(View.VISIBLE, done.playButton.getVisibility());
        assertEquals(View.GONE, done.failedLayout.getVisibility());
        // The file is 49 152 bytes, shown as 49.15 kB at 1 000 bytes per kB (49 152 / 1 000 =
        // 49.152); the line above it is the video's length.
        assertTrue(done.detailsView.getText().toString().startsWith("(10:00)\n49.15 kB\n"));
        assertEquals(49152, store.fileOf(video).length());
    }

    @Test
    public void aStoredEpisodePlaysItsFileAndDeleteRemovesIt() {
        Video video = homeVideo(0);
        ContentStore store = App.instance.services.store();
        store.download(video);
        // The file must be stored before its row can play it from disk.
        waitFor(() -> store.isStored(video));

        row(downloads(), stored(video)).thumbnailView.performClick();
        PlayerFragment player = waitForScreen(PlayerFragment.class);
        // The player is given the local file URI instead of a network source.
        assertEquals(Uri.fromFile(store.fileOf(video)).toString(), player.playerView.renderer.getSource());

        DownloadsFragment downloads = downloads();
        // Deleting removes the file, the store's entry and the list's row, leaving zero items.
        row(downloads, stored(video)).deleteButton.performClick();
        assertFalse(store.fileOf(video).exists());
        assertNull(stored(video));
        assertEquals(0, downloads.adapter.getItemCount());
    }

    @Test
    public void thePlayersDownloadBoxKeepsTheVideoInTheDownloadsList() {
        Video video = homeVideo(0);
        UserProfileNavigator.playEpisode(video);
        waitForScreen(PlayerFragment.class).downloadButton.performClick();
        DownloadsFragment downloads = downloads();
        // Waits on both the store and the list's first row, since that row's holder exists only
        // after the list lays out.
        waitFor(() -> App.instance.services.store().isStored(video) && downloads.listView.findViewHolderForAdapterPosition(0) != null);
        DownloadViewHolder row = (DownloadViewHolder) downloads.listView.findViewHolderForAdapterPosition(0);
        assertEquals("Mountain Trail", row.titleView.getText().toString());
        assertEquals(View.VISIBLE, row.playButton.getVisibility());
    }

    @Test
    public void expiryTextByTimeLeft() {
        Video video = homeVideo(1);
        DownloadsFragment downloads = downloads();
        // Stored content lasts 172 800 s (48 hours), counted from the time passed to
        // StoredContent.
        long life = TimeUnit.SECONDS.toMillis(172800);
        long now = System.currentTimeMillis();
        // Saved 48 h minus 121 min plus 1 ms ago leaves just under 121 minutes, which is shown
        // rounded down as 120 minutes left.
        assertEquals("(10:00)\n120 minutes left", details(downloads, new StoredContent(video, now - life + TimeUnit.MINUTES.toMillis(121) - 1)));
        // Five hours left falls within the final day.
        assertEquals("(10:00)\nLast day", details(downloads, new StoredContent(video, now - life + TimeUnit.HOURS.toMillis(5))));
        // Saved just now, the full 48 h remain, so the expiry date itself is shown.
        assertEquals("(10:00)\n" + DateFormat.format("MM/dd/yy", now + life), details(downloads, new StoredContent(video, now)));
        // Expired one second ago, only the length line remains.
        assertEquals("(10:00)\n", details(downloads, new StoredContent(video, now - life - 1000)));
    }

    private static String details(DownloadsFragment downloads, StoredContent content) {
        return row(downloads, content).detailsView.getText().toString();
    }
}
