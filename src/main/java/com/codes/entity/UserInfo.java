package com.codes.entity;

import com.codes.entity.profile.UserSocial;

import java.util.List;

import l.a.t_2;

/**
 * A user as the server sends it, with the session's token when it is the signed-in user.
 */
public class UserInfo extends CODESContentObject {
    private String username;
    private String screenName;
    private String avatar;
    /** How a list shows the user: "leader" (points), "follow_list" (follow button) or plain. */
    private String displayType;
    private String email;
    private String authToken;
    private String refreshToken;
    private String tokenExpiration;
    private List<String> permissions;
    private Subscription subscription;
    private UserSocial social;

    public String getUsername() {
        return username;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isDisplayType(String type) {
        return type.equals(displayType);
    }

    public String getEmail() {
        return email;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenExpiration() {
        return tokenExpiration;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public t_2<UserSocial> getSocial() {
        return t_2.h(social);
    }

    public Subscription getSubscription() {
        return subscription;
    }
}
