package com.codes.entity.cues;

/**
 * A stretch of a video that the server fills with an ad, and the address of its VAST ad request,
 * which may hold the "APP_nonce" placeholder.
 */
public class AdBreak extends Cue {
    private String vastUrl;

    public String getVastUrl() {
        return vastUrl;
    }
}
