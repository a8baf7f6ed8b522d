package app.feed.holders;

import android.widget.FrameLayout;

public class ImageItemViewHolder extends InlineViewHolder {

    public ImageItemViewHolder(InlineConfig config) {
        super(withType(config, InlineType.IMAGE));
        updateLayout();
    }

    // Sets the item type on the config before it reaches the base constructor.
    private static InlineConfig withType(InlineConfig config, InlineType type) {
        config.type = type;
        return config;
    }

    @Override
    public void updateLayout() {
        // Width wraps the content and height fills the parent. The constructor calls this once.
        itemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

}
