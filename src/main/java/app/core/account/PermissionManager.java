package app.core.account;

import com.codes.entity.cues.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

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
}
