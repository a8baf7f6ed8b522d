/*
 * Binds a book item in the news-style layout. It rounds the item layout and wires a delete
 * listener to a delete button that bind keeps hidden.
 */
package app.feed.holders;

import android.view.View;
import android.widget.ImageView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.ui.view.custom.RoundRectLayout;

import java.util.Objects;

public class BookActionViewHolder extends BaseNewsViewHolder {
    public ImageView playButton;
    public ImageView deleteButton;

    public BookActionViewHolder(InlineViewHolder.InlineConfig config) {
        // Java requires super to run first, so the type is written into the config by a static
        // helper. The helper mutates the caller's config and passes the same object on.
        super(applyType(config, InlineViewHolder.InlineType.BOOK));
        playButton = itemView.findViewById(R.id.play);
        playButton.setImageResource(2131230844);
        deleteButton = itemView.findViewById(R.id.delete);
    }

    private static InlineViewHolder.InlineConfig applyType(InlineViewHolder.InlineConfig config,
                                                           InlineViewHolder.InlineType type) {
        config.type = type;
        return config;
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);

        final RoundRectLayout roundRectLayout = itemView.findViewById(R.id.item_layout);
        applyRoundedStyle(roundRectLayout);

        content.getId();
        // Throws NullPointerException when the store service is missing, so bind fails before the
        // delete button is touched.
        Objects.requireNonNull(App.instance.services.store());
        deleteButton.setVisibility(View.GONE);

        // The listener is attached while the button is gone, so it can only fire once the button
        // is made visible again.
        deleteButton.setOnClickListener(new BookActionDeleteClickListener(this, content));

    }
}
