package app.feed.actions;

import com.codes.entity.CODESContentObject;

import app.feed.holders.InlineViewHolder;

import timber.log.Timber;

public abstract class SelectableContentAdapterBase extends ContentAdapterBase<InlineViewHolder> {
    public boolean hasSelection = false;
    /**
     * Starts at 0 even before anything is selected, so hasSelection tells whether it means
     * anything.
     */
    public int selectedPosition = 0;

    public CODESContentObject getSelectedObject() {
        // Null when the position lies outside the items.
        return getItem(this.selectedPosition);
    }

    public int getSelectedPosition() {
        Object[] objArr = new Object[]{Integer.valueOf(this.selectedPosition)};
        Timber.d("getSelectedPosition %s", objArr);
        return this.selectedPosition;
    }
}
