/*
 * Shows one poll cue as an overlay and sends the viewer's answer. forCue stores the cue in the
 * arguments, and onViewCreated reads it back, sets the title and fills a list adapter with the
 * cue's choices. A cell tap goes through the adapter override to the PollChoiceListener built on
 * that same adapter. onItemClick, registered as the adapter's item click listener, sends the cue
 * and choice ids to the "answer_poll" endpoint.
 */
package app.feed.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.cues.Cue;
import com.codes.network.exception.DataRequestException;

import java.util.ArrayList;

import app.core.api.CODESApiServiceImpl;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.feed.actions.ContentListAdapter;
import app.feed.actions.PollChoiceListener;
import app.remoteconfig.ContentItem;
import app.remoteconfig.Endpoint;
import app.ui.productoffering.BaseOverlayFragment;

import timber.log.Timber;

/**
 * A poll cue's question and choices over the player. A tap goes to the poll choice listener, which
 * highlights the choice in "choices" mode and hands it on here to be sent to the server.
 */
public class PollFragment extends BaseOverlayFragment implements ContentListAdapter.OnItemClickListener {
    public Cue cue;
    public ContentListAdapter adapter;
    public PollChoiceListener choiceListener;
    public RecyclerView listView;

    public static PollFragment forCue(Cue cue) {
        PollFragment fragment = new PollFragment();
        Bundle arguments = new Bundle();
        // The cue goes in as a Serializable argument so it survives when the fragment is
        // re-created, which a plain field set here would not.
        arguments.putSerializable("cue", cue);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_poll, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cue = (Cue) requireArguments().getSerializable("cue");
        ((TextView) view.findViewById(R.id.poll_title)).setText(cue.getName());
        // choiceListener is only read when a cell is tapped, so assigning it after this anonymous
        // adapter is built is enough.
        adapter = new ContentListAdapter(new ContentItem(), null) {
            @Override
            public void onCellClicked(View cell, CODESContentObject choice) {
                choiceListener.onItemClick(cell, choice);
            }
        };
        // The choices are copied into a new ArrayList, so the adapter holds its own list apart
        // from the cue's.
        adapter.items = new ArrayList<>(cue.getChoices());
        adapter.itemClickListener = this;
        choiceListener = new PollChoiceListener(adapter);
        listView = view.findViewById(R.id.poll_choices);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
    }

    /** Sends the viewer's choice to the server. */
    @Override
    public void onItemClick(View view, CODESContentObject choice) {
        CODESApiServiceImpl client = App.instance.services.apiService;
        Endpoint endpoint = client.endpoints.get("answer_poll");
        Request request = client.requestFactory.create(endpoint);
        request.params.put("cue_id", cue.getId());
        request.params.put("choice_id", choice.getId());
        // The answer is sent and forgotten: a successful response is unpacked but not used, and a
        // failure is only logged as a warning, with nothing shown to the viewer.
        client.execute("answer_poll", request, new ResponseHandler<>(CODESContentObject.class, result -> {
            try {
                result.getData();
            } catch (DataRequestException e) {
                Timber.w("Can't answer the poll: %s", e.getMessage());
            }
        }, endpoint));
    }

    /** The choices keep their places. */
    @Override
    public void onPositionChanged(int oldPosition, int newPosition) {
    }
}
