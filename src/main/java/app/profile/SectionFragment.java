package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ammo.runtime.tv.R;
import com.codes.app.App;

import app.core.api.CODESApiServiceImpl;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.remoteconfig.Endpoint;
import app.remoteconfig.NavTab;
import app.ui.style.FontStyles;

/**
 * A section's screen: its title and rows, loaded from the server by its id.
 */
public class SectionFragment extends Fragment {
    public static final String KEY_SECTION_ID = "section_id";
    public static final String KEY_TITLE = "title";

    public NavTab section;
    public String title;
    public View loadingView;
    public TextView titleView;

    public static SectionFragment newInstance(String sectionId, String title) {
        SectionFragment fragment = new SectionFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SECTION_ID, sectionId);
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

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
        titleView = view.findViewById(R.id.section_title);
        loadingView = view.findViewById(R.id.loading_view);
        FontStyles.Style style = App.instance.services.getFontStyles().getNavTitleStyle();
        titleView.setTypeface(style.typeface);
        titleView.setTextColor(style.color);
        titleView.setTextSize(style.size);
        title = getArguments() == null ? null : getArguments().getString(KEY_TITLE);
        refreshTitle();
        load();
    }

    /** Asks the server for the section (endpoint get_section). */
    public void load() {
        showLoading();
        CODESApiServiceImpl client = App.instance.container.apiService;
        Endpoint endpoint = client.endpoints.get("get_section");
        Request request = client.requestFactory.create(endpoint);
        request.params.put("section_id", String.valueOf(getSectionId()));
        client.execute("get_section", request, new ResponseHandler<>(NavTab.class, new SectionLoadCallback(this), endpoint));
    }

    public void refreshTitle() {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Shows the loaded section's rows. */
    public void reloadUser() {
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
}
