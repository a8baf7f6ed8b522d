package app.core.account;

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

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
}
