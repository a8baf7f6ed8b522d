package com.codes.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.Video;
import com.codes.entity.cues.PremiumCue;
import com.codes.network.exception.DataRequestException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.content.create.CreateContentFragment;
import app.core.AccountManager;
import app.core.api.CODESApiServiceImpl;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.drawer.BaseContentFragment;
import app.drawer.DrawerHost;
import app.drawer.MainTabsFragment;
import app.drawer.NavigationBar;
import app.drawer.SideMenuDrawer;
import app.events.RefreshEvent;
import app.feed.player.PlayerFragment;
import app.feed.ui.DownloadsFragment;
import app.main.core.navigation.UserProfileNavigator;
import app.main.ui.util.ViewUtils;
import app.profile.ProfileEditFragment;
import app.profile.CommentFragment;
import app.profile.SectionFragment;
import app.remoteconfig.Endpoint;
import app.remoteconfig.NavTab;
import app.session.LoginRegisterFragment;
import app.ui.productoffering.BaseCueFragment;
import app.ui.productoffering.ProductOfferingFragment;

import timber.log.Timber;

/**
 * The main screen: the chosen section, under the bottom tab bar on a phone or beside the side menu
 * on a TV.
 */
public class CODESMainActivity extends AppCompatActivity implements NavigationBar.Listener, DrawerHost.Listener {
    public MainTabsFragment tabs;
    public SideMenuDrawer drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isTv = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION;
        if (isTv) {
            drawer = new SideMenuDrawer();
            setContentView(drawer.getContentLayout());
            drawer.bindView(this, this);
        } else {
            setContentView(R.layout.activity_main);
            tabs = new MainTabsFragment();
            getLayoutInflater().inflate(tabs.getLayoutId(), (ViewGroup) findViewById(R.id.navigation_container), true);
            tabs.bindView(this, this);
        }
        EventBus.getDefault().register(this);
        if (getIntent().getData() != null) {
            openLink(getIntent().getDataString());
        } else if (savedInstanceState == null && !AccountManager.getNavTabs().isEmpty()) {
            NavTab first = AccountManager.getNavTabs().iterator().next();
            if (tabs != null) {
                tabs.selectSection(first);
            } else {
                showSection(first, 0);
            }
            UserProfileNavigator.openPending();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() != null) {
            openLink(intent.getDataString());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The account changed: the menu shows the signed-in or signed-out items. */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        if (drawer != null) {
            drawer.populateItems();
        }
    }

    @Override
    public void showSection(NavTab tab, int extra) {
        if (tab.getLink() != null) {
            openLink(tab.getLink());
        } else if ("create".equals(tab.getSection())) {
            showFragment(BaseContentFragment.withNavTab(new CreateContentFragment(), tab));
        } else {
            showFragment(SectionFragment.newInstance(tab.getSection(), tab.getTitle()));
        }
    }

    @Override
    public void reselectSection(NavTab tab, int extra) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_layout);
        if (current instanceof SectionFragment && tab.getSection() != null
                && tab.getSection().equals(((SectionFragment) current).getSectionId())) {
            ((SectionFragment) current).load();
        } else {
            showSection(tab, extra);
        }
    }

    public void showFragment(Fragment fragment) {
        showFragment(fragment, null);
    }

    /** Shows the screen over the current one; the name marks its back stack entry. */
    public void showFragment(Fragment fragment, String name) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, fragment)
                .addToBackStack(name)
                .commit();
        if (drawer != null) {
            drawer.closeDrawer();
            // The screen takes the focus, once shown, so the D-pad moves through it.
            drawer.host.post(drawer.host::requestFocus);
        }
    }

    /**
     * Opens a link: a nav tab's section through the navigation, a web address in the browser,
     * "nav://loginregister" as the sign-in form, "nav://logout" by signing out, "nav://create" as
     * the create-post screen, "nav://play" as the player ("nav://play/ID" playing the video of that
     * id, a chosen search result), "nav://downloads" as the kept videos,
     * "nav://premium" as the paywall of the premium offering, "nav://user?id=ID" as that user's
     * profile ("nav://profile" the signed-in user's), "form://profile_edit" as the profile's form,
     * "nav://comment?id=..." as a post's comment screen, "nav://post?id=..." and "hashtag://..."
     * as the sections "post/..." and "hashtag/...", any other "nav://" name as the section of that id.
     */
    @Override
    public void openLink(String link) {
        Uri uri = Uri.parse(link);
        String name = uri.getAuthority();
        for (NavTab tab : AccountManager.getNavTabs()) {
            if (name != null && name.equals(tab.getSection())) {
                if (tabs != null) {
                    tabs.selectSection(tab);
                } else {
                    showSection(tab, 0);
                }
                return;
            }
        }
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if ("logout".equals(name)) {
            App.instance.clearSession();
        } else if ("loginregister".equals(name)) {
            showFragment(new LoginRegisterFragment());
        } else if ("play".equals(name) && uri.getLastPathSegment() != null) {
            playVideo(uri.getLastPathSegment());
        } else if ("play".equals(name) || "downloads".equals(name)) {
            showFragment("play".equals(name) ? new PlayerFragment() : new DownloadsFragment());
        } else if ("premium".equals(name)) {
            showFragment(BaseCueFragment.withCue(new ProductOfferingFragment(), new PremiumCue()));
        } else if ("user".equals(name) || "profile".equals(name)) {
            showFragment(UserProfileNavigator.profileFragment(uri.getQueryParameter("id"), null));
        } else if ("profile_edit".equals(name)) {
            showFragment(new ProfileEditFragment());
        } else if ("comment".equals(name)) {
            showFragment(CommentFragment.newInstance(uri.getQueryParameter("id")));
        } else if ("post".equals(name) || "hashtag".equals(uri.getScheme())) {
            showFragment(SectionFragment.newInstance("post".equals(name) ? "post/" + uri.getQueryParameter("id") : "hashtag/" + name, null));
        } else {
            showFragment("create".equals(name) ? new CreateContentFragment() : SectionFragment.newInstance(name, null));
        }
    }

    /** Loads the video of that id from the server and plays it. */
    public void playVideo(String id) {
        CODESApiServiceImpl client = App.instance.services.apiService;
        Endpoint endpoint = client.endpoints.get("get_video");
        Request request = client.requestFactory.create(endpoint);
        request.params.put("id", id);
        client.execute("get_video", request, new ResponseHandler<>(Video.class, result -> {
            try {
                UserProfileNavigator.playEpisode((Video) result.getData());
            } catch (DataRequestException e) {
                Timber.w("Can't load the video: %s", e.getMessage());
            }
        }, endpoint));
    }

    /** Adds a video to the user's playlist on the server. */
    public void showAddToPlaylist(Video video) {
        CODESApiServiceImpl client = App.instance.services.apiService;
        Endpoint endpoint = client.endpoints.get("add_to_playlist");
        Request request = client.requestFactory.create(endpoint);
        request.params.put("id", video.getId());
        client.execute("add_to_playlist", request, new ResponseHandler<>(Video.class, result -> {
            try {
                result.getData();
                video.setAddedToPlaylist(true);
                ViewUtils.showToast(this, R.string.added_to_playlist);
            } catch (DataRequestException e) {
                Timber.w("Can't add to playlist: %s", e.getMessage());
            }
        }, endpoint));
    }

    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
