/*
 * Drives the create-post screen through its widgets and checks what the server stores afterwards.
 * Most tests open the screen with openCreate, act on its views, and idle the main looper so
 * fragment transactions and posted work run before the next assertion. newPost then waits until
 * the server's social section holds a second item and reads the new post. galleryImage registers
 * GalleryProvider under the media authority so the screen's gallery query finds one temporary PNG.
 * Every test that edits server data or config does so before startApp or openCreate.
 */
package app.content.create;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;
import com.codes.entity.UserInfo;
import com.codes.entity.social.Post;
import com.codes.ui.CODESMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.AppTestCase;
import app.client.ui.preview.CreateContentPreviewFragment;
import app.core.api.CODESApiServiceImpl;
import app.core.user.UserSettings;
import app.feed.holders.FeedPresenter;

public class CreateContentTest extends AppTestCase {

    /** Starts the app, signed in or not, and opens the create screen from its tab. */
    private CreateContentFragment openCreate(boolean signedIn) {
        // Device authentication in the config makes the app sign in on start. With
        // openCreate(false) no user is set, and submit is refused with a sign-in toast.
        if (signedIn) {
            server.data().getAsJsonObject("config").addProperty("authentication", "device");
        }
        CODESMainActivity main = startApp();
        // Tab 4 holds the create screen. Idling the looper lets the tab's fragment transaction
        // commit, so findFragmentById returns the new create fragment and the cast succeeds.
        main.tabs.tabLayout.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        return (CreateContentFragment) shown(main);
    }

