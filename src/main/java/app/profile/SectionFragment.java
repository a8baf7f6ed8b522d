/*
 * Loads a section by id and lists its rows. newInstance puts the id and title in the arguments,
 * and onViewCreated finds the views, styles and sets the title, then calls load, which subclasses
 * replace or reuse with another endpoint. The answer is read as a NavTab and handed to
 * SectionLoadCallback, and reloadUser then builds the list from section, which must be set by
 * then. Row taps come back through CellListener: videos start playback of the whole list, and
 * everything else opens its link.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.Video;
import com.codes.network.exception.DataRequestException;

import app.core.api.CODESApiServiceImpl;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.drawer.BaseContentFragment;
import app.feed.actions.CellListener;
import app.feed.actions.ContentListAdapter;
import app.main.core.navigation.UserProfileNavigator;
import app.remoteconfig.ContentItem;
import app.remoteconfig.Endpoint;
import app.remoteconfig.NavTab;
import app.ui.style.FontStyles;

import timber.log.Timber;

/**
 * A section's screen: its title and rows, loaded from the server by its id. A tap on a row opens
 * what the item links to; a video among the rows plays in the player screen, the rows being its list.
 */
public class SectionFragment extends BaseContentFragment implements CellListener {
    public static final String KEY_SECTION_ID = "section_id";
    public static final String KEY_TITLE = "title";

    public NavTab section;
    public String title;
    public View loadingView;
    public TextView titleView;
    public RecyclerView listView;
    public ContentListAdapter adapter;

    public static SectionFragment newInstance(String sectionId, String title) {
        SectionFragment fragment = new SectionFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SECTION_ID, sectionId);
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null when no arguments were set.
     */
    public String getSectionId() {
        return getArguments() == null ? null : getArguments().getString(KEY_SECTION_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sectionName = getSectionId();
        titleView = view.findViewById(R.id.section_title);
        loadingView = view.findViewById(R.id.loading_view);
        listView = view.findViewById(R.id.section_list);
        FontStyles.Style style = App.instance.services.getFontStyles().getNavTitleStyle();
        titleView.setTypeface(style.typeface);
        titleView.setTextColor(style.color);
        titleView.setTextSize(style.size);
        // refreshTitle reads this field, so a changed title shows by setting the field and calling
        // refreshTitle again.
        title = getArguments() == null ? null : getArguments().getString(KEY_TITLE);
        refreshTitle();
        // load runs last, after loadingView is found, so that its showLoading takes effect.
        load();
    }

    /** Asks the server for the section (endpoint get_section). */
    public void load() {
        // With no section id, String.valueOf turns the null into the text "null", which is then
        // sent as the id.
        load("get_section", "section_id", String.valueOf(getSectionId()));
    }

    /** Asks the server for the rows an endpoint answers as a section, given one param. */
    public void load(String endpointName, String param, String value) {
        // The loading view shows before the request goes out; this same path serves get_section,
        // comment pages and UserListFragment's get_followers and get_following.
        showLoading();
        CODESApiServiceImpl client = App.instance.services.apiService;
        Endpoint endpoint = client.endpoints.get(endpointName);
        Request request = client.requestFactory.create(endpoint);
        request.params.put(param, value);
        client.execute(endpointName, request, new ResponseHandler<>(NavTab.class, new SectionLoadCallback(this), endpoint));
    }

    public void refreshTitle() {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Shows the loaded section's rows, in a grid when the section asks for one. */
    public void reloadUser() {
        // Needs section and listView set. A "grid" layout uses as many columns as the thumbnail
        // format gives; any other value, or none, gives a single vertical list.
        ContentItem contentItem = section.getContentItem();
        listView.setLayoutManager("grid".equals(contentItem.getLayout())
                ? new GridLayoutManager(getContext(), contentItem.getThumbnailFormat().getColumns())
                : new LinearLayoutManager(getContext()));
        adapter = new ContentListAdapter(contentItem, this);
        // The adapter shares the section's own item list rather than a copy, so additions to
        // adapter.items, such as CommentFragment's, also change the section.
        adapter.items = section.getItems();
        listView.setAdapter(adapter);
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCellClicked(View view, CODESContentObject content) {
        // A video must be in the list to play from it: tapping the third row plays the list from
        // index 2. indexOf picks the first equal item, so a duplicate starts at its first place.
        if (content instanceof Video && adapter.items.contains(content)) {
            App.instance.services.playback().play(adapter.items, adapter.items.indexOf(content));
            UserProfileNavigator.navigateTo("play");
        } else {
            UserProfileNavigator.openContent(content);
        }
    }

    @Override
    public void showLockedAlert(int message, int event) {
        // The event is tracked before the dialog shows; the OK button only closes it.
        App.instance.services.getUiBridge().trackEvent(event);
        new AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** The playlist menu of a video already in the playlist: remove it. */
    @Override
    public void showPlaylistOptions(View anchor, Video video) {
        PopupMenu menu = new PopupMenu(requireContext(), anchor);
        menu.getMenu().add(R.string.remove_from_playlist);
        // Returning true marks the menu click as handled. On success the flag is cleared and the
        // whole list redrawn; a failure is only logged and the row keeps its state.
        menu.setOnMenuItemClickListener(item -> {
            CODESApiServiceImpl client = App.instance.services.apiService;
            Endpoint endpoint = client.endpoints.get("remove_from_playlist");
            Request request = client.requestFactory.create(endpoint);
            request.params.put("id", video.getId());
            client.execute("remove_from_playlist", request, new ResponseHandler<>(Video.class, result -> {
                try {
                    result.getData();
                    video.setAddedToPlaylist(false);
                    adapter.notifyDataSetChanged();
                } catch (DataRequestException e) {
                    Timber.w("Can't remove from playlist: %s", e.getMessage());
                }
            }, endpoint));
            return true;
        });
        menu.show();
    }
}
