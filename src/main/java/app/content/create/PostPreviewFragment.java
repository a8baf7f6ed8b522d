package app.content.create;

import android.os.Bundle;
import android.view.View;

import app.client.ui.preview.CreateContentPreviewFragment;

/**
 * The post (argument "post") as it will be sent, with the button that sends it and leaves the
 * create screen.
 */
public class PostPreviewFragment extends CreateContentPreviewFragment {

    @Override
    protected String getPostKey() {
        return "post";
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