    /**
     * Returns whatever fragment fills the main content container. Callers cast it to the screen
     * they expect, so landing on the wrong screen fails with ClassCastException.
     */
    private static Object shown(CODESMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    /**
     * Reads the server's live list on every call, so a later call sees posts that arrived since
     * the last one.
     */
    private JsonArray socialItems() {
        return server.data().getAsJsonObject("sections").getAsJsonObject("social").getAsJsonArray("items");
    }

    /** Waits for the post to reach the server and returns it. */
    private JsonObject newPost() {
        // The section starts with one item, as the refusal test's size check of 1 shows, so a size
        // of 2 means the post arrived. The new post is read at index 0, ahead of the existing one.
        waitFor(() -> socialItems().size() == 2);
        return socialItems().get(0).getAsJsonObject();
    }

    @Test
    public void quickStatusPostIsPreviewedThenReachesTheServerAndItsSection() {
        CreateContentFragment create = openCreate(true);
        CODESMainActivity main = (CODESMainActivity) create.getActivity();
        // The screen offers four post types with the first (status) checked. The activity title
        // shows Status and the category starts as General.
        assertEquals(4, create.optionGroup.getChildCount());
        assertTrue(((RadioButton) create.optionGroup.getChildAt(0)).isChecked());
        assertEquals("Status", main.getTitle());
        assertEquals("General", create.categoryLabel.getText().toString());
        // With quick post left on, the button reads Post and sends at once, and a separate Preview
        // button is shown. Compare the next test, where the button reads Next.
        assertEquals("Post", create.submitButton.getText().toString());

        create.statusEdit.setText("Hello there");
        // Preview replaces the create fragment in the container. Back pops it, leaving the same
        // create instance with its text, so the later submit still sends "Hello there".
        create.previewButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CreateContentPreviewFragment preview = (CreateContentPreviewFragment) shown(main);
        assertEquals("Hello there", ((TextView) preview.getView().findViewById(R.id.previewStatusView)).getText().toString());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        create.submitButton.performClick();
        JsonObject post = newPost();
        assertEquals("Hello there", post.get("body").getAsString());
        assertEquals("status", post.get("type").getAsString());
        assertEquals("General", post.getAsJsonArray("categories").get(0).getAsJsonObject().get("name").getAsString());
        // The post carries the user that the device sign-in set up in openCreate(true).
        assertEquals("demo", post.getAsJsonObject("user").get("username").getAsString());
        // The toast only appears after the server replies, so it is awaited rather than asserted
        // at once.
        waitFor(() -> "Posted.".equals(ShadowToast.getTextOfLatestToast()));

        main.tabs.tabLayout.getTabAt(2).select();
        // The social section, loaded after the post, must list the new post's id first.
        assertEquals(post.get("id").getAsString(), waitForSection(main, "social").section.getItems().get(0).getId());
    }

    @Test
    public void nextOpensThePreviewThatSendsThePost() {
        // Turning enable_quick_post off before the app starts makes the button read Next and hides
        // Preview. The post is then sent from PostPreviewFragment instead.
        server.data().getAsJsonObject("config").getAsJsonObject("app_theme").addProperty("enable_quick_post", false);
        CreateContentFragment create = openCreate(true);
        CODESMainActivity main = (CODESMainActivity) create.getActivity();
        assertEquals("Next", create.submitButton.getText().toString());
        assertEquals(View.GONE, create.previewButton.getVisibility());

        create.statusEdit.setText("Step by step");
        create.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PostPreviewFragment preview = (PostPreviewFragment) shown(main);
        // Send on the preview screen is what posts; newPost waits for it to reach the server.
        preview.sendView.performClick();
        assertEquals("Step by step", newPost().get("body").getAsString());
    }

    @Test
    public void linkTypedInTheStatusIsNormalisedPreviewedAndPosted() {
        CreateContentFragment create = openCreate(true);
        create.statusEdit.setText("see example.com");
        // The cursor is moved to the end and a space appended, imitating typing after the link
        // text. The next assertions expect the type to have switched to LINK and the link to be
        // normalised by then.
        create.statusEdit.setSelection(create.statusEdit.length());
        create.statusEdit.append(" ");
        assertEquals(CreateContentFragment.PostType.LINK, create.postType);
        assertEquals("http://www.example.com", create.linkEdit.getText().toString());
        // The link field stays disabled while the preview loads and is enabled again once the
        // preview image has arrived.
        assertFalse(create.linkEdit.isEnabled());
        waitFor(() -> create.previewImage.getDrawable() != null);
        assertTrue(create.linkEdit.isEnabled());
        // The preview body shows the host, then the page title, on separate lines.
        assertEquals("www.example.com\nExample", create.previewBody.getText().toString());

        // a tap on the preview drops the link; a bare name gets http://, .com and www.
        create.previewLayout.performClick();
        assertNull(create.link);
        assertEquals(View.GONE, create.previewLayout.getVisibility());
        create.linkEdit.setText("example");
        create.refreshLinkButton.performClick();
        assertEquals("http://www.example.com", create.linkEdit.getText().toString());
        // The link is only set once the preview for the new address has been fetched; the back key
        // below then has a link to drop.
        waitFor(() -> create.link != null);
        // backing out of the link field drops it too
        create.linkEdit.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(create.link);
        assertEquals("", create.linkEdit.getText().toString());

        // A path after the host is kept; only the scheme is added.
        create.linkEdit.setText("www.example.com/big-news");
        create.refreshLinkButton.performClick();
        // Submit waits for both the image and the link, so the post carries a link_preview object.
        waitFor(() -> create.previewImage.getDrawable() != null && create.link != null);
        create.submitButton.performClick();
        assertEquals("http://www.example.com/big-news", newPost().get("link").getAsString());
        // A second newPost call meets the size-2 condition at once and reads item 0 again.
        JsonObject link = newPost().getAsJsonObject("link_preview");
        assertEquals("Big news", link.get("name").getAsString());
        assertEquals("64x48", link.get("thumbnail_format").getAsString());
    }

    /** Puts an image in the device's gallery. */
    private static File galleryImage() throws Exception {
        // The app's own PNG is copied to a temp file so the uploaded bytes can be compared with it
        // exactly.
        File image = File.createTempFile("photo", ".png");
        Files.copy(Paths.get("src/main/res/drawable/tab_home.png"), image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // MediaStore URIs use the media authority, so the screen's gallery queries reach this
        // provider.
        ShadowContentResolver.registerProviderInternal("media", new GalleryProvider(image.getPath()));
        return image;
    }

    @Test
    public void imagePostUploadsTheChosenGalleryItem() throws Exception {
        File image = galleryImage();
        CreateContentFragment create = openCreate(true);
        String permission = Manifest.permission.READ_MEDIA_IMAGES;

        // Child 2 is the image type. Choosing it makes the screen request the media-images
        // permission.
        create.optionGroup.getChildAt(2).performClick();
        assertEquals(permission, shadowOf(create.getActivity()).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand with request code 358. The blocked message is then
        // searched among all texts under the window's decor view.
        create.onRequestPermissionsResult(358, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(create.getActivity().getWindow().getDecorView())
                .contains(create.getString(R.string.photos_blocked)));

        // The permission is granted in the shadow application before the granted result is
        // delivered, so any permission check the screen makes on its own also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        create.onRequestPermissionsResult(358, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The gallery fills from GalleryProvider's single image row.
        waitFor(() -> create.galleryView.getChildCount() == 1);
        create.galleryView.getChildAt(0).performClick();
        // Tapping the cell adds the image to the adapter's chosen items, which is what submit
        // uploads.
        assertEquals(1, create.galleryAdapter.items.size());

        create.submitButton.performClick();
        JsonObject media = newPost().getAsJsonArray("gallery").get(0).getAsJsonObject();
        assertEquals("image/png", media.get("mime_type").getAsString());
        // server.file returns the bytes stored under a media id, so the whole upload is checked
        // byte for byte.
        assertArrayEquals(Files.readAllBytes(image.toPath()), server.file(media.get("id").getAsString()));
    }

    @Test
    public void imageChosenBeforeNextIsUploadedByThePreviewsSend() throws Exception {
        server.data().getAsJsonObject("config").getAsJsonObject("app_theme").addProperty("enable_quick_post", false);
        File image = galleryImage();
        // The permission is granted before the screen opens, so no result needs delivering and the
        // gallery loads as soon as the image type is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CreateContentFragment create = openCreate(true);
        create.optionGroup.getChildAt(2).performClick();
        waitFor(() -> create.galleryView.getChildCount() == 1);
        create.galleryView.getChildAt(0).performClick();

        create.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((PostPreviewFragment) shown((CODESMainActivity) create.getActivity())).sendView.performClick();
        JsonObject media = newPost().getAsJsonArray("gallery").get(0).getAsJsonObject();
        assertArrayEquals(Files.readAllBytes(image.toPath()), server.file(media.get("id").getAsString()));
    }

    @Test
    public void chosenCategoryReachesTheScreenByTheEvent() {
        CreateContentFragment create = openCreate(true);
        CODESMainActivity main = (CODESMainActivity) create.getActivity();
        // Tapping the category label opens CategorySelectFragment in the content container.
        create.categoryLabel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CategorySelectFragment select = (CategorySelectFragment) shown(main);
        // The server supplies three categories; the first row is drawn bold.
        waitFor(() -> select.listView.getChildCount() == 3);
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) select.listView.getChildAt(0)).getTypeface());

        // Choosing row 2 pops back to the same create instance, which the assertEquals on
        // shown(main) proves. The label and the category id change there without recreating the
        // screen.
        select.listView.getChildAt(2).performClick();
        assertEquals(create, shown(main));
        assertEquals("Sports", create.categoryLabel.getText().toString());
        assertEquals("c3", create.category.getId());
    }

