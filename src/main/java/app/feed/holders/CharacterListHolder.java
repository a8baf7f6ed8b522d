/*
 * Builds a square character cell for list rows. The constructor tags the config as CHARACTER,
 * sizes the item to AccountManager's character size on both sides, then runs the base layout and
 * view setup; each bind adds rounded styling after the base binding.
 */
package app.feed.holders;

import android.widget.FrameLayout;

import com.ammo.runtime.tv.R;
import com.codes.entity.CODESContentObject;
import com.codes.ui.view.custom.RoundRectLayout;

import app.core.AccountManager;

public class CharacterListHolder extends BaseNewsViewHolder {

    public CharacterListHolder(InlineViewHolder.InlineConfig config) {
        super(withType(config, InlineViewHolder.InlineType.CHARACTER));
        final int itemSize = AccountManager.getCharacterItemSize();
        itemView.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));
        setupLayout();
        setupViews();
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);
        // Rounding is reapplied on every bind, after the base class has bound the content.
        applyRoundedStyle((RoundRectLayout) itemView.findViewById(R.id.item_layout));
    }

    // The holder type has to be set on the config before it reaches the base constructor.
    private static InlineViewHolder.InlineConfig withType(InlineViewHolder.InlineConfig config,
                                                         InlineViewHolder.InlineType type) {
        config.type = type;
        return config;
    }
}
