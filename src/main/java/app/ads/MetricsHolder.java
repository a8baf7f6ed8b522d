/*
 * Immutable set of ad tracking counters: video start, three quartile points, completion,
 * impressions and engagements, all fixed at construction.
 */
package app.ads;

public class MetricsHolder {
    public final int videoStartedCount;
    public final int videofirstQuartileCount;
    /**
     * The second quartile is the midpoint of the video.
     */
    public final int videosecondQuartileCount;
    public final int videothirdQuartileCount;
    public final int videoCompletedCount;
    public final int impressionCount;
    public final int engageCount;

    /**
     * Arguments map to fields in declaration order, and all are plain ints, so swapped arguments
     * still compile.
     */
    public MetricsHolder(int videoStartedCount, int videofirstQuartileCount, int videosecondQuartileCount, int videothirdQuartileCount, int videoCompletedCount, int impressionCount, int engageCount) {
        this.videoStartedCount = videoStartedCount;
        this.videofirstQuartileCount = videofirstQuartileCount;
        this.videosecondQuartileCount = videosecondQuartileCount;
        this.videothirdQuartileCount = videothirdQuartileCount;
        this.videoCompletedCount = videoCompletedCount;
        this.impressionCount = impressionCount;
        this.engageCount = engageCount;
    }
}
