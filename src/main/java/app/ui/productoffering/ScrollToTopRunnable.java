/*
 * Runnable that scrolls the fragment's scroll view back to the top; animateFocus posts it when a
 * product gains or loses focus.
 */
package app.ui.productoffering;

public final class ScrollToTopRunnable implements Runnable {
    public final ProductOfferingFragment fragment;

    public ScrollToTopRunnable(ProductOfferingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.scrollView.scrollTo(0, 0);
    }
}
