package com.codes.entity.social;

import com.codes.entity.CODESContentObject;

/**
 * A category that posts are filed under, with the colour of its stripe.
 */
public class CODESCategory extends CODESContentObject {
    private String color;

    public CODESCategory(String id, String name) {
        super(id, name);
    }

    public String getColor() {
        return color;
    }
}
