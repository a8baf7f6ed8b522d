/*
 * Lists ad lifecycle and video progress events, each with its event name. toString returns that
 * name, so formatting READY yields "iroll-ready" rather than the constant name.
 */
package app.ads;

public enum EventType {
    READY("iroll-ready"),
    STARTED("iroll-started"),
    IMPRESSION("iroll-impression"),
    ENGAGE("iroll-engage"),
    EXPAND("iroll-expand"),
    COLLAPSE("iroll-collapse"),
    ENDED("iroll-ended"),
    FAILED("iroll-failed"),
    VIDEO_STARTED("iroll-video-started"),
    VIDEO_FIRST_QUARTILE("iroll-video-first-quartile"),
    VIDEO_MIDPOINT("iroll-video-midpoint"),
    VIDEO_THIRD_QUARTILE("iroll-video-third-quartile"),
    VIDEO_COMPLETED("iroll-video-completed"),
    BACK_PRESSED("iroll-back-pressed");
    /**
     * Each constant's value is set once by the constructor, and no two constants share a value.
     */
    public final String eventName;

    EventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return eventName;
    }
}
