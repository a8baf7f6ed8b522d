package app.feed.holders;

import com.codes.entity.CODESContentObject;
import com.codes.ui.view.custom.RoundRectLayout;

/**
 * A cell whose artwork is a rounded frame that is highlighted while the cell has focus, and that
 * knows whether its content is locked or restricted for the user.
 */
public class BaseNewsViewHolder extends InlineViewHolder {
    public boolean contentLocked;
    public boolean contentRestricted;

    public BaseNewsViewHolder(InlineConfig config) {
        super(config);
    }

    public void setupLayout() {
        updateLayout();
    }

    /** Focus selects the cell. */
    public void setupViews() {
        itemView.setFocusable(true);
        itemView.setOnFocusChangeListener((view, hasFocus) -> {
            view.setSelected(hasFocus);
            updateSelection(hasFocus);
        });
    }

    public void updateSelection(boolean selected) {
        itemLayout.setSelected(selected);
        itemLayout.invalidate();
    }

    /** The theme's corners and borders on the artwork frame. */
    public void applyRoundedStyle(RoundRectLayout layout) {
        if (roundedCorners) {
            layout.setCornerRadius(cornerRadius);
        }
        if (supportsSelectedBorder) {
            layout.setBorderWidths(borderWidth, selectedBorderWidth);
        }
    }

    @Override
    public void bind(int position, CODESContentObject content) {
        super.bind(position, content);
        contentLocked = content != null && content.isLocked();
        contentRestricted = content != null && content.isRestricted();
    }
}
