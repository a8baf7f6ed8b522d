// Stand-in for the store's billing (the app store's in-app purchases), which can't be had here: a
// purchase does not complete, the store answers unpaid. Only a test's own call to setPaid makes the
// store take the payment.
package app.core.billing;

import com.codes.entity.cues.Product;

import java.util.Locale;
import java.util.UUID;

public class PurchaseManager {
    /** What the store answers a purchase with. */
    public interface Listener {
        void onPurchased(Product product);

        void onPurchaseFailed(Product product);
    }

    /** The store's payment profile, which pays for offerings that have none of their own. */
    public final String paymentProfile = "store";

    private boolean paid;

    /** For a test: the store takes the payments to come. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Buys the product: paid, it gets the store's details of the purchase. */
    public void purchase(Product product, Listener listener) {
        if (paid) {
            product.setProductDetails(new Product.ProductDetails(
                    java.util.Currency.getInstance(Locale.US).getCurrencyCode(), product.getPrice(),
                    "order-" + UUID.randomUUID(), null));
            listener.onPurchased(product);
        } else {
            listener.onPurchaseFailed(product);
        }
    }
}
