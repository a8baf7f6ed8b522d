/*
 * Reads the post through two hooks, the argument key and readPost, which a subclass can override,
 * then fills a status view and a details view with one line per part the post has. Without
 * arguments post stays null and both views keep their layout text.
 */
package app.client.ui.preview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ammo.runtime.tv.R;
import com.codes.entity.upload.UploadPost;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a post as it will be sent (argument "key_post"): its text, then its category, link and the
 * number of chosen media.
 */
public class CreateContentPreviewFragment extends Fragment {
    public UploadPost post;
    public TextView sendView;

    /** The argument that holds the post. */
    protected String getPostKey() {
        return "key_post";
    }

    /** The post to show, from the arguments. */
    protected UploadPost readPost(Bundle args) {
        return (UploadPost) args.getSerializable(getPostKey());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        post = getArguments() == null ? null : readPost(getArguments());
        // sendView is only looked up here; a subclass decides whether it shows and what it does.
        sendView = view.findViewById(R.id.sendView);
        if (post != null) {
            ((TextView) view.findViewById(R.id.previewStatusView)).setText(post.getStatus());
            // Example: a post with a category and two media gives two lines, the category's name
            // and then the media-count string for 2; a link adds a line of its name and address
            // joined by a space.
            List<String> details = new ArrayList<>();
            if (post.getCategory() != null) {
                details.add(post.getCategory().getName());
            }
            if (post.getLink() != null) {
                details.add(post.getLink().getName() + " " + post.getLink().getLinkUrl());
            }
            if (post.getGallery() != null) {
                details.add(getString(R.string.media_count, post.getGallery().size()));
            }
            ((TextView) view.findViewById(R.id.previewDetailsView)).setText(TextUtils.join("\n", details));
        }
    }
}
