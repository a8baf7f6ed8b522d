package com.codes.entity;

/**
 * An item of content as the server sends it.
 */
public class CODESContentObject extends CODESObject {
    private String id;
    private String name;
    private ObjectType objectType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ObjectType getObjectType() {
        return objectType;
    }
}
