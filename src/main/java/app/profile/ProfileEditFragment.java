/*
 * Edits the signed-in user's screen name and biography. onViewCreated fills both fields from the
 * stored user, and save sends the fields as typed to update_profile. The fragment is its own
 * RequestCallback, so onResponse receives the answer, stores the returned user and pops the form
 * off the back stack.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.UserInfo;
import com.codes.entity.profile.UserSocial;
import com.codes.network.exception.DataRequestException;

import app.core.api.CODESApiServiceImpl;
import app.core.api.RequestCallback;
import app.core.api.RequestResult;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.core.user.UserSettings;
import app.main.ui.util.ViewUtils;
import app.remoteconfig.Endpoint;

/**
 * The form of form://profile_edit: the signed-in user's screen name and biography, saved on the
 * server (update_profile); the form closes once they are.
 */
public class ProfileEditFragment extends Fragment implements RequestCallback {
    public EditText screenNameView;
    public EditText biographyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screenNameView = view.findViewById(R.id.screen_name_edit);
        biographyView = view.findViewById(R.id.biography_edit);
        UserInfo user = UserSettings.getUserInfo();
        // With no stored user both fields stay empty; a user without social data or biography gets
        // setText(null), which also leaves the field empty.
        if (user != null) {
            screenNameView.setText(user.getScreenName());
            biographyView.setText(user.getSocial().map(UserSocial::getBiography).orElse(null));
        }
        view.findViewById(R.id.save_button).setOnClickListener(button -> save());
    }

    public void save() {
        CODESApiServiceImpl client = App.instance.services.apiService;
        Endpoint endpoint = client.endpoints.get("update_profile");
        Request request = client.requestFactory.create(endpoint);
        // Values are sent untrimmed and unchecked, so an empty field goes out as an empty string.
        request.params.put("screen_name", screenNameView.getText().toString());
        request.params.put("biography", biographyView.getText().toString());
        client.execute("update_profile", request, new ResponseHandler<>(UserInfo.class, this, endpoint));
    }

    @Override
    public void onResponse(RequestResult result) {
        try {
            // getData throws DataRequestException for a failed request, which skips both the store
            // and the close.
            UserSettings.setUserInfo((UserInfo) result.getData());
            // The answer can arrive after the fragment has left its activity; isAdded and
            // getContext guard the back stack and the toast in that case.
            if (isAdded()) {
                getParentFragmentManager().popBackStack();
            }
        } catch (DataRequestException e) {
            if (getContext() != null) {
                ViewUtils.showToast(getContext(), e.getMessage(), Toast.LENGTH_LONG);
            }
        }
    }
}
