package com.codes.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.network.content.InitialConfigurationContent;
import com.codes.network.exception.DataRequestException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import app.core.AccountManager;
import app.core.api.CODESApiServiceImpl;
import app.core.api.RequestCallback;
import app.core.api.RequestResult;
import app.core.api.request.ResponseHandler;
import app.core.events.InitialConfigLoadedEvent;
import app.core.events.InitialConfigResultEvent;
import app.remoteconfig.Endpoint;

import timber.log.Timber;

/**
 * The launcher: loads the initial configuration from the server and, once the session has applied
 * it, opens the main screen, with the link it was started with (a chosen search result's).
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        EventBus.getDefault().register(this);
        loadConfiguration(SplashActivity::onConfigurationLoaded);
    }

    /** Asks the server for the initial configuration; the callback gets the answer. */
    public static void loadConfiguration(RequestCallback callback) {
        CODESApiServiceImpl api = App.instance.services.apiService;
        Endpoint endpoint = new Endpoint("initial_configuration", "config", "GET");
        api.execute(endpoint.getName(), api.requestFactory.create(endpoint),
                new ResponseHandler<>(InitialConfigurationContent.class, callback, endpoint));
    }

    /** Applies the loaded configuration (the endpoints among it) and hands it to the session. */
    public static void onConfigurationLoaded(RequestResult result) {
        InitialConfigurationContent content;
        try {
            content = (InitialConfigurationContent) result.getData();
            AccountManager.setConfiguration(content);
            App.instance.services.apiService.setEndpoints(content.endpoints);
            App.instance.applyFontStyles();
        } catch (DataRequestException | JSONException e) {
            Timber.e("Can't load the configuration: %s", e.getMessage());
            content = null;
        }
        EventBus.getDefault().post(new InitialConfigLoadedEvent(content));
    }

    @Subscribe
    public void onInitialConfigResult(InitialConfigResultEvent event) {
        if (event.content != null) {
            startActivity(new Intent(this, CODESMainActivity.class).setData(getIntent().getData()));
            finish();
        } else {
            ((TextView) findViewById(R.id.splash_status)).setText(R.string.config_failed);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Starts the app again from the launcher. */
    public static void relaunch(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
