package app.core.analytics;

/**
 * The purchase attribution tracker.
 */
public class PurchaseTracker extends EventTracker {
}
