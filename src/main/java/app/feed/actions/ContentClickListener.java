/*
 * Fixes the content object when the listener is made, but reads the holder's listener only at tap
 * time, so a listener set later still gets the tap.
 */
package app.feed.actions;

import android.view.View;

import com.codes.entity.CODESContentObject;

/**
 * A thumbnail's tap: the holder's listener gets the object bound to it.
 */
public final class ContentClickListener implements View.OnClickListener {
    public final ContentAdapter.ContentViewHolder holder;
    public final CODESContentObject object;

    public ContentClickListener(ContentAdapter.ContentViewHolder holder, CODESContentObject object) {
        this.holder = holder;
        this.object = object;
    }

    @Override
    public void onClick(View view) {
        // Without a listener the tap does nothing.
        if (holder.listener != null) {
            holder.listener.onObjectSelected(object);
        }
    }
}
