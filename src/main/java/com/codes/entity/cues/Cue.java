package com.codes.entity.cues;

import com.codes.entity.CODESContentObject;

/**
 * A stretch of a video that carries something over the picture, from its start to its end second,
 * as the server lists it in the video's data.
 */
public class Cue extends CODESContentObject {
    private double startTime;
    private double endTime;

    public boolean isActiveAt(double second) {
        return second >= startTime && second < endTime;
    }
}
