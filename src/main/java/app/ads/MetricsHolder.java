package app.ads;

public class MetricsHolder {
    public MetricsHolder(int videoStartedCount, int videofirstQuartileCount, int videosecondQuartileCount, int videothirdQuartileCount, int videoCompletedCount, int impressionCount, int engageCount) {

    }
}
