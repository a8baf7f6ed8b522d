package com.codes.entity.social;

import android.text.TextUtils;

import com.codes.entity.CODESContentObject;
import com.codes.entity.UserInfo;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's comment on a post (its parent): the author, the HTML body, the date and what the viewer
 * may do with it. A reported comment comes back disabled.
 */
public class Comment extends CODESContentObject {
    private String body;
    private UserInfo user;
    private String date;
    private String parentId;
    private List<String> permissions = new ArrayList<>();
    private boolean enabled = true;

    public String getBody() {
        return body;
    }

    public UserInfo getUserInfo() {
        return user;
    }

    /** The date as epoch milliseconds, 0 when none. */
    public long getDateInMillis() {
        return TextUtils.isEmpty(date) ? 0 : Instant.parse(date).toEpochMilli();
    }

    public String getParentId() {
        return parentId;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
