/*
 * Builds its list only from the server's answer: onViewCreated sends the get_categories request
 * with a ResponseHandler that parses a CODESCategory array and calls onCategoriesLoaded, which
 * adds one padded row per entry to listView.
 */
package app.content.create;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.social.CODESCategory;
import com.codes.network.exception.DataRequestException;

import org.greenrobot.eventbus.EventBus;

import app.client.event.CategoryUpdatedEvent;
import app.core.api.CODESApiServiceImpl;
import app.core.api.RequestResult;
import app.core.api.request.ResponseHandler;
import app.main.ui.util.ViewUtils;
import app.remoteconfig.Endpoint;

import timber.log.Timber;

/**
 * Lists the server's categories (get_categories), the current one (argument CATEGORY) in bold. A tap
 * goes back to the create screen and then tells it the choice with a CategoryUpdatedEvent.
 */
public class CategorySelectFragment extends Fragment {
    public static final String CATEGORY = "category";

    public ViewGroup listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_select, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.categoryListView);
        CODESApiServiceImpl client = App.instance.services.apiService;
        Endpoint endpoint = client.endpoints.get("get_categories");
        client.execute("get_categories", client.requestFactory.create(endpoint),
                new ResponseHandler<>(CODESCategory[].class, this::onCategoriesLoaded, endpoint));
    }

    public void onCategoriesLoaded(RequestResult result) {
        CODESCategory current = getArguments() == null ? null : (CODESCategory) getArguments().getSerializable(CATEGORY);
        // When getData throws DataRequestException the error is only logged and no rows are added.
        try {
            // Rows appear in the order the server sent them.
            for (CODESCategory category : (CODESCategory[]) result.getData()) {
                TextView item = new TextView(listView.getContext());
                // 12 dp of padding on every side gives each row a larger target.
                int padding = ViewUtils.dpToPx(12);
                item.setPadding(padding, padding, padding, padding);
                item.setText(category.getName());
                // The match is by id, not by object; without arguments or without CATEGORY no row
                // is bold.
                if (current != null && category.getId().equals(current.getId())) {
                    item.setTypeface(Typeface.DEFAULT_BOLD);
                }
                item.setOnClickListener(v -> {
                    // The immediate pop completes before the event is posted, so the create screen
                    // is back in place when the choice reaches it.
                    getParentFragmentManager().popBackStackImmediate();
                    EventBus.getDefault().post(new CategoryUpdatedEvent(category));
                });
                listView.addView(item);
            }
        } catch (DataRequestException e) {
            Timber.e(e);
        }
    }
}
