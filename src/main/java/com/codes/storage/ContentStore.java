package com.codes.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.codes.entity.Video;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.AccountManager;
import app.core.account.tasks.TaskRunner;
import app.core.api.CODESApiServiceImpl;
import app.remoteconfig.AppConfig;

import timber.log.Timber;

/**
 * The videos kept on this device, one file each under the app's downloads folder, downloaded from
 * the server. What is kept and how far each download came is remembered in preferences; a kept
 * video lasts the configuration's download life (seconds) from when its download started.
 */
public class ContentStore {
    /** Told on the main thread when a kept video or its download changes. */
    public interface Listener {
        void onStoreChanged();
    }

    private final File folder;
    private final SharedPreferences index;
    private final Map<String, StoredContent> contents = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();

    public ContentStore(Context context) {
        folder = new File(context.getFilesDir(), "downloads");
        index = context.getSharedPreferences("downloads", Context.MODE_PRIVATE);
        for (Object json : index.getAll().values()) {
            StoredContent content = CODESApiServiceImpl.GSON.fromJson((String) json, StoredContent.class);
            // A download cut off when the app last stopped has failed.
            if (content.status == DownloadStatus.DOWNLOADING) {
                content.status = DownloadStatus.FAILED;
            }
            contents.put(content.getEpisode().getId(), content);
        }
        refresh();
    }

    public File fileOf(Video video) {
        return new File(folder, video.getId() + ".mp4");
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The kept videos, the earliest added first. */
    public List<StoredContent> getContents() {
        List<StoredContent> list = new ArrayList<>(contents.values());
        list.sort(Comparator.comparingLong(StoredContent::getTimestampAdded));
        return list;
    }

    /** Forgets kept videos whose files are gone and deletes those past the download life. */
    public void refresh() {
        long life = TimeUnit.SECONDS.toMillis((long) (float) AccountManager.getConfig().map(AppConfig::getDownloadLife).orElse(0f));
        for (StoredContent content : getContents()) {
            boolean expired = life > 0 && content.getTimestampAdded() + life < System.currentTimeMillis();
            if (expired || content.status == DownloadStatus.COMPLETED && !fileOf(content.getEpisode()).exists()) {
                delete(content.getEpisode());
            }
        }
    }

    /** Whether the video's file is on the device in full. */
    public boolean isStored(Video video) {
        StoredContent content = contents.get(video.getId());
        return content != null && content.status == DownloadStatus.COMPLETED;
    }

    public void delete(Video video) {
        fileOf(video).delete();
        contents.remove(video.getId());
        index.edit().remove(video.getId()).apply();
        changed();
    }

    /** Downloads the file of the video's first asset, from the start. */
    public void download(Video video) {
        StoredContent content = new StoredContent(video, System.currentTimeMillis());
        contents.put(video.getId(), content);
        save(content);
        String url = video.getAssetsOptions().isEmpty() ? null : video.getAssetsOptions().get(0).getUrl();
        TaskRunner.getInstance().run(() -> {
            DownloadStatus status = DownloadStatus.COMPLETED;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                folder.mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(fileOf(video))) {
                    long total = connection.getContentLengthLong();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        long downloaded = done;
                        mainHandler.post(() -> {
                            content.bytesTotal = total;
                            content.bytesDownloaded = downloaded;
                            changed();
                        });
                    }
                }
            } catch (IOException e) {
                Timber.w("Can't download %s: %s", url, e.getMessage());
                status = DownloadStatus.FAILED;
            }
            DownloadStatus result = status;
            mainHandler.post(() -> {
                content.status = result;
                // A video deleted while it downloaded stays deleted.
                if (contents.get(video.getId()) == content) {
                    save(content);
                }
            });
        });
    }

    private void save(StoredContent content) {
        index.edit().putString(content.getEpisode().getId(), CODESApiServiceImpl.GSON.toJson(content)).apply();
        changed();
    }

    private void changed() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStoreChanged();
        }
    }
}
