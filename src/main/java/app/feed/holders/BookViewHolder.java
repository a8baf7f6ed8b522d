/*
 * Binds a book item in the inline layout, tagging the config as BOOK and attaching a delete
 * listener to a delete button it keeps hidden.
 */
package app.feed.holders;

import android.view.View;
import android.widget.ImageView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;

import java.util.Objects;

public class BookViewHolder extends InlineViewHolder {
    public ImageView playButton;
    public ImageView deleteButton;

    public BookViewHolder(InlineConfig config) {
        super(applyType(config, InlineType.BOOK));
        updateLayout();
        playButton = itemView.findViewById(R.id.play);
        playButton.setImageResource(2131230844);
        deleteButton = itemView.findViewById(R.id.delete);
    }

    private static InlineConfig applyType(InlineConfig config, InlineType type) {
        config.type = type;
        return config;
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);
        // The old listener is cleared first, so a recycled holder doesn't keep the previous
        // content's listener even if the store check below throws.
        deleteButton.setOnClickListener(null);

        content.getId();
        // Throws NullPointerException when the store service is missing, leaving the delete button
        // without a listener.
        Objects.requireNonNull(App.instance.services.store());

        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(new BookDeleteClickListener(this, content));
    }
}
