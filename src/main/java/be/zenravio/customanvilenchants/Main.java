/*
 * Plugin entry point: on enable it writes the default config if none exists, registers
 * AnvilListener with this plugin and logs to the console.
 */
package be.zenravio.customanvilenchants;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public void onEnable(){
        saveDefaultConfig();

        getServer().getPluginManager().registerEvents(new AnvilListener(this),this);

        getServer().getConsoleSender().sendMessage(ChatColor.GREEN+"[CustomAnvilEnchants] Plugin enable");
    }
    public void onDisable(){
        getServer().getConsoleSender().sendMessage(ChatColor.RED+"\u00a7c[CustomAnvilEnchants] Plugin disable");
    }
}
