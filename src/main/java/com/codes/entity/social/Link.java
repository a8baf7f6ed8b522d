package com.codes.entity.social;

import com.codes.entity.CODESContentObject;

/**
 * A web page's preview as the server works it out: its address, name and image.
 */
public class Link extends CODESContentObject {
    private String linkUrl;
    /** The image's size as shown, e.g. "640x480". */
    private String thumbnailSize;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getThumbnailSize() {
        return thumbnailSize;
    }

    public void setThumbnailFormat(String thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }
}
