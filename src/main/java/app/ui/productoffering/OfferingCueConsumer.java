/*
 * Fetches the product offering for an offering cue and fills the paywall's views with it. accept
 * sends the request and shows the loading view until the reply, which is dropped if the view is
 * gone by then. When the screen sits over a host and the user already holds the cue, the screen
 * dismisses instead of showing. show writes the offering into the fragment's views and restarts
 * the countdown timer. On a free-to-play device that timer writes the seconds left into the
 * featured text and then dismisses.
 */
package app.ui.productoffering;

import android.os.CountDownTimer;
import android.view.View;

import com.codes.app.App;
import com.codes.entity.cues.PremiumCue;
import com.codes.entity.cues.ProductOffering;
import com.codes.network.exception.DataRequestException;

import app.core.AccountManager;
import app.core.api.CODESApiServiceImpl;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.core.user.DeviceUtils;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppTheme;
import app.remoteconfig.Endpoint;
import app.ui.style.FeatureFlags;

import timber.log.Timber;

import java.util.function.Consumer;

/**
 * Loads an offering cue's product offering from the server and shows it on the paywall: header,
 * logo, products, terms and the skip button. A free-to-play device counts down its wait in the
 * featured text and, once it is over, plays on without the paywall. Over a player, a user who holds
 * what the offering grants plays on as well.
 */
public final class OfferingCueConsumer implements Consumer {
    public final ProductOfferingFragment fragment;

    public OfferingCueConsumer(ProductOfferingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object cue) {
        PremiumCue offeringCue = (PremiumCue) cue;
        CODESApiServiceImpl client = App.instance.services.apiService;
        Endpoint endpoint = client.endpoints.get("get_product_offering");
        Request request = client.requestFactory.create(endpoint);
        // Without an offering id, the request is sent with no id parameter.
        if (offeringCue.getOfferingId() != null) {
            request.params.put("id", offeringCue.getOfferingId());
        }
        fragment.showLoading();
        client.execute("get_product_offering", request, new ResponseHandler<>(ProductOffering.class, result -> {
            // This is checked first. If the view was destroyed while waiting, no view is touched
            // and the loading view is left as it was.
            if (fragment.getView() == null) {
                return;
            }
            fragment.hideLoading();
            try {
                ProductOffering offering = (ProductOffering) result.getData();
                // The offering is stored on the cue so that later readers of the cue, such as
                // OfferingMapper, get it.
                offeringCue.setProductOffering(offering);
                // This happens only over a host. A paywall that stands on its own is shown even to
                // a user who holds the cue.
                if (fragment.getCueHost().orElse(null) != null && App.instance.services.getPermissionManager().holds(offeringCue)) {
                    fragment.dismiss();
                    return;
                }
                show(offering);
            } catch (DataRequestException e) {
                Timber.e("Can't load the product offering: %s", e.getMessage());
            }
        }, endpoint));
    }

    public void show(ProductOffering offering) {
        fragment.productOffering = offering;
        fragment.headerView.setText(offering.getName());
        App.instance.services.getImageLoader().load(offering.getLogoUrl(), fragment.logoView);
        fragment.termsView.setText(offering.getTerms());
        // When the theme gives no product text colour, the button background colour is used.
        int textColor = (Integer) fragment.theme.map(AppTheme::resolveProductOptionTextColor).orElse(fragment.buttonBackgroundColor);
        fragment.productsLayout.setProducts(offering.getProducts(), fragment.accentColor, textColor,
                fragment::onPurchaseClicked, (view, focused) -> fragment.animateFocus(view, focused, true));
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // Each call to show adds the observer again.
        fragment.productsLayout.selectedIndex.observe(fragment.getViewLifecycleOwner(), fragment.indexObserver);
        fragment.skipView.setVisibility(offering.getSkip() != null ? View.VISIBLE : View.GONE);
        if (offering.getSkip() != null) {
            fragment.skipView.setText(offering.getSkip().getTitle());
            fragment.skipView.setOnClickListener(new SkipClickListener(fragment, offering.getSkip()));
        }
        // Any earlier timer is cancelled first, so reloading never leaves two countdowns running.
        if (fragment.timer != null) {
            fragment.timer.cancel();
            fragment.timer = null;
        }
        if (DeviceUtils.instance.isFreeToPlay()) {
            // The configured wait is in seconds and is turned into milliseconds. It is 0 when
            // there is no config.
            long wait = 1000L * AccountManager.getConfig().map(AppConfig::getFreeToPlayWait).orElse(0);
            // The timer counts down to the stored timestamp plus the wait. For example, a
            // timestamp of 100000 ms, a 30 s wait (30000 ms) and a current time of 120000 ms give
            // 100000 + 30000 − 120000 = 10000 ms, so the ticks show about 10, 9 and so on. If that
            // time has already passed, the timer finishes at once.
            fragment.timer = new CountDownTimer(FeatureFlags.getFreeToPlayTimestamp() + wait - System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    fragment.updateFeaturedText(millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // This passes the same -1 as the case for devices that are not free-to-play,
                    // then closes the paywall.
                    fragment.updateFeaturedText(-1);
                    fragment.dismiss();
                }
            }.start();
        } else {
            fragment.updateFeaturedText(-1);
        }
    }
}
