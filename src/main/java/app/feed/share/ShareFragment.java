/*
 * Shows a share sheet for a comment inside a BottomSheetDialog. newInstance flattens the comment
 * into arguments: the object itself, a title, a plain-text description and a link. onCreate reads
 * these back into fields. The view then shows the title, lists ShareOptions.ACTIONS with this
 * fragment as the event listener, and gives the e-mail row a listener that holds a ShareHandler
 * built from the same arguments and from the sheet's dialog.
 */
package app.feed.share;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;
import com.codes.entity.CODESContentObject;
import com.codes.entity.social.Comment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.feed.actions.ShareOptions;
import app.feed.actions.ShareOptionsAdapter;
import app.ui.style.ShareEmailClickListener;
import app.view.util.ShareHandler;

import java.util.Optional;

/**
 * The share sheet, in a bottom-sheet dialog: what is shared (title, description and link) and a row
 * per channel, with e-mail last.
 */
public class ShareFragment extends DialogFragment implements ShareOptions.ShareEvent {
    public String title;
    public String description;
    public String link;
    public CODESContentObject content;
    public RecyclerView optionsView;
    public TextView emailView;

    /** A comment or post shares its author's name as title and its text as description. */
    public static ShareFragment newInstance(Comment comment) {
        Bundle args = new Bundle();
        args.putSerializable("content", comment);
        // When the comment has no user info, its name is used as the title.
        args.putString("title", comment.getUserInfo() != null ? comment.getUserInfo().getUsername() : comment.getName());
        // A null or empty body becomes an empty string before parsing. The HTML is then reduced to
        // plain text and trimmed, so "<b>Hi</b> " becomes "Hi".
        args.putString("description", HtmlCompat.fromHtml(TextUtils.isEmpty(comment.getBody()) ? "" : comment.getBody(),
                HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim());
        args.putString("link", comment.getLink());
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = (CODESContentObject) requireArguments().getSerializable("content");
        title = requireArguments().getString("title");
        description = requireArguments().getString("description");
        link = requireArguments().getString("link");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning a BottomSheetDialog makes the view from onCreateView appear inside a bottom
        // sheet.
        return new BottomSheetDialog(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.share_title)).setText(title);
        optionsView = view.findViewById(R.id.share_options);
        optionsView.setLayoutManager(new LinearLayoutManager(getContext()));
        ShareOptionsAdapter adapter = new ShareOptionsAdapter(ShareOptions.ACTIONS);
        // The adapter keeps its listener as an Optional; this fragment is never null here, so the
        // Optional always holds it.
        adapter.listener = Optional.ofNullable(this);
        optionsView.setAdapter(adapter);
        emailView = view.findViewById(R.id.share_email);
        // The cast of getDialog() holds because onCreateDialog always returns a BottomSheetDialog.
        emailView.setOnClickListener(new ShareEmailClickListener(
                new ShareHandler(getContext(), content, requireArguments()), content, (BottomSheetDialog) getDialog()));
    }
}
