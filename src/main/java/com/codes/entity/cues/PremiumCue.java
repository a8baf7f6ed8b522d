package com.codes.entity.cues;

/**
 * A cue from which the video needs a purchase: it shows the paywall of its product offering. One
 * without an offering id stands for the app's premium offering.
 */
public class PremiumCue extends Cue {
    private String offeringId;
    private transient ProductOffering productOffering;

    public String getOfferingId() {
        return offeringId;
    }

    /** The offering once loaded, or null. */
    public ProductOffering getProductOffering() {
        return productOffering;
    }

    public void setProductOffering(ProductOffering productOffering) {
        this.productOffering = productOffering;
    }
}
