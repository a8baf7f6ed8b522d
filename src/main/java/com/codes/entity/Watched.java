/*
 * Whether the user has finished watching a video.
 */
package com.codes.entity;

import java.io.Serializable;

public class Watched implements Serializable {
    private boolean completed;

    public boolean isCompleted() {
        return completed;
    }
}
