// Stand-in for the Bukkit API's NamespacedKey.
package org.bukkit;

public final class NamespacedKey {
    private final String key;

    private NamespacedKey(String key) {
        this.key = key;
    }

    /**
     * Keeps no namespace and checks nothing, unlike Bukkit, which sets minecraft as the namespace
     * and validates the key.
     */
    public static NamespacedKey minecraft(String key) {
        return new NamespacedKey(key);
    }

    public String getKey() {
        return key;
    }
}
