package com.codes.storage;

import android.content.Context;

import com.codes.entity.Video;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The videos kept on this device, one file each under the app's downloads folder.
 */
public class ContentStore {
    private final File folder;
    private final Set<String> stored = new HashSet<>();

    public ContentStore(Context context) {
        folder = new File(context.getFilesDir(), "downloads");
        refresh();
    }

    public File fileOf(Video video) {
        return new File(folder, video.getId() + ".mp4");
    }

    /** Reads again which videos have a file. */
    public void refresh() {
        stored.clear();
        String[] names = folder.list();
        if (names != null) {
            for (String name : names) {
                stored.add(name.replace(".mp4", ""));
            }
        }
    }

    public boolean isStored(Video video) {
        return stored.contains(video.getId());
    }

    public void delete(Video video) {
        fileOf(video).delete();
        stored.remove(video.getId());
    }
}
