/*
 * Passes the purchase dialog's cancel button to the paywall's onOfferCancelled, which hides its
 * loading view. Which button was pressed is ignored.
 */
package app.ui.productoffering;

import android.content.DialogInterface;

/**
 * The purchase dialog's cancel: the offering is turned down.
 */
public final class CancelPurchaseListener implements DialogInterface.OnClickListener {
    public final ProductOfferingFragment fragment;

    public CancelPurchaseListener(ProductOfferingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onOfferCancelled();
    }
}
