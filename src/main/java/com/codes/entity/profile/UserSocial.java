package com.codes.entity.profile;

import java.io.Serializable;

/**
 * A user's social side: whether the signed-in user follows them, their counts and biography.
 */
public class UserSocial implements Serializable {
    private boolean following;
    private int numFollowers;
    private int numFollowing;
    private int numPosts;
    private String biography;

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    /** One more follower (1) or one fewer (-1). */
    public void addFollowers(int change) {
        numFollowers += change;
    }

    public String getNumFollowers() {
        return String.valueOf(numFollowers);
    }

    public String getNumFollowing() {
        return String.valueOf(numFollowing);
    }

    public int getPostsInt() {
        return numPosts;
    }

    public String getNumPosts() {
        return String.valueOf(numPosts);
    }

    public String getBiography() {
        return biography;
    }
}
