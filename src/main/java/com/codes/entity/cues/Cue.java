package com.codes.entity.cues;

import com.codes.entity.CODESContentObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A stretch of a video that carries something over the picture, from its start to its end second,
 * as the server lists it in the video's data: a paywall ("premium" cues) or a poll's choices.
 */
public class Cue extends CODESContentObject {
    private double startTime;
    private double endTime;
    private String cueType;
    private List<PollChoice> choices = new ArrayList<>();

    public boolean isActiveAt(double second) {
        return second >= startTime && second < endTime;
    }

    /** The class a cue of its type is read as. */
    public Class<? extends Cue> getCueClass() {
        return "premium".equals(cueType) ? PremiumCue.class : Cue.class;
    }

    /** A poll's choices; none for other cues. */
    public List<PollChoice> getChoices() {
        return choices;
    }
}
