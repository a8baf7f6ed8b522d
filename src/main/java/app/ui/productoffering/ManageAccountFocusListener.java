/*
 * Passes focus changes of the manage-account button to the paywall's focus animation with false as
 * the third argument, while the product buttons pass true.
 */
package app.ui.productoffering;

import android.view.View;

/**
 * Grows the manage-account button while it has the focus.
 */
public final class ManageAccountFocusListener implements View.OnFocusChangeListener {
    public final ProductOfferingFragment fragment;

    public ManageAccountFocusListener(ProductOfferingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.animateFocus(view, hasFocus, false);
    }
}
