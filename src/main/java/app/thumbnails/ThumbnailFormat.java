package app.thumbnails;

import app.core.AccountManager;
import app.main.ui.util.ViewUtils;
import app.remoteconfig.AppTheme;
import app.ui.style.CellSize;

import java.util.function.Function;

/**
 * A thumbnail shape: its width-to-height ratio, the theme's row height for it and how many cells
 * a grid row holds.
 */
public final class ThumbnailFormat {
    /** Row height in dp when the theme gives none. */
    private static final int DEFAULT_HEIGHT = 120;

    private final String name;
    private final float aspectRatio;
    private final int columns;
    private final Function<AppTheme, Integer> height;

    public ThumbnailFormat(String name, float aspectRatio, int columns, Function<AppTheme, Integer> height) {
        this.name = name;
        this.aspectRatio = aspectRatio;
        this.columns = columns;
        this.height = height;
    }

    public Float getAspectRatio() {
        return aspectRatio;
    }

    public int getColumns() {
        return columns;
    }

    /** The cell of a row: the thumbnail scaled by the given ratio, twice as wide with inline text beside it. */
    public CellSize getCellSize(Float scale, boolean hasInlineText) {
        int rowHeight = AccountManager.getTheme().map(height).orElse(0);
        float cellHeight = (rowHeight > 0 ? rowHeight : ViewUtils.dpToPx(DEFAULT_HEIGHT)) * (scale == null ? 1f : scale);
        float cellWidth = cellHeight * aspectRatio * (hasInlineText ? 2 : 1);
        return new CellSize((int) cellWidth, (int) cellHeight);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ThumbnailFormat && ((ThumbnailFormat) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
