package com.codes.entity;

/**
 * A text row: a button when it has a link, else a title with an icon or a value.
 */
public class Markup extends CODESContentObject {
    private String icon;

    public String getIcon() {
        return icon;
    }
}
