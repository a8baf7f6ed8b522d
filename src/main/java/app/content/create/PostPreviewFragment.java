package app.content.create;

import android.os.Bundle;
import android.view.View;

import com.codes.entity.gallery.MediaItem;
import com.codes.entity.upload.UploadPost;

import java.util.List;

import app.client.ui.preview.CreateContentPreviewFragment;

/**
 * The post (argument "post", its chosen media in "media") as it will be sent, with the button
 * that sends it and leaves the create screen.
 */
public class PostPreviewFragment extends CreateContentPreviewFragment {

    @Override
    protected String getPostKey() {
        return "post";
    }

    /** The post with its chosen media, which "post" leaves out. */
    @Override
    @SuppressWarnings("unchecked")
    protected UploadPost readPost(Bundle args) {
        UploadPost post = super.readPost(args);
        List<MediaItem> media = (List<MediaItem>) args.getSerializable("media");
        return post == null || media == null ? post
                : new UploadPost(post.getStatus(), post.getType(), post.getRepost(), post.getCategory(), post.getLink(), media);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sendView.setVisibility(View.VISIBLE);
        sendView.setEnabled(post != null);
        sendView.setOnClickListener(v -> {
            new PostUploader(getContext(), post).send();
            getParentFragmentManager().popBackStack();
            getParentFragmentManager().popBackStack();
        });
    }
}
