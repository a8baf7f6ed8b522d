package app.core.constants;

/**
 * Build-time switches. Each override is off at 0.
 */
public final class AppConstants {
    public static final int platformId = 0;
    public static final int cellularMaxOverride = 0;
    public static final int amazonBrightOverride = 0;
    public static final int releaseLevel = 0;
    public static final int innovidOverride = 0;
    public static final int truexOverride = 0;
    public static final int dataZoomOverride = 0;
    public static final int APP_CONSTANT = 0;
    /** The phone menu width, in dp. */
    public static final int DRAWER_WIDTH_DEFAULT = 280;

    public static final int jwPlayerOverride = 0;

    private AppConstants() {
    }

    /** JW Player playlists are on only in builds that turn on their override. */
    public static boolean isJwPlayerEnabled() {
        return jwPlayerOverride > 0;
    }
}
