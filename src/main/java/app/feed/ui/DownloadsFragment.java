/*
 * Lists stored contents in a download adapter and keeps the list in step with the content store
 * while the fragment is started. EpisodeListener serves both as the adapter's row listener and as
 * the store listener. Each store change replaces the adapter's contents with the store's current
 * list and redraws every row.
 */
package app.feed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.storage.ContentStore;

import app.feed.actions.DownloadAdapter;

/**
 * The downloads screen (link "nav://downloads"): the episodes kept on the device, each with its
 * download's progress, kept up to date while the screen shows.
 */
public class DownloadsFragment extends Fragment {
    public final EpisodeListener listener = new EpisodeListener();
    public DownloadAdapter adapter;
    public RecyclerView listView;

    /** Takes the rows' taps and hears the store's changes. */
    public class EpisodeListener implements DownloadAdapter.DownloadListener, ContentStore.Listener {
        @Override
        public void onStoreChanged() {
            // adapter is set in onViewCreated, which runs before onStart, so it already exists
            // when the first call arrives.
            adapter.contents = App.instance.services.store().getContents();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloads, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new DownloadAdapter(listener);
        listView = view.findViewById(R.id.downloads_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        ContentStore store = App.instance.services.store();
        // The listener is registered before the refresh so it hears the changes that follow.
        // onStoreChanged is then called directly, so the list is filled even if nothing changes.
        store.addListener(listener);
        store.refresh();
        listener.onStoreChanged();
    }

    @Override
    public void onStop() {
        // Removing the listener here pairs with adding it in onStart, so a stopped screen gets no
        // store callbacks.
        App.instance.services.store().removeListener(listener);
        super.onStop();
    }
}
