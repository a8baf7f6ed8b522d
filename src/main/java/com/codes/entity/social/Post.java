package com.codes.entity.social;

import com.codes.entity.CODESContentObject;

import java.util.List;

import app.client.config.model.CategoryItem;
import l.a.t_2;

/**
 * A user's post: its HTML body, image and categories.
 */
public class Post extends CODESContentObject {
    private String body;
    private List<CategoryItem> categories;

    public String getBody() {
        return body;
    }

    public t_2<CategoryItem> getFirstCategory() {
        return t_2.h(categories == null || categories.isEmpty() ? null : categories.get(0));
    }
}
