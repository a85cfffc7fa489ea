// Stand-in for the Bukkit API's Player: holds a set of permissions.
package org.bukkit.entity;

import java.util.Set;

public class Player {
    private final Set<String> permissions;

    public Player(Set<String> permissions) {
        this.permissions = permissions;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
}
