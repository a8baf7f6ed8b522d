package app.core.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Records the purchases it is told of while enabled: each as a line of its event, product, price,
 * currency, ids and whether it can be bought again, also written to the log.
 */
public class EventTracker {
    public boolean enabled = true;
    public final List<String> purchases = new ArrayList<>();

    public void trackPurchase(String event, double price, String currency, String name, String transactionId,
                              String referenceId, String signature, boolean repurchasable) {
        if (enabled) {
            String purchase = String.format(Locale.US, "%s %s %.2f %s %s %s %s %b", event, name, price, currency,
                    transactionId, referenceId, signature, repurchasable);
            purchases.add(purchase);
            Timber.i("%s: %s", getClass().getSimpleName(), purchase);
        }
    }
}
