package com.codes.entity.social;

import com.codes.entity.CODESObject;

/**
 * A category, with the colour of its stripe.
 */
public class CODESCategory extends CODESObject {
    private String color;

    public String getColor() {
        return color;
    }
}
