/*
 * Event bundling a title, key and object type, all set by the constructor and publicly
 * reassignable.
 */
package app.events;

import com.codes.entity.ObjectType;

public class ContentTypeEvent {

    public String title;
    public String key;
    public ObjectType objectType;

    public ContentTypeEvent(String title, String key, ObjectType objectType) {
        this.title = title;
        this.key = key;
        this.objectType = objectType;
    }
}
