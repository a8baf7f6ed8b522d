package app.core.ui.host;

import android.net.Uri;

import com.codes.entity.cues.Cue;

/**
 * The screen that plays the cues: the cue at the current position, and the "local://" links that
 * the cue screens hand back.
 */
public interface CueHost {
    Cue getCurrentCue();

    void handleLocalUri(Uri uri);
}