    @Test
    public void rePostShowsTheOriginalWithItsCategoryAndSendsIt() {
        server.data().getAsJsonObject("config").addProperty("authentication", "device");
        CODESMainActivity main = startApp();
        // A re-post is opened by hand. The first social item, parsed with the app's Gson, goes
        // into the arguments under "post".
        CreateContentFragment create = new CreateContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("post", CODESApiServiceImpl.GSON.fromJson(socialItems().get(0), Post.class));
        create.setArguments(args);
        main.showFragment(create);
        shadowOf(Looper.getMainLooper()).idle();

        // In re-post mode the type options are hidden and the title reads Re-post. The category
        // label and the preview body come from the original post.
        assertEquals(View.GONE, create.optionGroup.getVisibility());
        assertEquals("Re-post", main.getTitle());
        assertEquals("News", create.categoryLabel.getText().toString());
        assertEquals("Welcome to Ammo", create.previewBody.getText().toString());
        create.statusEdit.setText("Worth a read");
        create.submitButton.performClick();
        // The server records the original's id as repost_id alongside the new text.
        assertEquals("p0", newPost().get("repost_id").getAsString());
    }

    @Test
    public void rePostFromAPostRowReachesTheServerWithTheOriginalsId() {
        server.data().getAsJsonObject("config").addProperty("authentication", "device");
        CODESMainActivity main = startApp();
        main.tabs.tabLayout.getTabAt(2).select();
        RecyclerView rows = waitForSection(main, "social").listView;
        ((FeedPresenter) rows.findViewHolderForAdapterPosition(0)).repostButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CreateContentFragment create = (CreateContentFragment) shown(main);
        create.statusEdit.setText("Worth a read");
        create.submitButton.performClick();
        assertEquals("p0", newPost().get("repost_id").getAsString());
    }

