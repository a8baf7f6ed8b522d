package com.codes.video;

import com.codes.entity.CODESContentObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * What plays: the list that playback was started from and the place of the current item in it.
 * Each item of the list knows its place (its content index).
 */
public class PlaybackState {
    private final List<CODESContentObject> contents = new ArrayList<>();
    private int index = -1;

    public void play(List<? extends CODESContentObject> list, int index) {
        contents.clear();
        contents.addAll(list);
        for (int i = 0; i < contents.size(); i++) {
            contents.get(i).setContentIndex(i);
        }
        this.index = index;
    }

    /** The item at the index of the list becomes the current one. */
    public void select(int index) {
        this.index = index;
    }

    public Optional<CODESContentObject> currentContent() {
        return Optional.ofNullable(index >= 0 && index < contents.size() ? contents.get(index) : null);
    }
}
