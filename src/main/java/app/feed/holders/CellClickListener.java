/*
 * Adapts a cell's tap to its holder's notifyClick, passing the tapped view along with the content
 * captured when the listener was made.
 */
package app.feed.holders;

import android.view.View;

import com.codes.entity.CODESContentObject;

public final class CellClickListener implements View.OnClickListener {
    public final InlineViewHolder holder;
    public final CODESContentObject content;

    public CellClickListener(InlineViewHolder holder, CODESContentObject content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        holder.notifyClick(view, content);
    }
}
