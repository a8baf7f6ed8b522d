// Stand-in for Google PAL's NonceManager: the loaded nonce, and the ad clicks the player reports
// (counted here, where the SDK would send them on).
package com.google.ads.interactivemedia.pal;

public class NonceManager {
    private final String nonce;
    public int adClicks;

    NonceManager(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }

    public void sendAdClick() {
        adClicks++;
    }
}
