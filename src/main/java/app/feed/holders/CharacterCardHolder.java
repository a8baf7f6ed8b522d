package app.feed.holders;

import android.widget.FrameLayout;

import app.core.AccountManager;

/**
 * Inline card for character items with no extra views of its own.
 */
public class CharacterCardHolder extends InlineViewHolder {

    public CharacterCardHolder(InlineViewHolder.InlineConfig config) {
        super(withType(config, InlineViewHolder.InlineType.CHARACTER));
        final int itemSize = AccountManager.getCharacterItemSize();
        // Cells are square: both sides take the character item size, replacing the layout params
        // the base constructor left.
        itemView.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));
    }

    // The holder type has to be set on the config before it reaches the base constructor.
    private static InlineViewHolder.InlineConfig withType(InlineViewHolder.InlineConfig config,
                                                         InlineViewHolder.InlineType type) {
        config.type = type;
        return config;
    }
}
