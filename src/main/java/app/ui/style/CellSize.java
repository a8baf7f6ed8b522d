/*
 * Width and height of a cell, truncated to whole pixels.
 */
package app.ui.style;

public class CellSize {
    public final int width;
    public final int height;

    public CellSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
