package com.codes.entity.row;

import java.io.Serializable;

/**
 * The user's game state for an item ("new", "started", "completed", "failed") and its level.
 */
public class Gamification implements Serializable {
    private String state;
    private Level level;
    private int points;

    public String getState() {
        return state;
    }

    public boolean isState(String value) {
        return value.equals(state);
    }

    public Level getLevel() {
        return level;
    }

    public String getPoints() {
        return String.valueOf(points);
    }
}
