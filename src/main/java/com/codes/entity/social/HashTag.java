package com.codes.entity.social;

import com.codes.entity.CODESContentObject;

/**
 * A hashtag with the number of posts that carry it.
 */
public class HashTag extends CODESContentObject {
    private int children;

    public int getChildren() {
        return children;
    }
}