    @Test
    public void counterAndSubmitStateFollowTheRulesAndTrashClears() {
        CreateContentFragment create = openCreate(true);
        // The limit is 500 characters. An empty status disables submit, and 501 characters gives
        // -1 remaining in the warning colour, disabling both submit and preview.
        assertEquals("500 characters remaining", create.statusInfoLabel.getText().toString());
        assertFalse(create.submitButton.isEnabled());

        create.statusEdit.setText("a".repeat(501));
        assertEquals("-1 characters remaining", create.statusInfoLabel.getText().toString());
        assertEquals(create.warningColor, create.statusInfoLabel.getCurrentTextColor());
        assertFalse(create.submitButton.isEnabled());
        assertFalse(create.previewButton.isEnabled());

        create.statusEdit.setText("a");
        assertEquals(create.foregroundColor, create.statusInfoLabel.getCurrentTextColor());
        assertTrue(create.submitButton.isEnabled());
        create.statusEdit.setText("");
        // The link type (option 1) enables submit even with empty text. A missing link preview is
        // refused only when submit is pressed, as the refusal test shows.
        create.optionGroup.getChildAt(1).performClick();
        assertTrue(create.submitButton.isEnabled());

        create.statusEdit.setText("gone soon");
        // The trash view clears the text and returns the type to STATUS.
        create.getView().findViewById(R.id.clearView).performClick();
        assertEquals("", create.statusEdit.getText().toString());
        assertEquals(CreateContentFragment.PostType.STATUS, create.postType);
    }

    @Test
    public void postsWithoutAUserALinkPreviewOrMediaAreRefused() {
        // No sign-in, so the first submit is refused before anything is sent.
        CreateContentFragment create = openCreate(false);
        create.statusEdit.setText("hi");
        create.submitButton.performClick();
        assertEquals("Sign in to post.", ShadowToast.getTextOfLatestToast());

        // An empty UserInfo is enough to pass the sign-in check and reach the per-type checks.
        UserSettings.setUserInfo(new UserInfo());
        create.optionGroup.getChildAt(1).performClick();
        create.submitButton.performClick();
        assertEquals("Enter a link to preview.", ShadowToast.getTextOfLatestToast());
        create.statusEdit.setText("");
        // With the text cleared and no gallery item chosen, the image type has nothing to send.
        create.optionGroup.getChildAt(2).performClick();
        create.submitButton.performClick();
        assertEquals("Image posts need text or media.", ShadowToast.getTextOfLatestToast());
        // None of the three refused attempts reached the server, which still holds only its
        // original item.
        assertEquals(1, socialItems().size());
    }

    /** The device's gallery: one image, no videos. */
    private static final class GalleryProvider extends ContentProvider {
        private final String path;

        GalleryProvider(String path) {
            this.path = path;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("images")) {
                cursor.addRow(new Object[]{path, "image/png"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; the write and type operations below
            // return null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
