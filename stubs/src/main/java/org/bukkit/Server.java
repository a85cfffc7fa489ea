// Stand-in for the Bukkit server. Its main does the server's part for one anvil:
// LEFT RIGHT [--no-permission], each slot MATERIAL[:key=level,...[:name]] or - when empty.
package org.bukkit;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public static void main(String[] args) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        Server server = new Server();
        plugin.init(server, new File("plugins", (String) description.get("name")));
        plugin.onEnable();
        // The viewer holds every permission the plugin declares, unless --no-permission is given.
        Set<String> permissions = List.of(args).contains("--no-permission") ? Set.of()
                : ((Map<String, Object>) description.get("permissions")).keySet();
        PrepareAnvilEvent event = new PrepareAnvilEvent(new AnvilInventory(item(args[0]), item(args[1])), new Player(permissions));
        server.getPluginManager().callEvent(event);
        System.out.println("result: " + describe(event.getResult()));
        plugin.onDisable();
    }

    /**
     * Not part of Bukkit's Server: builds an item from a slot spec such as
     * DIAMOND_SWORD:sharpness=3:Blade, gives null for -, and throws on an unknown material or a
     * level that is not a number.
     */
    public static ItemStack item(String slot) {
        if (slot.equals("-")) {
            return null;
        }
        String[] parts = slot.split(":");
        ItemStack item = new ItemStack(Material.valueOf(parts[0]));
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(parts.length > 2 ? parts[2] : null);
        for (String entry : parts.length > 1 ? parts[1].split(",") : new String[0]) {
            String[] keyLevel = entry.split("=");
            Enchantment enchant = Enchantment.getByKey(NamespacedKey.minecraft(keyLevel[0]));
            int level = Integer.parseInt(keyLevel[1]);
            if (meta instanceof EnchantmentStorageMeta book) {
                book.addStoredEnchant(enchant, level, true);
            } else {
                meta.addEnchant(enchant, level, true);
            }
        }
        return item;
    }

    /**
     * Also absent from Bukkit's Server: writes the type, the quoted name and key=level pairs in
     * map order, or none for null.
     */
    public static String describe(ItemStack item) {
        if (item == null) {
            return "none";
        }
        ItemMeta meta = item.getItemMeta();
        StringBuilder text = new StringBuilder(item.getType().name());
        if (meta.getDisplayName() != null) {
            text.append(" \"").append(meta.getDisplayName()).append('"');
        }
        (meta instanceof EnchantmentStorageMeta book ? book.getStoredEnchants() : meta.getEnchants())
                .forEach((enchant, level) -> text.append(' ').append(enchant.getKey().getKey()).append('=').append(level));
        return text.toString();
    }
}
