package com.codes.entity.social;

import com.codes.entity.CODESContentObject;

/**
 * A category, with the colour of its stripe.
 */
public class CODESCategory extends CODESContentObject {
    private String color;

    public String getColor() {
        return color;
    }
}
