/*
 * Click handler for an offering's skip option. It records the skip, then follows the skip link if
 * one is set, or simply dismisses the fragment. It finally opens the offering's first featured
 * content when there is any. The link and the featured lookup are independent, so both can trigger
 * navigation on one click.
 */
package app.ui.productoffering;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.cues.ProductOffering;

import app.main.core.navigation.UserProfileNavigator;
import app.core.ui.HostFragment;
import app.core.ui.host.CueHost;
import app.core.user.DeviceUtils;

import java.util.Collection;
import java.util.stream.Stream;

public final class SkipClickListener implements View.OnClickListener {

    public final ProductOffering.Skip skip;

    public final ProductOfferingFragment fragment;

    public SkipClickListener(ProductOfferingFragment fragment, ProductOffering.Skip skip) {
        this.fragment = fragment;
        this.skip = skip;
    }

    @Override
    public final void onClick(View v) {
        String link = skip.getLink();
        App.instance.services.getUiBridge().trackEvent(R.string.event_product_offering_skipped);

        DeviceUtils dp = DeviceUtils.instance;
        // The skip is recorded on DeviceUtils before any navigation, whatever the link holds.
        dp.onOfferingSkipped();

        if (!TextUtils.isEmpty(link)) {
            Uri uri = Uri.parse(link);

            // A local scheme is handed to the cue host, and the fragment is dismissed only when a
            // host exists. Any other scheme notifies a HostFragment parent and opens the URI
            // externally, without dismissing.
            if ("local".equals(uri.getScheme())) {
                Object host = fragment.getCueHost().orElse(null);
                if (host != null) {
                    ((CueHost) host).handleLocalUri(uri);
                    fragment.dismiss();
                }
            }
            else {
                if (fragment.getParentFragment() instanceof HostFragment) {
                    ((HostFragment) fragment.getParentFragment()).onExternalLinkOpened();
                }

                UserProfileNavigator.openUri(uri);
            }
        }
        else {
            fragment.dismiss();
        }

        // Any missing step (no cue, no offering, no featured list) yields null.
        Object featured = fragment.getOfferingCue()
                .map(OfferingMapper.INSTANCE)
                .map(ProductOffering::getFeatured)
                .map(Collection::stream)
                .orElse(null);

        // A null result becomes an empty stream, so content is opened only when a first featured
        // item exists.
        Object content = ((Stream) (featured == null ? Stream.empty() : featured)).findFirst().orElse(null);
        if (content != null) {
            UserProfileNavigator.openContent((CODESContentObject) content);
        }
    }
}
