/*
 * Moves the single selection in a poll list to the clicked choice and passes the click on, but
 * only when the choice's poll mode is "choices"; other modes ignore the click. Every clicked
 * object must be a PollChoice.
 */
package app.feed.actions;

import android.view.View;

import com.codes.entity.CODESContentObject;
import com.codes.entity.cues.PollChoice;

import java.util.Objects;

public class PollChoiceListener implements ContentListAdapter.OnItemClickListener {
    public final ContentListAdapter adapter;

    public PollChoiceListener(ContentListAdapter listAdapter) {
        this.adapter = listAdapter;
    }

    @Override
    public void onItemClick(View view, CODESContentObject object) {
        ContentListAdapter listAdapter = this.adapter;
        Objects.requireNonNull(listAdapter);
        if ("choices".equals(((PollChoice) object).getPollMode())) {
            // Both the old and the new rows are redrawn: with a previous position of 0 and a click
            // on the item at index 2, rows 0 and 2 are notified. indexOf picks the first equal
            // item in the list.
            int previous = listAdapter.getSelectedPosition();
            listAdapter.selectedPosition = listAdapter.items.indexOf(object);
            listAdapter.hasSelection = true;
            listAdapter.notifyItemChanged(previous);
            listAdapter.notifyItemChanged(listAdapter.getSelectedPosition());
            listAdapter.itemClickListener.onItemClick(view, object);
        }
    }

    /**
     * Position changes need no handling for poll choices.
     */
    @Override
    public void onPositionChanged(int oldPosition, int newPosition) {
    }
}
