/*
 * Base of a cue's paywall screen, where subclasses supply the refresh, the loading of the offering
 * and the purchase click. onCreate reads the cue that withCue stored in the arguments and resolves
 * theme colours and spacing, falling back to defaults. onViewCreated binds the header and loading
 * views before it loads the offering, so a subclass's loader can use those views. Between onStart
 * and onStop it receives account refresh events and passes each one to refreshContent. dismiss
 * removes the screen and then hands the parent to RunActionConsumer when that parent is an
 * ActionHost.
 */
package app.ui.productoffering;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.cues.Cue;
import com.codes.entity.cues.PremiumCue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.core.AccountManager;
import app.core.ui.host.ActionHost;
import app.core.ui.host.CueHost;
import app.core.ui.host.PageHost;
import app.events.RefreshEvent;
import app.main.ui.util.ViewUtils;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppTheme;
import app.ui.style.FontStyles;

import java.util.Optional;

/**
 * A cue's paywall: over the player that plays the cue (its host), or as a screen of its own. It
 * loads its offering once its view is there, and again for the host's cue when the account
 * changes; dismissed, it lets the host go on playing.
 */
public abstract class BaseCueFragment extends BaseOverlayFragment {
    public Optional<AppTheme> theme;
    public Optional<AppConfig> config;
    public int primaryTextColor;
    public int spacing;
    public int buttonBackgroundColor;
    public FontStyles fontStyles;
    public TextView headerView;
    public View loadingView;
    public Cue cue;

    /**
     * The cue is stored under the key that onCreate reads back. This must run before the fragment
     * is created, because onCreate requires the arguments.
     */
    public static <F extends BaseCueFragment> F withCue(F fragment, Cue cue) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("cue", cue);
        fragment.setArguments(arguments);
        return fragment;
    }

    public abstract void refreshContent();

    public abstract void loadProductOffering();

    public abstract void onPurchaseClicked(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = AccountManager.getTheme();
        config = AccountManager.getConfig();
        // requireArguments throws when the fragment was given no arguments.
        cue = (Cue) requireArguments().getSerializable("cue");
        // Each value falls back when no theme is loaded: white text, 8 dp of spacing and black
        // buttons.
        primaryTextColor = (Integer) theme.map(AppTheme::resolveTextColor).orElse(Color.WHITE);
        spacing = (Integer) theme.map(AppTheme::resolveEdgeMargin).orElse(ViewUtils.dpToPx(8));
        buttonBackgroundColor = (Integer) theme.map(AppTheme::resolveAppColor).orElse(Color.BLACK);
        fontStyles = App.instance.services.getFontStyles();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerView = view.findViewById(R.id.headerView);
        loadingView = view.findViewById(R.id.cue_loading);
        // This runs after the views are found, so the subclass's loader can show and hide the
        // loading view.
        loadProductOffering();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is registered only while started, so refresh events posted while it is
        // stopped never reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onAccountChanged(RefreshEvent event) {
        refreshContent();
    }

    /** The user turned the purchase down: the screen stops waiting for it. */
    public void onOfferCancelled() {
        hideLoading();
    }

    /** The player that plays the cue, when this screen shows over one. */
    @SuppressWarnings("unchecked")
    public <H extends CueHost & PageHost> Optional<H> getCueHost() {
        // The result is empty when there is no parent fragment or when the parent is not a
        // CueHost. Only CueHost is tested here, and the PageHost bound rests on the caller.
        return Optional.ofNullable(getParentFragment() instanceof CueHost ? (H) getParentFragment() : null);
    }

    public Optional<PremiumCue> getOfferingCue() {
        // A plain cue gives an empty result, because only a PremiumCue carries an offering.
        return Optional.ofNullable(cue instanceof PremiumCue ? (PremiumCue) cue : null);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Object host = getCueHost().orElse(null);
        // The base dismiss runs first and removes the screen. Only after that is the host, if it
        // is an ActionHost, handed to RunActionConsumer.
        if (host instanceof ActionHost) {
            RunActionConsumer.INSTANCE.accept(host);
        }
    }

    public void closeScreen() {
        // This finishes the whole activity, not only this fragment.
        requireActivity().finish();
    }
}
