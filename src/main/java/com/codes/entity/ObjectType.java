package com.codes.entity;

/**
 * The kind of a content object, by its "object_type" name on the wire.
 */
public enum ObjectType {
    UNKNOWN,
    NEWS,
    VIDEO,
    MARKUP,
    USER;

    public boolean isTypeFor(CODESContentObject content) {
        return content != null && content.getObjectType() == this;
    }
}
