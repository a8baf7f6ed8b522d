// Stand-in for the video decoder and renderer, which can't be had here: it shows no picture (a
// black surface) and, while playing, moves the position on with the clock, reporting the end.
package com.codes.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

public class VideoRenderer extends View {
    public interface Listener {
        void onEnded();
    }

    private static final long TICK_MILLIS = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private Listener listener;
    private String source;
    private long duration;
    private long position;
    private long startedAt = -1;

    public VideoRenderer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Opens a file or address and plays it from the position (milliseconds). */
    public void open(String source, long durationMillis, long positionMillis) {
        pause();
        this.source = source;
        this.duration = durationMillis;
        this.position = positionMillis;
        start();
    }

    public void start() {
        if (startedAt < 0 && source != null && position < duration) {
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    public void pause() {
        position = getPosition();
        startedAt = -1;
        handler.removeCallbacks(tick);
    }

    public long getPosition() {
        return startedAt < 0 ? position : Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
    }

    public long getDuration() {
        return duration;
    }

    public String getSource() {
        return source;
    }

    private void tick() {
        if (getPosition() < duration) {
            handler.postDelayed(tick, TICK_MILLIS);
        } else {
            pause();
            if (listener != null) {
                listener.onEnded();
            }
        }
    }
}
