// Stand-in for the Bukkit API's ItemMeta: display name and applied enchantments, levels kept as given.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public Map<Enchantment, Integer> getEnchants() {
        return enchants;
    }

    public int getEnchantLevel(Enchantment enchant) {
        return enchants.getOrDefault(enchant, 0);
    }

    /**
     * Ignores the flag and returns true, whereas Bukkit rejects a level over the cap unless the
     * flag is true, and returns whether the meta changed.
     */
    public boolean addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchant, level);
        return true;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new LinkedHashMap<>(enchants);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
