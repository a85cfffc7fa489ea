// Stand-in for the Bukkit API's AnvilInventory: the two input slots, null where empty.
package org.bukkit.inventory;

public class AnvilInventory {
    private final ItemStack[] contents;

    public AnvilInventory(ItemStack left, ItemStack right) {
        contents = new ItemStack[] {left, right};
    }

    public ItemStack[] getContents() {
        return contents;
    }
}
