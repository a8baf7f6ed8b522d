package com.codes.entity;

/**
 * An item of content as the server sends it.
 */
public class CODESContentObject implements java.io.Serializable {
    private String id;
    private String name;
    private ObjectType objectType;

    public CODESContentObject() {
    }

    public CODESContentObject(String id, String name) {
        this.id = id;
        this.name = name;
    }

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
