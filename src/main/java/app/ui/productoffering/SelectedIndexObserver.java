/*
 * When the selected index changes, this reads the selected product back from the products layout
 * instead of using the index. It shows that product's note in the notice view and clears the
 * notice when nothing is selected.
 */
package app.ui.productoffering;

import com.codes.entity.cues.Product;

import androidx.lifecycle.Observer;

/**
 * Shows the note of the product just selected in the notice.
 */
public final class SelectedIndexObserver implements Observer<Integer> {
    public final ProductOfferingFragment fragment;

    public SelectedIndexObserver(ProductOfferingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer index) {
        Product product = fragment.productsLayout.getSelectedProduct();
        fragment.noticeView.setText(product == null ? null : product.getNote());
    }
}
