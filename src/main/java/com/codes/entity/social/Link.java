package com.codes.entity.social;

import com.codes.entity.CODESContentObject;

/**
 * A web page's preview as the server works it out: its address, name and image.
 */
public class Link extends CODESContentObject {
    private String linkUrl;
    private String thumbnailUrl;
    /** The image's size as shown, e.g. "640x480". */
    private String thumbnailFormat;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getThumbnailFormat() {
        return thumbnailFormat;
    }

    public void setThumbnailFormat(String thumbnailFormat) {
        this.thumbnailFormat = thumbnailFormat;
    }
}
