package com.codes.entity.social;

import com.codes.entity.CODESContentObject;

/**
 * A category that posts are filed under.
 */
public class CODESCategory extends CODESContentObject {

    public CODESCategory(String id, String name) {
        super(id, name);
    }
}
