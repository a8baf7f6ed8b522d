package app.main.core.navigation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.ObjectType;
import com.codes.entity.Video;
import com.codes.ui.CODESMainActivity;

import java.util.Collections;
import java.util.Optional;

import app.core.api.CODESApiServiceImpl;
import app.progress.WatchProgress;
import app.ui.style.FeatureFlags;
import com.codes.entity.UserInfo;

import app.core.data.navigation.form.DetailsScreen;
import app.core.user.UserSettings;
import app.profile.UserProfileFragment;

import app.navigation.actions.CommentAction;
import app.ui.style.rx.AppFieldMapper;
import app.ui.style.rx.AppInstanceFilter;
import app.ui.style.rx.ComponentNameMapper;
import app.ui.style.rx.ContextToAppMapper;

/**
 * Opens the app's links ("nav://&lt;name&gt;") from anywhere: in the main activity when it is on
 * top, otherwise by starting it with the link.
 */
public final class UserProfileNavigator {

    private UserProfileNavigator() {
    }

    public static String buildLink(String name) {
        return "nav://" + name;
    }

    public static void navigateTo(String name) {
        openUri(Uri.parse(buildLink(name)));
    }

    /** Opens the comment screen of the action's post ("nav://comment?id=..."). */
    public static void openCommentScreen(CommentAction action) {
        navigateTo("comment?id=" + action.post.getId());
    }

    /**
     * Opens what an item leads to: a news item's first package, a video other than the one playing
     * on its own, a post with its comments ("nav://post?id=..."), else the item's link.
     */
    public static void openContent(CODESContentObject content) {
        if (ObjectType.NEWS.isTypeFor(content) && !content.getPackages().isEmpty()) {
            openContent(content.getPackages().get(0));
        } else if (content instanceof Video && App.instance.services.playback().currentContent().orElse(null) != content) {
            playEpisode((Video) content);
        } else if (ObjectType.POST.isTypeFor(content)) {
            navigateTo("post?id=" + content.getId());
        } else if (content.getLink() != null) {
            openUri(Uri.parse(content.getLink()));
        }
    }

    /** Plays a video on its own in the player screen, from the start position if one was set. */
    public static void playEpisode(Video video) {
        int start = FeatureFlags.getPreferences().getInt("start_position", -1);
        if (start >= 0) {
            WatchProgress.save(video, start * 1000L);
            FeatureFlags.getPreferences().edit().remove("start_position").apply();
        }
        App.instance.services.playback().play(Collections.singletonList(video), 0);
        navigateTo("play");
    }

    /** The second the next video opened plays from. */
    public static void setStartPosition(int second) {
        FeatureFlags.getPreferences().edit().putInt("start_position", second).apply();
    }

    /** A link to open after the sign-in or when the app starts again: "premium" opens the paywall. */
    public static void setPendingType(String type) {
        FeatureFlags.putString("pending_type", type);
    }

    /** Content to open after the sign-in or when the app starts again. */
    public static void setPendingContent(CODESContentObject content) {
        FeatureFlags.putString("pending_content", CODESApiServiceImpl.GSON.toJson(content));
    }

    /** Opens the content, else the link, kept to open at this sign-in or start, once. */
    public static void openPending() {
        String content = FeatureFlags.getString("pending_content");
        String type = FeatureFlags.getString("pending_type");
        FeatureFlags.getPreferences().edit().remove("pending_content").remove("pending_type").apply();
        if (content != null) {
            openContent(CODESApiServiceImpl.GSON.fromJson(content, CODESContentObject.class));
        } else if (type != null) {
            navigateTo(type);
        }
    }

    /** Opens a link; an empty one opens nothing. */
    public static void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            openUri(Uri.parse(url));
        }
    }

    /** Opens a message's link. */
    public static void openMessage(String url) {
        openUri(Uri.parse(url));
    }

    /** Opens the profile of the user of that id: "nav://user?id=ID". */
    public static void openUserProfile(String sectionOrType, String id) {
        openUri(Uri.parse(buildLink(sectionOrType)).buildUpon().appendQueryParameter("id", id).build());
    }

    /** Opens a user's profile, handing the user itself to the screen when the main screen is on top. */
    public static void openProfile(UserInfo user) {
        Activity current = App.instance.activityTracker.current;
        if (current instanceof CODESMainActivity) {
            ((CODESMainActivity) current).showFragment(profileFragment(user.getId(), user));
        } else {
            openUserProfile("user", user.getId());
        }
    }

    /** The profile screen of the user of that id, the signed-in user's without one. */
    public static Fragment profileFragment(String id, UserInfo user) {
        Bundle args = new Bundle();
        args.putSerializable("key_user", user);
        args.putString("UserId", id != null ? id : Optional.ofNullable(UserSettings.getUserInfo()).map(UserInfo::getId).orElse(null));
        Fragment fragment = new UserProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows a screen of text over the current screen. */
    public static void showDetails(DetailsScreen screen) {
        new AlertDialog.Builder(App.instance.activityTracker.current).setTitle(screen.title)
                .setMessage(screen.details).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void openUri(Uri uri) {
        Object top = Optional.ofNullable(App.instance)
                .filter(AppInstanceFilter.INSTANCE)
                .map(ContextToAppMapper.INSTANCE)
                .map(AppFieldMapper.INSTANCE)
                .map(ComponentNameMapper.INSTANCE)
                .orElse(null);
        Activity current = App.instance.activityTracker.current;
        if (current instanceof CODESMainActivity && current.getComponentName().equals(top)) {
            ((CODESMainActivity) current).openLink(uri.toString());
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                    .setComponent(new ComponentName(App.instance, CODESMainActivity.class))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            App.instance.startActivity(intent);
        }
    }
}
