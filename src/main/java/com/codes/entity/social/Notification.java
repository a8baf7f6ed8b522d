package com.codes.entity.social;

import android.text.TextUtils;

import com.codes.entity.CODESContentObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the user what others did: who (its subjects), to what (its packages), in an HTML body with
 * links, and when.
 */
public class Notification extends CODESContentObject {
    private String body;
    private String date;
    private List<CODESContentObject> subjects = new ArrayList<>();

    public String getBody() {
        return body;
    }

    public long getDateInMillis() {
        return TextUtils.isEmpty(date) ? 0 : Instant.parse(date).toEpochMilli();
    }

    public List<CODESContentObject> getSubjects() {
        return subjects;
    }
}
