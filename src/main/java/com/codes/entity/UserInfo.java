package com.codes.entity;

import com.codes.entity.profile.UserSocial;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * A user as the server sends it, with the session's token when it is the signed-in user.
 */
public class UserInfo extends CODESContentObject {
    private String username;
    private String email;
    private String authToken;
    private String refreshToken;
    private String tokenExpiration;
    private List<String> permissions;
    private Subscription subscription;
    private UserSocial social;
    private String screenName;
    private String avatar;
    private String background;
    private List<MetaItem> categories = new ArrayList<>();
    /** How a screen shows the user: "profile", "leader" (points), "follow_list" (follow button). */
    private String displayType;

    public String getUsername() {
        return username;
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

    public Optional<UserSocial> getSocial() {
        return Optional.ofNullable(social);
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public String getScreenName() {
        return screenName;
    }

    /** The avatar image's address. */
    public String getAvatar() {
        return avatar;
    }

    /** The profile background image's address. */
    public String getBackground() {
        return background;
    }

    public List<MetaItem> getCategories() {
        return categories;
    }

    public boolean isDisplayType(String type) {
        return type.equals(displayType);
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }
}
