// Stand-in for the Bukkit API's Material: the enchanted book and a few items to try.
package org.bukkit;

public enum Material {
    ENCHANTED_BOOK, DIAMOND_SWORD, DIAMOND_PICKAXE, BOW
}
