// Stand-in for the Bukkit API's EnchantmentStorageMeta: an enchanted book's stored enchantments.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {
    private Map<Enchantment, Integer> stored = new LinkedHashMap<>();

    public Map<Enchantment, Integer> getStoredEnchants() {
        return stored;
    }

    public int getStoredEnchantLevel(Enchantment enchant) {
        return stored.getOrDefault(enchant, 0);
    }

    /**
     * Ignores the flag and returns true, whereas Bukkit refuses a level over the cap when the flag
     * is false.
     */
    public boolean addStoredEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) {
        stored.put(enchant, level);
        return true;
    }

    @Override
    public EnchantmentStorageMeta clone() {
        EnchantmentStorageMeta copy = (EnchantmentStorageMeta) super.clone();
        copy.stored = new LinkedHashMap<>(stored);
        return copy;
    }
}
