// Stand-in for the app build's renamed ImageViewCompat helpers.
package h.j;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

public final class a {
    private a() {
    }

    /** setImageTintList */
    public static void O(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
