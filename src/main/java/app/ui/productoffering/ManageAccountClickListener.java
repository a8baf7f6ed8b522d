/*
 * Opens the store's subscription management page for this app through the profile navigator, with
 * the app's package name added to the page address.
 */
package app.ui.productoffering;

import android.net.Uri;
import android.view.View;

import app.main.core.navigation.UserProfileNavigator;

/**
 * Opens the store's page where the user manages the app's subscriptions.
 */
public final class ManageAccountClickListener implements View.OnClickListener {
    public final ProductOfferingFragment fragment;

    public ManageAccountClickListener(ProductOfferingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The package name comes from requireContext, which throws if the fragment is not
        // attached.
        UserProfileNavigator.openUri(Uri.parse("https://play.google.com/store/account/subscriptions?package="
                + fragment.requireContext().getPackageName()));
    }
}
