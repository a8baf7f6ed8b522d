package com.codes.entity.cues;

import com.codes.entity.CODESContentObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A paywall's content as the server sends it: logo, featured text and content, the products, the
 * notice and terms, the skip button and the payment profile that takes the payment.
 */
public class ProductOffering implements Serializable {
    private String name;
    private String logoUrl;
    private String featuredText;
    private String terms;
    private String paymentProfile;
    private Skip skip;
    private List<CODESContentObject> featured = new ArrayList<>();
    private List<Product> products = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getFeaturedText() {
        return featuredText;
    }

    public String getTerms() {
        return terms;
    }

    public boolean hasActivePaymentProfile() {
        return paymentProfile != null && !paymentProfile.isEmpty();
    }

    public Skip getSkip() {
        return skip;
    }

    public List<CODESContentObject> getFeatured() {
        return featured;
    }

    public List<Product> getProducts() {
        return products;
    }

    /** The skip button: its title and where it leads. */
    public static class Skip implements Serializable {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
