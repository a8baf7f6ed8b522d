/*
 * Holds the subscription's plan, which tells whether the subscription is active.
 */
package com.codes.entity;

/**
 * A user's subscription and its plan.
 */
public class Subscription implements java.io.Serializable {
    private Plan plan;

    public Plan getPlan() {
        return plan;
    }

    /**
     * Serializable, so it travels with the Subscription that holds it.
     */
    public static class Plan implements java.io.Serializable {
        private boolean active;

        public boolean isActive() {
            return active;
        }
    }
}
