package com.codes.network.content;

import com.codes.entity.UserInfo;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Optional;

import app.remoteconfig.Endpoint;
import app.remoteconfig.NavItem;
import app.remoteconfig.NavTab;

/**
 * The server's initial configuration: app config and theme, navigation, endpoints and the user.
 */
public class InitialConfigurationContent {
    public JsonObject appConfig;
    public JsonObject appTheme;
    public List<NavTab> navTabs;
    public List<NavItem> menuItems;
    public List<Endpoint> endpoints;
    /** "none", "email" or "device". */
    public String authentication;
    public String accountId;
    private UserInfo user;

    public Optional<UserInfo> getUserInfo() {
        return Optional.ofNullable(user);
    }
}
