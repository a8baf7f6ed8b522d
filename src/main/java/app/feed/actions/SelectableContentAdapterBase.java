/*
 * Adds a single selected position to ContentAdapterBase. The position starts at 0 with
 * hasSelection false, and getSelectedObject returns null when the position falls outside the
 * items.
 */
package app.feed.actions;

import com.codes.entity.CODESContentObject;

import app.feed.holders.InlineViewHolder;

import timber.log.Timber;

public abstract class SelectableContentAdapterBase extends ContentAdapterBase<InlineViewHolder> {
    public boolean hasSelection = false;
    public int selectedPosition = 0;

    public CODESContentObject getSelectedObject() {
        return getItem(this.selectedPosition);
    }

    public int getSelectedPosition() {
        Timber.d("getSelectedPosition %s", Integer.valueOf(this.selectedPosition));
        return this.selectedPosition;
    }
}
