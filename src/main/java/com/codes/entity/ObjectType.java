package com.codes.entity;

import com.codes.entity.social.CODESCategory;
import com.codes.entity.social.Comment;
import com.codes.entity.social.HashTag;
import com.codes.entity.social.Notification;
import com.codes.entity.social.Post;

/**
 * The kind of a content object, by its "object_type" on the wire, with the entity class it is
 * read as. The order is fixed: the news cells pick their type icons by ordinal.
 */
public enum ObjectType {
    CATEGORY(CODESCategory.class),
    VIDEO(Video.class),
    BOOK(CODESContentObject.class),
    NEWS(News.class),
    GAME(CODESContentObject.class),
    WEBSITE(CODESContentObject.class),
    IMAGE(CODESContentObject.class),
    MARKUP(Markup.class),
    INFO(CODESContentObject.class),
    SHOWCASE(CODESContentObject.class),
    CHARACTER(CODESContentObject.class),
    USER(UserInfo.class),
    POST(Post.class),
    AUDIO(CODESContentObject.class),
    COMMENT(Comment.class),
    HASHTAG(HashTag.class),
    NOTIFICATION(Notification.class);

    public final Class<? extends CODESContentObject> entity;

    ObjectType(Class<? extends CODESContentObject> entity) {
        this.entity = entity;
    }

    public boolean isTypeFor(Object content) {
        return content instanceof CODESContentObject && ((CODESContentObject) content).getObjectType() == this;
    }
}
