/*
 * Created at bind time with its holder and that row's content. On a click, the one effect on the
 * holder's views is that the delete button is set to GONE.
 */
package app.feed.holders;

import android.view.View;

import com.codes.app.App;
import com.codes.entity.CODESContentObject;

/**
 * Clicking hides the owning book action holder's delete button.
 */
public final class BookActionDeleteClickListener implements View.OnClickListener {

    public final BookActionViewHolder owner;
    public final CODESContentObject content;

    public BookActionDeleteClickListener(BookActionViewHolder owner, CODESContentObject content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        App.instance.services.getInitLogger();
        content.getId();
        content.getId();
        App.instance.services.getInitLogger();
        // GONE rather than INVISIBLE, so the row lays out as though the button were absent until
        // something makes it visible again.
        owner.deleteButton.setVisibility(View.GONE);
    }
}
