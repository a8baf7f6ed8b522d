// Stand-in for the Facebook SDK's ShareDialog: it shares a link through Facebook's web share page
// (facebook.com/sharer) in the browser, the way the SDK does when the Facebook app is missing.
package com.facebook.share.widget;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public enum Mode {
        AUTOMATIC
    }

    private final Fragment fragment;

    public ShareDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The web share page takes links only. */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void show(ShareLinkContent content, Mode mode) {
        Uri page = Uri.parse("https://www.facebook.com/sharer/sharer.php").buildUpon()
                .appendQueryParameter("u", String.valueOf(content.getContentUrl())).build();
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
