package com.codes.entity;

/**
 * A user as the server sends it.
 */
public class UserInfo extends CODESContentObject {
    private Subscription subscription;

    public Subscription getSubscription() {
        return subscription;
    }
}
