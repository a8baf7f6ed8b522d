package com.codes.entity;

import com.codes.entity.social.CODESCategory;

/**
 * The kind of a content object, by its "object_type" on the wire, with the entity class it is
 * read as. The order is fixed: the news cells pick their type icons by ordinal.
 */
public enum ObjectType {
    CATEGORY(CODESCategory.class),
    VIDEO(Video.class),
    BOOK(CODESObject.class),
    NEWS(News.class),
    GAME(CODESObject.class),
    WEBSITE(CODESObject.class),
    IMAGE(CODESObject.class),
    MARKUP(Markup.class),
    INFO(CODESObject.class),
    SHOWCASE(CODESObject.class),
    CHARACTER(CODESObject.class),
    USER(UserInfo.class),
    POST(CODESObject.class),
    AUDIO(CODESObject.class),
    COMMENT(CODESObject.class),
    HASHTAG(CODESObject.class),
    NOTIFICATION(CODESObject.class);

    public final Class<? extends CODESContentObject> entity;

    ObjectType(Class<? extends CODESContentObject> entity) {
        this.entity = entity;
    }

    public boolean isTypeFor(CODESContentObject content) {
        return content != null && content.getObjectType() == this;
    }
}
