package app.feed.holders;

import android.view.View;

import com.codes.entity.CODESContentObject;

/**
 * A card that can follow the focus: supportsSelection cards update their selection as focus moves,
 * and cards without details hide the inline text.
 */
public abstract class BaseCardHolder extends InlineViewHolder {

    public BaseCardHolder(InlineConfig config) {
        super(config);
        if (supportsSelection()) {
            itemView.setFocusable(true);
            itemView.setOnFocusChangeListener((view, hasFocus) -> {
                view.setSelected(hasFocus);
                updateSelection(hasFocus);
            });
        }
    }

    public abstract void updateSelection(boolean selected);

    public abstract boolean supportsSelection();

    public abstract boolean showsDetails();

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);
        inlineContainer.setVisibility(showsDetails() ? View.VISIBLE : View.GONE);
    }
}
