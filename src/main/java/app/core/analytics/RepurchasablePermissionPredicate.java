package app.core.analytics;

import com.codes.entity.cues.Product;

import java.util.function.Predicate;

/**
 * True for a permission that can be bought again.
 */
public final class RepurchasablePermissionPredicate implements Predicate<Product.Permission> {
    public static final RepurchasablePermissionPredicate INSTANCE = new RepurchasablePermissionPredicate();

    @Override
    public boolean test(Product.Permission permission) {
        return permission.isRepurchasable();
    }
}
