package com.codes.entity.assets;

import java.io.Serializable;

/**
 * One way to play a video, as the server lists it in the video's data: its name and the address
 * of its file.
 */
public class AssetsOptions implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
