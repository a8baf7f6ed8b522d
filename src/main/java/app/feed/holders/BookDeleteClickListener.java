/*
 * Created at bind time with its holder and that row's content. On a click, the one effect on the
 * holder's views is that the delete button is set to GONE.
 */
package app.feed.holders;

import android.view.View;

import com.codes.app.App;
import com.codes.entity.CODESContentObject;

/**
 * Clicking hides the owning book holder's delete button.
 */
public final class BookDeleteClickListener implements View.OnClickListener {

    public final BookViewHolder owner;
    public final CODESContentObject content;

    public BookDeleteClickListener(BookViewHolder owner, CODESContentObject content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        App.instance.services.getInitLogger();
        content.getId();
        content.getId();
        App.instance.services.getInitLogger();
        // GONE rather than INVISIBLE, so the row lays out as though the button were not there
        // until it is shown again.
        owner.deleteButton.setVisibility(View.GONE);
    }
}
