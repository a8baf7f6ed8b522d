package app.core.analytics;

/**
 * The revenue tracker.
 */
public class RevenueTracker extends EventTracker {
}
