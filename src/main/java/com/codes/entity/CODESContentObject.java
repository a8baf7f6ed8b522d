package com.codes.entity;

import android.text.TextUtils;

import com.codes.entity.row.Gamification;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import app.remoteconfig.ThumbnailFormats;
import app.thumbnails.ThumbnailFormat;

/**
 * An item of content as the server sends it; its "object_type" picks the entity class.
 */
public class CODESContentObject extends CODESObject implements Serializable {
    private String id;
    private String name;
    private ObjectType objectType;
    private String link;
    private String shareUrl;
    private String description;
    private String brief;
    private String thumbnailUrl;
    private String widescreenThumbnailUrl;
    private String thumbnailFormat;
    private String overlayText;
    private InlineText inlineText;
    private List<CODESContentObject> packages = new ArrayList<>();
    private String segmentDuration;
    private String segmentStartTime;
    private String segmentEndTime;
    private String availabilityStartDate;
    private String availabilityEndDate;
    private Gamification gamification;
    private boolean locked;
    private boolean restricted;
    /** The item's place in the list that playback took it from. */
    private transient int contentIndex;

    public CODESContentObject() {
    }

    public CODESContentObject(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getPrimaryId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    /** Where the item leads: a "nav://" section or a web address. */
    public String getLink() {
        return link;
    }

    public String getDescriptionOrBrief() {
        return TextUtils.isEmpty(description) ? brief : description;
    }

    /** The short text, or the description when there is none. */
    public String getBriefOrDescription() {
        return TextUtils.isEmpty(brief) ? description : brief;
    }

    /** The item's public web address, for sharing. */
    public String getShareUrl() {
        return shareUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getWidescreenThumbnailUrl() {
        return widescreenThumbnailUrl;
    }

    public void setWidescreenThumbnailUrl(String widescreenThumbnailUrl) {
        this.widescreenThumbnailUrl = widescreenThumbnailUrl;
    }

    public ThumbnailFormat getThumbnailFormat() {
        return ThumbnailFormats.of(thumbnailFormat);
    }

    public String getOverlayText() {
        return overlayText;
    }

    public Optional<InlineText> getInlineText() {
        return Optional.ofNullable(inlineText);
    }

    public List<CODESContentObject> getPackages() {
        return packages;
    }

    public String getSegmentDuration() {
        return segmentDuration;
    }

    public String getSegmentStartTime() {
        return segmentStartTime;
    }

    public String getSegmentEndTime() {
        return segmentEndTime;
    }

    public Optional<Gamification> getGamification() {
        return Optional.ofNullable(gamification);
    }

    public int getContentIndex() {
        return contentIndex;
    }

    public void setContentIndex(int contentIndex) {
        this.contentIndex = contentIndex;
    }

    /** Needs a purchase or a sign-in the user lacks. */
    public boolean isLocked() {
        return locked;
    }

    /** Kept from the user by age or region. */
    public boolean isRestricted() {
        return restricted;
    }

    /** The availability start as epoch milliseconds, -1 when none. */
    public long getAvailabilityStartDateMillis() {
        return TextUtils.isEmpty(availabilityStartDate) ? -1 : Instant.parse(availabilityStartDate).toEpochMilli();
    }

    public long getAvailabilityEndDateMillis() {
        return TextUtils.isEmpty(availabilityEndDate) ? -1 : Instant.parse(availabilityEndDate).toEpochMilli();
    }
}
