/*
 * Immutable event wrapping a content object and a forced flag. The one-argument constructor always
 * leaves forced false.
 */
package app.events;

import com.codes.entity.CODESContentObject;

public class ContentEvent {
    public final CODESContentObject content;
    public final boolean forced;

    public ContentEvent(CODESContentObject content) {
        this.content = content;
        forced = false;
    }

    public ContentEvent(CODESContentObject content, boolean forcedEvent) {
        this.content = content;
        forced = forcedEvent;
    }
}
