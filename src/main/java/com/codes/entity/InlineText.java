/*
 * A heading and details pair that a content object carries as its inline text.
 */
package com.codes.entity;

import java.io.Serializable;

public class InlineText implements Serializable {
    private String heading;
    private String details;

    public String getHeading() {
        return heading;
    }

    public String getDetails() {
        return details;
    }
}
