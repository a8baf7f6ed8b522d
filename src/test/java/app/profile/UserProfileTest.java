/*
 * Robolectric tests of the user profile screens: another user's profile loaded from the test
 * server, follow and unfollow, the user's own profile with its edit controls and links, and avatar
 * cropping and upload. Each test starts the app through startApp or signedIn. signedIn sets the
 * first served user's token before starting, so the app begins signed in as that user. Profiles
 * are opened through UserProfileNavigator and read only after waitForProfile sees the fragment
 * shown, its user loaded and its view created. avatar() and the server data are read back to check
 * what the app sent.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.UserInfo;
import com.codes.ui.CODESMainActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import app.AppTestCase;
import app.main.core.navigation.UserProfileNavigator;

public class UserProfileTest extends AppTestCase {

    @Test
    public void anotherUsersProfileShowsTheServersUserLoadedById() {
        CODESMainActivity main = signedIn();
        UserProfileFragment rita = open(main, "u2");

        assertEquals("rita", rita.titleView.getText().toString());
        CharSequence details = rita.detailsText.getText();
        assertEquals("Rita Hayes\nFilm maker and hiker. Trails at www.example.com/rita", details.toString());
        // The web address in the bio becomes exactly one clickable span in the details text.
        assertEquals(1, ((Spanned) details).getSpans(0, details.length(), ClickableSpan.class).length);
        rita.moreDetailsView.performClick();
        assertEquals(details.toString(), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Posts, followers, following and points, read as shown text in that order.
        assertEquals(List.of("1", "0", "1", "340"), List.of(rita.postsCountView.getText().toString(),
                rita.followersCountView.getText().toString(), rita.followingCountView.getText().toString(),
                rita.pointsView.getText().toString()));
        assertEquals(List.of("Nature", "Films"), texts(rita.categoriesLayout));
        assertEquals("Follow", rita.followButton.getText().toString());
        assertEquals(View.VISIBLE, rita.followButton.getVisibility());
        assertEquals(View.GONE, rita.editProfileButton.getVisibility());
        // Image URLs are kept in the views' tags, so the test checks which image each view was
        // given.
        assertTrue(((String) rita.avatarView.getTag()).endsWith("/images/avatar-rita"));
        assertTrue(((String) rita.headerBackgroundView.getTag()).endsWith("/images/background-rita"));
        waitFor(() -> rita.avatarView.getDrawable() instanceof BitmapDrawable);
        View background = rita.getView().findViewById(R.id.backgroundContainer);
        // The header background keeps a 16:9 shape, so a width of 1 600 gives a height of 900.
        assertEquals(background.getLayoutParams().width * 9 / 16, background.getLayoutParams().height);
    }

    @Test
    public void signedOutTheFollowButtonAsksToSignInAndAnotherUsersAvatarCannotBeChanged() {
        CODESMainActivity main = startApp();
        UserProfileFragment rita = open(main, "u2");

        // Signed out, following only shows a toast, and tapping another user's avatar starts no
        // crop and shows no edit button.
        rita.followButton.performClick();
        assertEquals("Sign in to follow people.", ShadowToast.getTextOfLatestToast());
        rita.avatarView.performClick();
        assertNull(rita.pendingCropType);
        assertEquals(View.GONE, rita.editAvatarButton.getVisibility());
    }

    @Test
    public void followAndUnfollowChangeTheButtonAndTheCountsOnBothSidesAndTheLists() {
        CODESMainActivity main = signedIn();
        UserProfileFragment rita = open(main, "u2");
        rita.followButton.performClick();
        waitFor(() -> "Unfollow".equals(rita.followButton.getText().toString()));
        // The followed profile's follower count becomes 1, and the followers list, the own
        // profile's following count and the following list all reflect the follow.
        assertEquals("1", rita.followersCountView.getText().toString());

        rita.getView().findViewById(R.id.followersLabelView).performClick();
        assertEquals(List.of("demo"), listedUsers(main, "Followers"));
        main.onBackPressed();
        UserProfileFragment own = open(main, "u1");
        assertEquals("1", own.followingCountView.getText().toString());
        own.followingCountView.performClick();
        assertEquals(List.of("rita"), listedUsers(main, "Following"));

        UserProfileFragment again = open(main, "u2");
        assertEquals("Unfollow", again.followButton.getText().toString());
        again.followButton.performClick();
        waitFor(() -> "Follow".equals(again.followButton.getText().toString()));
        assertEquals("0", again.followersCountView.getText().toString());
        // After the unfollow, the first served user's following_ids on the server is empty.
        assertEquals(0, server.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("following_ids").size());
    }

    @Test
    @Config(qualifiers = "television")
    public void ownProfileFromTheMenuHasTheEditControlsAndItsLinksOpenTheirScreens() {
        CODESMainActivity main = signedIn();
        // On a television, the first drawer item opens the signed-in user's own profile.
        main.drawer.itemViews.get(0).performClick();
        UserProfileFragment own = waitForProfile(main);
        assertEquals("demo", own.titleView.getText().toString());
        assertEquals(View.VISIBLE, own.editProfileButton.getVisibility());
        assertEquals(View.VISIBLE, own.editAvatarButton.getVisibility());
        assertEquals(View.GONE, own.followButton.getVisibility());

        own.getView().findViewById(R.id.pointsLabelView).performClick();
        // The points label opens the leaderboard section, whose users must come in this order.
        List<String> leaders = waitForSection(main, "leaderboard").section.getItems().stream()
                .map(user -> ((UserInfo) user).getUsername()).collect(Collectors.toList());
        assertEquals(List.of("rita", "demo", "sam"), leaders);
        // Popping the back stack returns to the profile before its edit button is used.
        main.getSupportFragmentManager().popBackStack();

        waitForProfile(main).editProfileButton.performClick();
        waitFor(() -> shown(main) instanceof ProfileEditFragment && shown(main).getView() != null);
        ProfileEditFragment form = (ProfileEditFragment) shown(main);
        assertEquals("Demo User", form.screenNameView.getText().toString());
        form.biographyView.setText("Edited.");
        // Saving sends the biography to the server, and the profile shown afterwards has the new
        // text under the screen name.
        form.getView().findViewById(R.id.save_button).performClick();
        UserProfileFragment back = waitForProfile(main);
        assertEquals("Edited.", server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("biography").getAsString());
        assertEquals("Demo User\nEdited.", back.detailsText.getText().toString());

        back.moreDetailsView.performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Demo User\nEdited.", ((TextView) details.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAvatarIsCroppedToAnOvalUploadedAndShown() throws Exception {
        CODESMainActivity main = signedIn();
        main.openLink("nav://profile");
        UserProfileFragment own = waitForProfile(main);
        own.avatarView.performClick();
        // Tapping the avatar starts the cropper for a result, and the cropper in turn starts an
        // image picker; the test builds the cropper itself and answers the picker with a file.
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        File picked = new File(main.getCacheDir(), "picked.png");
        // A solid red 300 × 200 PNG is the picked image.
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // button1 confirms the crop, and the cropper's result code and intent are then handed back
        // to the main activity as its result.
        cropper.findViewById(android.R.id.button1).performClick();
        shadowOf(main).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The server's avatar URL changes to the uploaded file once the upload lands; the name
        // after the last slash fetches its bytes.
        waitFor(() -> avatar().contains("/files/avatar_u1_"));
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(server.file(avatar().substring(avatar().lastIndexOf('/') + 1))));
        // The crop comes out square at 200 × 200, the source's height.
        assertEquals(List.of(200, 200), List.of(uploaded.getWidth(), uploaded.getHeight()));
        // Shifting by 16 and masking with 0xff takes the red channel: the centre stays red above
        // 200, while a corner pixel outside the oval is below 60.
        assertTrue((uploaded.getRGB(100, 100) >> 16 & 0xff) > 200);
        assertTrue((uploaded.getRGB(2, 2) >> 16 & 0xff) < 60);
        // The avatar view's tag ends up as the new URL, so the open profile shows the uploaded
        // image.
        waitFor(() -> avatar().equals(own.avatarView.getTag()));
    }

    private String avatar() {
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("avatar").getAsString();
    }

    private static CODESMainActivity signedIn() {
        App.instance.setAuthToken("token-u1");
        return startApp();
    }

    private static Fragment shown(CODESMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    /** Opens a user's profile as their name in a row does. */
    private static UserProfileFragment open(CODESMainActivity main, String userId) {
        UserProfileNavigator.openUserProfile("user", userId);
        return waitForProfile(main);
    }

    private static UserProfileFragment waitForProfile(CODESMainActivity main) {
        // The fragment can be shown before its user loads or its view exists, so all three must
        // hold before its fields are read.
        waitFor(() -> shown(main) instanceof UserProfileFragment && ((UserProfileFragment) shown(main)).userInfo != null
                && shown(main).getView() != null);
        return (UserProfileFragment) shown(main);
    }

    private static List<String> listedUsers(CODESMainActivity main, String title) {
        // Waits for the list to load, checks its title and returns its usernames in list order.
        waitFor(() -> shown(main) instanceof UserListFragment && isLoaded((UserListFragment) shown(main)));
        UserListFragment list = (UserListFragment) shown(main);
        assertEquals(title, list.titleView.getText().toString());
        return list.section.getItems().stream().map(user -> ((UserInfo) user).getUsername()).collect(Collectors.toList());
    }
}
