package com.codes.entity;

/**
 * A user's subscription and its plan.
 */
public class Subscription {
    private Plan plan;

    public Plan getPlan() {
        return plan;
    }

    public static class Plan {
        private boolean active;

        public boolean isActive() {
            return active;
        }
    }
}
