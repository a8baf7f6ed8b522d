package app.bridge;

/**
 * The app's side of sharing to Facebook: the share dialog (stubs/com.facebook.share) needs it to be
 * there, and it keeps nothing.
 */
public class ShareBridge {
}
