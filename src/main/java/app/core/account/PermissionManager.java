package app.core.account;

import com.codes.entity.cues.PremiumCue;
import com.codes.entity.cues.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.user.UserSettings;

/**
 * The signed-in user's permissions.
 */
public class PermissionManager {
    private final List<String> permissions = new ArrayList<>();

    public void setPermissions(Collection<String> userPermissions) {
        permissions.clear();
        if (userPermissions != null) {
            permissions.addAll(userPermissions);
        }
    }

    /** The user now holds the lasting rights that a purchase grants, each once. */
    public void updatePermissions(Collection<Product.Permission> granted) {
        if (granted != null) {
            for (Product.Permission permission : granted) {
                if (!permission.isRepurchasable() && !permissions.contains(permission.getName())) {
                    permissions.add(permission.getName());
                }
            }
        }
    }

    /** Each repurchasable permission of a once-off purchase is held once more, one per purchase. */
    public void addPermissions(Collection<Product.Permission> granted) {
        if (granted != null) {
            for (Product.Permission permission : granted) {
                if (permission.isRepurchasable()) {
                    permissions.add(permission.getName());
                }
            }
        }
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    /**
     * Whether the user holds what a premium cue asks for: the subscription's entitlement, or a
     * permission that a product of the cue's offering (once loaded) grants, as a bought rental.
     */
    public boolean holds(PremiumCue cue) {
        return UserSettings.isEntitled() || cue.getProductOffering() != null && cue.getProductOffering().getProducts().stream()
                .filter(product -> product.getPermissions() != null)
                .flatMap(product -> product.getPermissions().stream())
                .anyMatch(permission -> hasPermission(permission.getName()));
    }
}
