package com.codes.entity.cues;

import com.codes.entity.CODESContentObject;

/**
 * One answer of a poll cue. Its poll mode is the poll's: in "choices" mode the viewer picks one.
 */
public class PollChoice extends CODESContentObject {
    private String pollMode;

    public String getPollMode() {
        return pollMode;
    }
}
