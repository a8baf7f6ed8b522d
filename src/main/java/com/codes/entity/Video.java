package com.codes.entity;

import com.codes.entity.assets.AssetsOptions;
import com.codes.entity.cues.AdBreak;
import com.codes.entity.cues.Cue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * A video: its length in seconds, the user's progress and lists, and its kind ("vod" or
 * "linear").
 */
public class Video extends CODESContentObject {
    private double duration;
    private long lastWatchedSec;
    private Watched watched;
    private boolean favorite;
    private boolean addedToPlaylist;
    private String videoType;
    private int year;
    private List<AssetsOptions> assetsOptions = new ArrayList<>();
    private List<Cue> cues = new ArrayList<>();
    private List<AdBreak> adBreaks = new ArrayList<>();
    private String innovidAdUrl;

    public double getDuration() {
        return duration;
    }

    public long getLastWatchedSec() {
        return lastWatchedSec;
    }

    public void setLastWatchedSec(long lastWatchedSec) {
        this.lastWatchedSec = lastWatchedSec;
    }

    public Optional<Watched> getWatched() {
        return Optional.ofNullable(watched);
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isAddedToPlaylist() {
        return addedToPlaylist;
    }

    public void setAddedToPlaylist(boolean addedToPlaylist) {
        this.addedToPlaylist = addedToPlaylist;
    }

    public int getYear() {
        return year;
    }

    public boolean checkVideoType(String type) {
        return type.equals(videoType);
    }

    /** A video on demand, as opposed to a linear channel. */
    public boolean isValidVOD() {
        return !checkVideoType("linear");
    }

    /** The ways to play the video; the first plays unless the user picks another. */
    public List<AssetsOptions> getAssetsOptions() {
        return assetsOptions;
    }

    public List<Cue> getCues() {
        return cues;
    }

    /** The stretches the server fills with ads, in playing order. */
    public List<AdBreak> getAdBreaks() {
        return adBreaks;
    }

    /** The page of the Innovid interactive ad shown before the video, or null. */
    public String getInnovidAdUrl() {
        return innovidAdUrl;
    }
}
