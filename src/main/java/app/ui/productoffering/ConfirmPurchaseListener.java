/*
 * Serves both as the confirm button's click handler and as the purchase manager's callback. The
 * click starts buying the fixed product with this object as listener, and the result comes back to
 * one of the two callbacks.
 */
package app.ui.productoffering;

import android.content.DialogInterface;

import com.ammo.runtime.tv.R;
import com.codes.entity.cues.Product;

import app.core.billing.PurchaseManager;
import app.main.ui.util.ViewUtils;

/**
 * The purchase dialog's confirmation: the store buys the product. Paid, the purchase completes;
 * otherwise the user is told it did not.
 */
public final class ConfirmPurchaseListener implements DialogInterface.OnClickListener, PurchaseManager.Listener {
    public final ProductOfferingFragment fragment;
    public final Product product;

    public ConfirmPurchaseListener(ProductOfferingFragment fragment, Product product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the button are ignored, and the product fixed at construction is bought.
        fragment.purchaseManager.purchase(product, this);
    }

    @Override
    public void onPurchased(Product purchased) {
        // Both results hide the loading view first. Success then passes the product the store
        // returned to the paywall, and failure shows an alert.
        fragment.hideLoading();
        fragment.onPurchaseCompleted(purchased);
    }

    @Override
    public void onPurchaseFailed(Product failed) {
        fragment.hideLoading();
        ViewUtils.showAlert(fragment.requireContext(), R.string.hey, R.string.purchase_not_completed);
    }
}
