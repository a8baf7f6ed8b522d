package com.codes.entity;

import android.text.TextUtils;

/**
 * A video as the server sends it (object type VIDEO); its duration is in seconds.
 */
public class Video extends CODESContentObject {
    private String brief;
    private String description;
    private String thumbnailUrl;
    private int year;
    private long duration;

    public String getPrimaryId() {
        return getId();
    }

    /** The short text, or the description when there is none. */
    public String getBriefOrDescription() {
        return TextUtils.isEmpty(brief) ? description : brief;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getYear() {
        return year;
    }

    public long getDuration() {
        return duration;
    }
}
