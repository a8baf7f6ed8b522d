package com.codes.entity.gallery;

import java.io.Serializable;

/**
 * An image or video of the device's gallery: its file and type.
 */
public class MediaItem implements Serializable {
    private final String path;
    private final String mimeType;

    public MediaItem(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
