/*
 * Holds a section's display settings. Each getter returns its stored value, except
 * getThumbnailFormat, which turns the format name into a ThumbnailFormat.
 */
package app.remoteconfig;

import java.io.Serializable;

import app.feed.actions.DisplayOptions;
import app.thumbnails.ThumbnailFormat;

/**
 * How a section shows its items: layout ("grid" or a row), thumbnail format and display options.
 */
public class ContentItem implements Serializable {
    private String layout;
    private String thumbnailFormat;
    private boolean widescreen;
    private boolean jwPlaylist;
    private boolean jwUserlist;
    private long epgStartTime;
    /**
     * Starts as an empty DisplayOptions, so getDisplayOptions isn't null when nothing replaces it.
     */
    private DisplayOptions displayOptions = new DisplayOptions();

    public String getLayout() {
        return layout;
    }

    public ThumbnailFormat getThumbnailFormat() {
        // A missing or unknown name gives the "standard" format.
        return ThumbnailFormats.of(thumbnailFormat);
    }

    public boolean isWidescreen() {
        return widescreen;
    }

    public boolean isJwPlaylist() {
        return jwPlaylist;
    }

    public boolean isJwUserlist() {
        return jwUserlist;
    }

    public long getEpgStartTime() {
        return epgStartTime;
    }

    public DisplayOptions getDisplayOptions() {
        return displayOptions;
    }
}
