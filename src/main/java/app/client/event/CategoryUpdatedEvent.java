package app.client.event;

import com.codes.entity.social.CODESCategory;

/**
 * The user chose a category for the post being written.
 */
public class CategoryUpdatedEvent {
    public final CODESCategory category;

    public CategoryUpdatedEvent(CODESCategory category) {
        this.category = category;
    }
}
