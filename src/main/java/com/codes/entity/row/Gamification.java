package com.codes.entity.row;

import java.io.Serializable;

/**
 * The user's game state for an item ("new", "started", "completed", "failed"), its level,
 * and a user's points and leaderboard rank.
 */
public class Gamification implements Serializable {
    private String state;
    private Level level;
    private String points;
    /** The place in the leaderboard, "1" for the first. */
    private String rank;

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
        return points;
    }

    public String getRank() {
        return rank;
    }
}
