// Stand-in for the Bukkit API's ItemMeta: applied enchantments, levels kept as given.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public Map<Enchantment, Integer> getEnchants() {
        return enchants;
    }

    public int getEnchantLevel(Enchantment enchant) {
        return enchants.getOrDefault(enchant, 0);
    }

    public boolean addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchant, level);
        return true;
    }
}
