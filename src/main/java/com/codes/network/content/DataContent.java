package com.codes.network.content;

import com.codes.entity.CODESContentObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects a request answers with, such as search results or a posted comment.
 */
public class DataContent {
    private List<CODESContentObject> objects = new ArrayList<>();

    public List<? extends CODESContentObject> getObjects() {
        return objects;
    }
}
