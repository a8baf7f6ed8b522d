package app.main.core.navigation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.ObjectType;
import com.codes.entity.UserInfo;
import com.codes.ui.CODESMainActivity;

import app.navigation.actions.CommentAction;
import app.ui.style.rx.AppFieldMapper;
import app.ui.style.rx.AppInstanceFilter;
import app.ui.style.rx.ComponentNameMapper;
import app.ui.style.rx.ContextToAppMapper;
import l.a.t_2;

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

    /** Opens the profile of a user ("nav://user?id=..."). */
    public static void openProfile(UserInfo user) {
        navigateTo("user?id=" + user.getId());
    }

    /** Opens the comment screen of the action's post ("nav://comment?id=..."). */
    public static void openCommentScreen(CommentAction action) {
        navigateTo("comment?id=" + action.post.getId());
    }

    /**
     * Opens what an item leads to: a news item's first package, a post with its comments
     * ("nav://post?id=..."), else the item's link.
     */
    public static void openContent(CODESContentObject content) {
        if (ObjectType.NEWS.isTypeFor(content) && !content.getPackages().isEmpty()) {
            openContent(content.getPackages().get(0));
        } else if (ObjectType.POST.isTypeFor(content)) {
            navigateTo("post?id=" + content.getId());
        } else if (content.getLink() != null) {
            openUri(Uri.parse(content.getLink()));
        }
    }

    public static void openUri(Uri uri) {
        Object top = t_2.h(App.instance)
                .a(AppInstanceFilter.INSTANCE)
                .f(ContextToAppMapper.INSTANCE)
                .f(AppFieldMapper.INSTANCE)
                .f(ComponentNameMapper.INSTANCE)
                .a;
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
