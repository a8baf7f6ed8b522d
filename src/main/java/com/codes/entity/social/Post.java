package com.codes.entity.social;

import java.util.List;
import java.util.Optional;

import app.client.config.model.CategoryItem;

/**
 * A user's post: a comment with no parent, its image and categories.
 */
public class Post extends Comment {
    private List<CategoryItem> categories;

    public Optional<CategoryItem> getFirstCategory() {
        return Optional.ofNullable(categories == null || categories.isEmpty() ? null : categories.get(0));
    }
}
