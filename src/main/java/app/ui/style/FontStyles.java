package app.ui.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import app.main.ui.util.ViewUtils;

import com.ammo.runtime.tv.R;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Text styles for screens, keyed by style kind.
 */
public final class FontStyles {
    public final Map<StyleKind, Style> styles;

    /**
     * DEFAULT is always stored here, so getStyle has a fallback for any kind not set later.
     */
    public FontStyles() {

        styles = new EnumMap<>(StyleKind.class);

        styles.put(StyleKind.DEFAULT,
                new Style(
                        "",
                        Typeface.DEFAULT,
                        Color.BLACK,
                        10));
    }

    /**
     * Create a new style with the given properties as the specified kind.
     */
    public void putStyle(Context appCtx, StyleKind styleKind,
                  String fontName, String fontColor, String fontSize) {
        // An empty font name leaves the kind unchanged, so it keeps its earlier style or falls
        // back to DEFAULT.
        if (!TextUtils.isEmpty(fontName)) {
            // A size that parses to 0 makes createStyle use the default text size dimension.
            Style style = createStyle(appCtx, normalizeFontName(fontName), fontColor, ViewUtils.parseInt(fontSize, 0));
            styles.put(styleKind, style);
        }
    }

    public Style getErrorStyle() {
        return getStyle(StyleKind.ERROR);
    }

    /**
     * Get the style for the provided style kind, using default if no style is available.
     * @param styleKind the style kind to retrieve
     * @return the style if available, or the default style otherwise.
     */
    public final Style getStyle(StyleKind styleKind) {
        Style style = styles.get(styleKind);
        if(style != null) {
            return style;
        } else{
            return styles.get(StyleKind.DEFAULT);
        }
    }

    public Style getTitleFont() {
        return getStyle(StyleKind.OVERLAY);
    }

    public Style getBadgeFont() {
        return getStyle(StyleKind.BANNER_SUB);
    }

    public Style getInlineStyle() {
        return getStyle(StyleKind.INLINE);
    }

    public Style getMenuCellStyle() {
        return getStyle(StyleKind.MENU_CELL);
    }

    public Style getNavTitleStyle() {
        return getStyle(StyleKind.NAV_TITLE);
    }

    public Style getPrimaryStyle() {
        return getStyle(StyleKind.PRIMARY);
    }

    public Style getPrimaryItalicStyle() {
        return getStyle(StyleKind.PRIMARY_ITALIC);
    }

    public Style getSecondaryStyle() {
        return getStyle(StyleKind.SECONDARY);
    }

    public Style getSecondaryItalicStyle() {
        return getStyle(StyleKind.SECONDARY_ITALIC);
    }


    /**
     * Lowercasing happens before the extensions are stripped, so ".TTF" is also removed. Example:
     * " Open Sans_Bold-It.TTF" becomes "opensans_bold-it.ttf", then "opensansbold-it.ttf", then
     * "opensansbold-it", then "opensansboldit".
     */
    public final String normalizeFontName(String fontName) {
        String normalizedFontName;
        normalizedFontName = fontName.trim().toLowerCase();
        normalizedFontName = normalizedFontName.replaceAll(" ", "");
        normalizedFontName = normalizedFontName.replace("_", "");
        normalizedFontName = normalizedFontName.replaceAll("\\.ttf", "");
        normalizedFontName = normalizedFontName.replaceAll("\\.otf", "");
        normalizedFontName = normalizedFontName.replace("-", "");

        return normalizedFontName;
    }

    /**
     * Expects a name already passed through normalizeFontName, which is used as the asset file
     * name.
     */
    public final Style createStyle(Context appCtx,
                                         String fontName, String fontColor, int fontSize) {

        Typeface typeface;

        try {
            // Always looks for ".ttf", so a name given as "x.otf" loads "fonts/x.ttf".
            typeface = Typeface.createFromAsset(appCtx.getAssets(), "fonts" + File.separator + fontName + ".ttf");
        } catch (RuntimeException ex) {
            Timber.e("Error when loading font: %s", ex.getMessage());
            typeface = Typeface.DEFAULT;
        }
        return new Style(
                fontName,
                typeface,
                TextUtils.isEmpty(fontColor)? Color.BLACK: ViewUtils.parseColor(fontColor),
                fontSize == 0? appCtx.getResources().getDimensionPixelSize(R.dimen.default_text_size) : fontSize
        );
    }
    /**
     * Set of styles for custom text elements.
     */
    public enum StyleKind {
        DEFAULT, // Fallback for when other styles are missing.
        PRIMARY,
        PRIMARY_ITALIC,
        SECONDARY,
        SECONDARY_ITALIC,
        ERROR,
        NAV_TITLE,
        MENU_TITLE,
        MENU_CELL,
        BANNER,
        BANNER_SUB,
        PAGER_TITLE,
        PAGER_TITLE_DIMMED,
        HOME_ROW,
        OVERLAY,
        INLINE,
        SECTION_HEADER,
    }
    /**
     * A concrete font configuration.
     */
    public static class Style {
        public final Typeface typeface;
        public final int color;
        public final int size;

        public Style(String name,
                      Typeface typeface,
                      int color,
                      int size) {
            this.typeface = typeface;
            this.color = color;
            this.size = size;
        }
    }}
