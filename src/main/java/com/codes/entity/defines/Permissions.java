package com.codes.entity.defines;

import com.ammo.runtime.tv.R;

/**
 * What users may do. PostCreate lists the kinds of post, each with the id of its option button.
 */
public class Permissions {

    public enum PostCreate {
        STATUS(R.id.post_create_status),
        LINK(R.id.post_create_link),
        IMAGE(R.id.post_create_image),
        VIDEO(R.id.post_create_video);

        private final int id;

        PostCreate(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /** The kind named by a server post option ("status", "link", ...); null for another name. */
        public static PostCreate fromName(String name) {
            for (PostCreate create : values()) {
                if (create.name().equalsIgnoreCase(name)) {
                    return create;
                }
            }
            return null;
        }
    }
}
