/*
 * Looks up a ThumbnailFormat by name in a fixed table that is built once, when the class loads.
 */
package app.remoteconfig;

import java.util.HashMap;
import java.util.Map;

import app.thumbnails.ThumbnailFormat;

/**
 * The thumbnail formats by name; an unknown or missing name is "standard".
 */
public final class ThumbnailFormats {
    /**
     * Only the static block below writes this map.
     */
    private static final Map<String, ThumbnailFormat> FORMATS = new HashMap<>();

    static {
        FORMATS.put("widescreen", new ThumbnailFormat("widescreen", 16f / 9f, 1, AppTheme::resolveTableRowWideScreenHeight));
        FORMATS.put("standard", new ThumbnailFormat("standard", 4f / 3f, 2, AppTheme::resolveTableRowStandardHeight));
        FORMATS.put("square", new ThumbnailFormat("square", 1f, 3, AppTheme::resolveTableRowSquareHeight));
        FORMATS.put("poster", new ThumbnailFormat("poster", 2f / 3f, 3, AppTheme::resolveTableRowPosterHeight));
    }

    private ThumbnailFormats() {
    }

    public static ThumbnailFormat of(String name) {
        // Names are matched exactly, so "Poster" or null fall back to "standard".
        ThumbnailFormat format = name == null ? null : FORMATS.get(name);
        return format != null ? format : FORMATS.get("standard");
    }
}
