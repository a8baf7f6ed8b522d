/*
 * Base of the end-of-video screen, where subclasses bind their buttons and this class builds a
 * horizontal row of suggestions and fills it. onViewCreated finds the views, attaches the adapter,
 * lets the subclass bind its buttons and then asks for suggestions for the content now in
 * playback. The reply becomes a new playback list with the ended video first and the suggestions
 * after it, while the row shows only the suggestions. The buttons act only when the parent is a
 * PlayerFragment.
 */
package app.ui.productoffering;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.network.content.DataContent;
import com.codes.network.exception.DataRequestException;
import com.codes.video.PlaybackState;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import app.core.AccountManager;
import app.core.api.CODESApiServiceImpl;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.feed.actions.ContentAdapter;
import app.feed.player.PlayerFragment;
import app.remoteconfig.AppTheme;
import app.remoteconfig.Endpoint;
import app.ui.style.FontStyles;

import timber.log.Timber;

/**
 * The end of a video: a title, the buttons and a row of the server's suggestions for the video
 * that ended. The suggestions follow the ended video in the playback list, so a tap (or continue
 * watching) plays one in the playback host, the player this screen shows over.
 */
public abstract class BaseVideoSuggestionFragment extends BaseOverlayFragment implements View.OnClickListener {
    public Optional<AppTheme> theme;
    public FontStyles.Style fontStyle;
    public int textColor;
    public TextView titleView;
    public View buttonsView;
    public RecyclerView gridView;
    public ContentAdapter adapter;

    public abstract void bindButtons(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = AccountManager.getTheme();
        fontStyle = App.instance.services.getFontStyles().getPrimaryStyle();
        // With no theme, the text is white.
        textColor = theme.map(AppTheme::resolveAppColorContrasting).orElse(Color.WHITE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.suggestion_title);
        buttonsView = view.findViewById(R.id.suggestion_buttons);
        gridView = view.findViewById(R.id.suggestion_grid);
        gridView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The select listener is given this fragment so that it can act on taps in the row.
        adapter = new ContentAdapter(new ContentSelectListener(this));
        gridView.setAdapter(adapter);
        // The buttons are bound before the request is sent, so they are in place whatever the
        // request returns.
        bindButtons(view);
        loadSuggestions();
    }

    public void loadSuggestions() {
        PlaybackState playback = App.instance.services.playback();
        // Here the video that just ended is still playback's current content, and the request uses
        // its id.
        CODESContentObject ended = playback.currentContent().orElse(null);
        CODESApiServiceImpl client = App.instance.services.apiService;
        Endpoint endpoint = client.endpoints.get("get_suggestions");
        Request request = client.requestFactory.create(endpoint);
        request.params.put("id", ended.getId());
        // The handler runs when the reply arrives. Reading its data may throw
        // DataRequestException, which is only logged, so the row and playback stay as they were.
        client.execute("get_suggestions", request, new ResponseHandler<>(DataContent.class, result -> {
            try {
                List<CODESContentObject> list = new ArrayList<>();
                // The ended video goes first so that the suggestions follow it. With three
                // suggestions the list holds four items.
                list.add(ended);
                list.addAll(((DataContent) result.getData()).getObjects());
                // The new list is given to playback with index 0, the ended video, as its current
                // item.
                playback.play(list, 0);
                // The row skips index 0. For one ended video and three suggestions, subList(1, 4)
                // shows only the three suggestions.
                adapter.objects = list.subList(1, list.size());
                adapter.notifyDataSetChanged();
            } catch (DataRequestException e) {
                Timber.e("Can't load suggestions: %s", e.getMessage());
            }
        }, endpoint));
    }

    /** Continue watching goes on to the next video; rewind plays the ended one again. */
    @Override
    public void onClick(View view) {
        // Without a PlayerFragment parent, neither button does anything.
        Object host = getPlaybackHost().orElse(null);
        if (host != null && view.getId() == R.id.view_continue_watching) {
            RunActionConsumer.INSTANCE.accept(host);
        } else if (host != null && view.getId() == R.id.view_rewind) {
            // This replays by selecting, in the host's list, the current content's own index.
            new SelectContentIndexAction(App.instance.services.playback().currentContent().orElse(null).getContentIndex()).accept(host);
        }
    }

    /** Leaves the player for the screen it was opened from. */
    public void returnToMenu() {
        // This uses the activity's fragment manager, so the pop takes the top entry off the
        // activity's back stack, not off the player's child fragments.
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setButtonsVisible(boolean visible) {
        buttonsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Optional<?> getPlaybackHost() {
        // The result is empty when the screen stands on its own or sits over anything other than a
        // PlayerFragment.
        return Optional.ofNullable(getParentFragment() instanceof PlayerFragment ? getParentFragment() : null);
    }
}
