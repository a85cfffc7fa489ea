// Stand-in for the Bukkit API's Enchantment: one instance per key.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.NamespacedKey;

public class Enchantment {
    private static final Map<String, Enchantment> BY_KEY = new HashMap<>();
    private final NamespacedKey key;

    private Enchantment(NamespacedKey key) {
        this.key = key;
    }

    /**
     * Creates an enchantment for any key, unlike Bukkit, where an unknown key gives null.
     */
    public static Enchantment getByKey(NamespacedKey key) {
        return BY_KEY.computeIfAbsent(key.getKey(), k -> new Enchantment(key));
    }

    public NamespacedKey getKey() {
        return key;
    }
}
