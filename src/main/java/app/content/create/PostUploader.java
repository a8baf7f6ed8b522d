/*
 * Runs as a chain of callbacks: send picks the next request from how many media ids it holds, and
 * onResponse, the handler of every request, records an upload's id and calls send again until
 * create_post answers with a Post. mediaIds is both the result list and the progress counter, and
 * uploads go one at a time in gallery order, so ids line up with the chosen media. Example: two
 * media give upload_media twice, then create_post with both ids joined by a comma.
 */
package app.content.create;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.gallery.MediaItem;
import com.codes.entity.social.Post;
import com.codes.entity.upload.UploadPost;
import com.codes.network.exception.DataRequestException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.account.tasks.TaskRunner;
import app.core.api.CODESApiServiceImpl;
import app.core.api.RequestCallback;
import app.core.api.RequestResult;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.main.ui.util.ViewUtils;
import app.remoteconfig.Endpoint;

import timber.log.Timber;

/**
 * Sends a post: uploads its chosen media one by one (upload_media), then creates the post with the
 * media's ids (create_post), and tells the user how it went.
 */
public class PostUploader implements RequestCallback {
    private final Context context;
    private final UploadPost post;
    private final List<MediaItem> gallery;
    private final List<String> mediaIds = new ArrayList<>();

    public PostUploader(Context context, UploadPost post) {
        // The application context is kept because the preview screen pops itself right after send,
        // while this object lives on through the callbacks and shows the final message.
        this.context = context.getApplicationContext();
        this.post = post;
        // A post without a gallery counts as zero media, so the first send goes straight to
        // create_post.
        this.gallery = post.getGallery() == null ? Collections.emptyList() : post.getGallery();
    }

    /** Sends what is left: the next medium, or the post once every medium is up. */
    public void send() {
        CODESApiServiceImpl client = App.instance.services.apiService;
        String name = mediaIds.size() < gallery.size() ? "upload_media" : "create_post";
        Endpoint endpoint = client.endpoints.get(name);
        Request request = client.requestFactory.create(endpoint);
        if (mediaIds.size() < gallery.size()) {
            MediaItem item = gallery.get(mediaIds.size());
            // Reading and Base64-encoding the whole file happen on a TaskRunner thread, not the
            // caller's.
            TaskRunner.getInstance().run(() -> {
                try {
                    request.params.put("mime_type", item.getMimeType());
                    request.params.put("data", Base64.encodeToString(read(item.getPath()), Base64.NO_WRAP));
                    client.execute(name, request, new ResponseHandler<>(CODESContentObject.class, this, endpoint));
                } catch (IOException e) {
                    // A read failure is wrapped in a RequestResult carrying a DataRequestException
                    // and handed to onResponse on the main thread, as a server answer would be.
                    RequestResult failed = new RequestResult(null, new DataRequestException(e.getMessage()));
                    new Handler(Looper.getMainLooper()).post(() -> onResponse(failed));
                }
            });
            return;
        }
        // Optional fields go through put, which leaves out null values, so an absent repost,
        // category or link sends no key.
        put(request, "status", post.getStatus());
        put(request, "type", post.getType());
        put(request, "repost_id", post.getRepost() == null ? null : post.getRepost().getId());
        put(request, "category_id", post.getCategory() == null ? null : post.getCategory().getId());
        if (post.getLink() != null) {
            put(request, "link_url", post.getLink().getLinkUrl());
            put(request, "link_name", post.getLink().getName());
            put(request, "link_thumbnail_url", post.getLink().getThumbnailUrl());
            put(request, "thumbnail_format", post.getLink().getThumbnailSize());
        }
        // No uploads means no media_ids key at all rather than an empty string.
        put(request, "media_ids", mediaIds.isEmpty() ? null : TextUtils.join(",", mediaIds));
        client.execute(name, request, new ResponseHandler<>(Post.class, this, endpoint));
    }

    @Override
    public void onResponse(RequestResult result) {
        try {
            CODESContentObject answer = (CODESContentObject) result.getData();
            // Only create_post is parsed as Post, so any other answer is an uploaded medium whose
            // id is the next one recorded.
            if (answer instanceof Post) {
                ViewUtils.showMessage(context, R.string.post_created);
            } else {
                mediaIds.add(answer.getId());
                send();
            }
        } catch (DataRequestException e) {
            // Any failure ends the chain: no further upload or create_post is sent.
            Timber.e(e);
            ViewUtils.showMessage(context, R.string.post_failed);
        }
    }

    private static void put(Request request, String key, String value) {
        if (value != null) {
            request.params.put(key, value);
        }
    }

    private static byte[] read(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read reports the end; the whole file ends up in memory.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
