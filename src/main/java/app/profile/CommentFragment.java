/*
 * Shows one post's comments as a section and posts new ones. newInstance stores the post id twice:
 * as the section id "post/ID", which the inherited load sends to get_section, and as a plain id
 * used by create_comment and to match incoming comments. sendComment hands the server's answer to
 * CommentPostCallback, and onCommentAdded appends a matching comment to the adapter's list.
 * onCommentAdded is reached through EventBus only between onStart and onStop.
 */
package app.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.UserInfo;
import com.codes.network.content.DataContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.core.api.CODESApiServiceImpl;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.core.events.CommentAddedEvent;
import app.core.user.UserSettings;
import app.remoteconfig.Endpoint;

/**
 * The comment screen of a post: the post with its comments (the section "post/ID") and a field
 * that sends a new comment (endpoint create_comment), which then joins the list.
 */
public class CommentFragment extends SectionFragment {
    public static final String KEY_POST_ID = "post_id";

    public EditText commentInput;
    public View sendButton;
    public UserInfo currentUser;

    /**
     * Both arguments are always set here, so the requireArguments calls below don't throw for
     * fragments made this way; e.g. post "42" gives section id "post/42".
     */
    public static CommentFragment newInstance(String postId) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SECTION_ID, "post/" + postId);
        args.putString(KEY_POST_ID, postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass call comes first because it finds loadingView and starts the section
        // load, which gives showLoading in sendComment its view.
        super.onViewCreated(view, savedInstanceState);
        currentUser = UserSettings.getUserInfo();
        commentInput = view.findViewById(R.id.comment_input);
        sendButton = view.findViewById(R.id.comment_send);
        sendButton.setOnClickListener(v -> sendComment());
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Whitespace-only text counts as empty and sends nothing; otherwise the loading view shows and
     * the text goes out trimmed, e.g. "  hi " as "hi".
     */
    public void sendComment() {
        String body = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(body)) {
            return;
        }
        showLoading();
        CODESApiServiceImpl client = App.instance.services.apiService;
        Endpoint endpoint = client.endpoints.get("create_comment");
        Request request = client.requestFactory.create(endpoint);
        request.params.put("post_id", requireArguments().getString(KEY_POST_ID));
        request.params.put("body", body);
        client.execute("create_comment", request, new ResponseHandler<>(DataContent.class, new CommentPostCallback(this), endpoint));
    }

    /** A comment posted on this post shows at the end of its comments. */
    @Subscribe
    public void onCommentAdded(CommentAddedEvent event) {
        // Before the section has loaded, adapter is null and the event is dropped. adapter.items
        // is the section's own list, so appending grows it; with 5 comments the new one lands at
        // index 5.
        if (adapter != null && requireArguments().getString(KEY_POST_ID).equals(event.comment.getParentId())) {
            adapter.items.add(event.comment);
            adapter.notifyItemInserted(adapter.items.size() - 1);
        }
    }
}
