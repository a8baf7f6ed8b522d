package com.codes.network.content;

import com.codes.entity.UserInfo;
import com.google.gson.JsonObject;

import java.util.List;

import app.remoteconfig.Endpoint;
import app.remoteconfig.NavItem;
import app.remoteconfig.NavTab;
import l.a.t_2;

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

    public t_2<UserInfo> getUserInfo() {
        return t_2.h(user);
    }
}
