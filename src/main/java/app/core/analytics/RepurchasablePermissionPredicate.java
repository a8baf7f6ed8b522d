package app.core.analytics;

import com.codes.entity.cues.Product;

import l.a.j0.n_2;

/**
 * True for a permission that can be bought again.
 */
public final class RepurchasablePermissionPredicate implements n_2<Product.Permission> {
    public static final RepurchasablePermissionPredicate INSTANCE = new RepurchasablePermissionPredicate();

    @Override
    public boolean test(Product.Permission permission) {
        return permission.isRepurchasable();
    }
}
