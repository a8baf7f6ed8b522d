package app.core.analytics;

/**
 * Tracks what the user does, by events named with string resources.
 */
public interface AnalyticsManager {
    void trackEvent(int eventName);
}
