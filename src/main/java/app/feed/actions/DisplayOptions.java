package app.feed.actions;

import java.io.Serializable;

/**
 * The variant of cell a section asks for; the type mappers pick view types by these.
 */
public class DisplayOptions implements Serializable {
    public boolean withDetails;
    public boolean collectionMode;
    public boolean simple;
    public boolean withProgress;
    public boolean showcase;

    public boolean isShowcase() {
        return showcase;
    }
}
