// Stand-in for the Bukkit API's PrepareAnvilEvent.
package org.bukkit.event.inventory;

import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;

public class PrepareAnvilEvent extends Event {
    private final AnvilInventory inventory;
    private final List<Player> viewers;
    /**
     * Starts null, unlike Bukkit's event, which starts with the output the server already worked
     * out.
     */
    private ItemStack result;

    public PrepareAnvilEvent(AnvilInventory inventory, Player viewer) {
        this.inventory = inventory;
        this.viewers = List.of(viewer);
    }

    public AnvilInventory getInventory() {
        return inventory;
    }

    public List<Player> getViewers() {
        return viewers;
    }

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}
