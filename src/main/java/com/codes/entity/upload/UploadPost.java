/*
 * Holds a post waiting to be sent, fixed once built, since every field is final and only read
 * through getters. It bundles the text and type with the re-posted Post, its CODESCategory, the
 * Link preview and the chosen MediaItem list.
 */
package com.codes.entity.upload;

import com.codes.entity.gallery.MediaItem;
import com.codes.entity.social.CODESCategory;
import com.codes.entity.social.Link;
import com.codes.entity.social.Post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post to send: its text, type ("status", "link", "image", "video"), the post it re-posts, its
 * category, link and chosen media.
 */
public class UploadPost implements Serializable {
    private final String status;
    private final String type;
    private final Post repost;
    private final CODESCategory category;
    private final Link link;
    private final List<MediaItem> gallery;

    public UploadPost(String status, String type, Post repost, CODESCategory category, Link link, List<MediaItem> gallery) {
        this.status = status;
        this.type = type;
        this.repost = repost;
        this.category = category;
        this.link = link;
        // Copying the list means later changes to the caller's list don't reach this post, while a
        // null gallery stays null instead of becoming empty.
        this.gallery = gallery == null ? null : new ArrayList<>(gallery);
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public Post getRepost() {
        return repost;
    }

    public CODESCategory getCategory() {
        return category;
    }

    public Link getLink() {
        return link;
    }

    public List<MediaItem> getGallery() {
        return gallery;
    }
}
