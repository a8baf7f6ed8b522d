package com.codes.entity.social;

import java.util.List;

import app.client.config.model.CategoryItem;
import l.a.t_2;

/**
 * A user's post: a comment with no parent, its image and categories.
 */
public class Post extends Comment {
    private List<CategoryItem> categories;

    public t_2<CategoryItem> getFirstCategory() {
        return t_2.h(categories == null || categories.isEmpty() ? null : categories.get(0));
    }
}
