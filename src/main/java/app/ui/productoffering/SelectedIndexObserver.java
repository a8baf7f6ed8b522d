package app.ui.productoffering;

import com.codes.entity.cues.Product;

import h.s.u_2;

/**
 * Shows the note of the product just selected in the notice.
 */
public final class SelectedIndexObserver implements u_2<Integer> {
    public final ProductOfferingFragment fragment;

    public SelectedIndexObserver(ProductOfferingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Integer index) {
        Product product = fragment.productsLayout.getSelectedProduct();
        fragment.noticeView.setText(product == null ? null : product.getNote());
    }
}
