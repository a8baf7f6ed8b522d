package app.session;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.UserInfo;
import com.codes.network.exception.DataRequestException;

import org.greenrobot.eventbus.EventBus;

import app.core.api.CODESApiServiceImpl;
import app.core.api.RequestResult;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.core.events.LoginEvent;
import app.core.events.RegistrationEvent;
import app.main.core.navigation.UserProfileNavigator;
import app.remoteconfig.Endpoint;

/**
 * The sign-in and registration form (link "nav://loginregister"). The server checks the e-mail and
 * password, or keeps the new account, and answers with the user and the session's token; the
 * SessionHandler then signs the user in and the form closes.
 */
public class LoginRegisterFragment extends Fragment {
    public EditText emailView;
    public EditText passwordView;
    public EditText usernameView;
    public TextView errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailView = view.findViewById(R.id.login_email);
        passwordView = view.findViewById(R.id.login_password);
        usernameView = view.findViewById(R.id.login_username);
        errorView = view.findViewById(R.id.login_error);
        view.findViewById(R.id.login_button).setOnClickListener(v -> submit("login", false));
        view.findViewById(R.id.register_button).setOnClickListener(v -> submit("register", true));
    }

    /** Sends the form to the endpoint; registering needs the username too. */
    public void submit(String endpointName, boolean register) {
        String email = emailView.getText().toString().trim();
        String password = passwordView.getText().toString();
        String username = usernameView.getText().toString().trim();
        if (email.isEmpty() || password.isEmpty() || (register && username.isEmpty())) {
            errorView.setText(R.string.login_fields_empty);
            return;
        }
        errorView.setText(null);
        CODESApiServiceImpl client = App.instance.services.apiService;
        Endpoint endpoint = client.endpoints.get(endpointName);
        Request request = client.requestFactory.create(endpoint);
        request.params.put("email", email);
        request.params.put("password", password);
        request.params.put("username", username);
        client.execute(endpointName, request, new ResponseHandler<>(UserInfo.class,
                result -> onAnswer(result, email, password, register), endpoint));
    }

    /**
     * Signs the answered user in, closes the form and opens what was kept pending for after the
     * sign-in (the paywall's purchase), or shows the server's message.
     */
    public void onAnswer(RequestResult result, String email, String password, boolean register) {
        try {
            UserInfo user = (UserInfo) result.getData();
            EventBus.getDefault().post(register ? new RegistrationEvent(user, email, password)
                    : new LoginEvent(user, email, password));
            getParentFragmentManager().popBackStack();
            UserProfileNavigator.openPending();
        } catch (DataRequestException e) {
            errorView.setText(e.getMessage());
        }
    }
}
