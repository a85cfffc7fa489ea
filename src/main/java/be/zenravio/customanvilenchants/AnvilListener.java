/*
 * Overrides the anvil's preview result for players who hold the cae.makecustomenchants permission,
 * merging the enchantments of the two input slots. AnvilListener receives each PrepareAnvilEvent
 * and handles three pairings: two enchanted books, a non-book item with a book in the second slot,
 * and two non-book items of the same material. Each pairing clones the first input and combines
 * the two enchantment sets. A shared enchantment keeps the higher level, or goes up one level when
 * both levels are equal, up to a per-enchantment cap read from the plugin config through Main.
 * Other pairings leave the result untouched.
 */
package be.zenravio.customanvilenchants;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class AnvilListener implements Listener {
    /**
     * Plugin instance whose getConfig supplies the per-enchantment level caps read on each merge.
     */
    private Main main;
    public AnvilListener(Main main) {
        this.main = main;
    }
    @EventHandler
    public void onAnvil(PrepareAnvilEvent event)
    {
        // Slots 0 and 1 are the two anvil inputs, and either may be null when empty, which is
        // checked below.
        ItemStack[] anvilInventory = event.getInventory().getContents();
        // Only the first viewer's permission is checked; without it the handler returns and the
        // anvil behaves normally.
        Player player = (Player) event.getViewers().get(0);
        if(!player.hasPermission("cae.makecustomenchants"))
        {
            return;
        }
        if(anvilInventory[0] == null || anvilInventory[1] == null)
        {
            return;
        }

        // Book plus book: stored enchantments are merged into a copy of the first book.
        if(anvilInventory[0].getType().equals(Material.ENCHANTED_BOOK) && anvilInventory[1].getType().equals(Material.ENCHANTED_BOOK))
        {
            // book and book
            ItemStack opBook = anvilInventory[0].clone();
            // Both casts hold because both items were just checked to be enchanted books, which
            // carry their enchantments as stored enchantments rather than applied ones.
            EnchantmentStorageMeta meta1 = (EnchantmentStorageMeta)anvilInventory[0].getItemMeta();
            EnchantmentStorageMeta meta2 = (EnchantmentStorageMeta)anvilInventory[1].getItemMeta();
            // The result's meta comes from the clone, so it starts with every enchantment of the
            // first book, and each addStoredEnchant below overwrites that entry's level.
            EnchantmentStorageMeta finalMeta = (EnchantmentStorageMeta) opBook.getItemMeta();

            // Key sets are copied into lists so the second list can shrink during the loop below.
            ArrayList<Enchantment> enchantOfBook1 = new ArrayList<>();
            ArrayList<Enchantment> enchantOfBook2 = new ArrayList<>();

            for(Enchantment enchant : meta1.getStoredEnchants().keySet())
            {
                enchantOfBook1.add(enchant);
            }
            for(Enchantment enchant : meta2.getStoredEnchants().keySet())
            {
                enchantOfBook2.add(enchant);
            }

            //verif the limit of enchant level

            for(Enchantment enchant : enchantOfBook1)
            {
                if(enchantOfBook2.contains(enchant))
                {
                    // Equal levels combine into the next level. For example, two level 3 books
                    // with a configured cap of 5 give 4, while two level 5 books give 6, which
                    // exceeds the cap, so 5 is kept.
                    if(meta1.getStoredEnchantLevel(enchant) == meta2.getStoredEnchantLevel(enchant))
                    {
                        int currentLvl = meta1.getStoredEnchants().get(enchant);
                        // The path uses the key without its namespace, such as
                        // enchants.maxLvl.sharpness; if the lookup yields a cap below the raised
                        // level, the level is not raised.
                        int maxLvl = main.getConfig().getInt("enchants.maxLvl."+enchant.getKey().getKey());
                        currentLvl++;
                        if(currentLvl > maxLvl)
                            finalMeta.addStoredEnchant(enchant,currentLvl-1,true);
                        else
                            finalMeta.addStoredEnchant(enchant,currentLvl,true);

                    }
                    else if(meta1.getStoredEnchantLevel(enchant) > meta2.getStoredEnchantLevel(enchant))
                    {
                        // Unequal levels keep the higher one with no cap check, so a level already
                        // above the cap passes through.
                        int currentLvl = meta1.getStoredEnchants().get(enchant);
                        finalMeta.addStoredEnchant(enchant,currentLvl,true);
                    }
                    else
                    {
                        int currentLvl = meta2.getStoredEnchants().get(enchant);
                        finalMeta.addStoredEnchant(enchant,currentLvl,true);
                    }
                }
                else
                {
                    System.out.println(meta1.getEnchantLevel(enchant));
                    // An enchantment found only on the first book keeps its own level.
                    finalMeta.addStoredEnchant(enchant,meta1.getStoredEnchantLevel(enchant),true);
                }
                // Removing the shared enchantment here leaves enchantOfBook2 holding only
                // enchantments the first book lacks, so the next loop adds each of them once.
                enchantOfBook2.remove(enchant);
            }
            for(Enchantment enchant : enchantOfBook2)
            {
                int currentLvl = meta2.getStoredEnchants().get(enchant);
                finalMeta.addStoredEnchant(enchant,currentLvl,true);
            }
            // Writing the meta back puts the merged enchantments on the result, and setting the
            // result replaces the anvil's own preview.
            opBook.setItemMeta(finalMeta);
            event.setResult(opBook);
        }
        else if(!anvilInventory[0].getType().equals(Material.ENCHANTED_BOOK) && anvilInventory[1].getType().equals(Material.ENCHANTED_BOOK))
        {
            //item and book

            ItemStack finalItem = anvilInventory[0].clone();
            // Reached only with a non-book in slot 0 and a book in slot 1; a book first and an
            // item second matches no branch. The item's enchantments are applied ones, so they are
            // read through getEnchants and getEnchantLevel, while the book's stay stored.
            ItemMeta meta1 = anvilInventory[0].getItemMeta();
            EnchantmentStorageMeta meta2 = (EnchantmentStorageMeta)anvilInventory[1].getItemMeta();
            ItemMeta finalMeta = finalItem.getItemMeta();

            ArrayList<Enchantment> enchantOfItem = new ArrayList<>();
            ArrayList<Enchantment> enchantOfBook = new ArrayList<>();

            for(Enchantment enchant : anvilInventory[0].getEnchantments().keySet())
            {
                enchantOfItem.add(enchant);
            }
            for(Enchantment enchant : meta2.getStoredEnchants().keySet())
            {
                enchantOfBook.add(enchant);
            }

            //verif the limit of enchant level

            for(Enchantment enchant : enchantOfItem)
            {
                if(enchantOfBook.contains(enchant))
                {
                    // Same rules as for two books: equal levels go up by one within the configured
                    // cap, and otherwise the higher level wins.
                    if(meta1.getEnchantLevel(enchant) == meta2.getStoredEnchantLevel(enchant))
                    {
                        int currentLvl = meta1.getEnchants().get(enchant);
                        int maxLvl = main.getConfig().getInt("enchants.maxLvl."+enchant.getKey().getKey());
                        currentLvl++;
                        if(currentLvl > maxLvl)
                            finalMeta.addEnchant(enchant,currentLvl-1,true);
                        else
                            finalMeta.addEnchant(enchant,currentLvl,true);

                    }
                    else if(meta1.getEnchantLevel(enchant) > meta2.getStoredEnchantLevel(enchant))
                    {
                        int currentLvl = meta1.getEnchants().get(enchant);
                        finalMeta.addEnchant(enchant,currentLvl,true);
                    }
                    else
                    {
                        int currentLvl = meta2.getStoredEnchants().get(enchant);
                        // The book's stored level is written as an applied enchantment on the item
                        // copy.
                        finalMeta.addEnchant(enchant,currentLvl,true);
                    }
                }
                else
                {
                    System.out.println(meta1.getEnchantLevel(enchant));
                    finalMeta.addEnchant(enchant,meta1.getEnchantLevel(enchant),true);
                }
                // Leaves only book-only enchantments for the next loop.
                enchantOfBook.remove(enchant);
            }
            // Every book-only enchantment is added to the item at its stored level; ignoring the
            // level restriction lets levels above the usual maximum through.
            for(Enchantment enchant : enchantOfBook)
            {
                int currentLvl = meta2.getStoredEnchants().get(enchant);
                finalMeta.addEnchant(enchant,currentLvl,true);
            }
            finalItem.setItemMeta(finalMeta);
            event.setResult(finalItem);
        }
        else if(!anvilInventory[0].getType().equals(Material.ENCHANTED_BOOK) && !anvilInventory[1].getType().equals(Material.ENCHANTED_BOOK) && anvilInventory[0].getType().equals(anvilInventory[1].getType()))
        {
            // Both inputs are ordinary items of the same material, so both hold applied
            // enchantments and no cast is needed; items of different materials match no branch and
            // keep the anvil's result.
            ItemStack finalItem = anvilInventory[0].clone();
            ItemMeta meta1 = anvilInventory[0].getItemMeta();
            ItemMeta meta2 = anvilInventory[1].getItemMeta();
            ItemMeta finalMeta = finalItem.getItemMeta();

            ArrayList<Enchantment> enchantOfItem1 = new ArrayList<>();
            ArrayList<Enchantment> enchantOfItem2 = new ArrayList<>();

            for(Enchantment enchant : anvilInventory[0].getEnchantments().keySet())
            {
                enchantOfItem1.add(enchant);
            }
            for(Enchantment enchant : meta2.getEnchants().keySet())
            {
                enchantOfItem2.add(enchant);
            }

            //verif the limit of enchant level

            for(Enchantment enchant : enchantOfItem1)
            {
                if(enchantOfItem2.contains(enchant))
                {
                    // Same merge rules as the other pairings, with both levels read as applied
                    // enchantments.
                    if(meta1.getEnchantLevel(enchant) == meta2.getEnchantLevel(enchant))
                    {
                        int currentLvl = meta1.getEnchants().get(enchant);
                        int maxLvl = main.getConfig().getInt("enchants.maxLvl."+enchant.getKey().getKey());
                        currentLvl++;
                        if(currentLvl > maxLvl)
                            finalMeta.addEnchant(enchant,currentLvl-1,true);
                        else
                            finalMeta.addEnchant(enchant,currentLvl,true);

                    }
                    else if(meta1.getEnchantLevel(enchant) > meta2.getEnchantLevel(enchant))
                    {
                        int currentLvl = meta1.getEnchants().get(enchant);
                        finalMeta.addEnchant(enchant,currentLvl,true);
                    }
                    else
                    {
                        int currentLvl = meta2.getEnchants().get(enchant);
                        finalMeta.addEnchant(enchant,currentLvl,true);
                    }
                }
                else
                {
                    System.out.println(meta1.getEnchantLevel(enchant));
                    finalMeta.addEnchant(enchant,meta1.getEnchantLevel(enchant),true);
                }
                // Leaves only enchantments that the second item alone has for the loop below.
                enchantOfItem2.remove(enchant);
            }
            for(Enchantment enchant : enchantOfItem2)
            {
                int currentLvl = meta2.getEnchants().get(enchant);
                finalMeta.addEnchant(enchant,currentLvl,true);
            }
            // The merged copy of the first item becomes the result, keeping every other property
            // of that first item.
            finalItem.setItemMeta(finalMeta);
            event.setResult(finalItem);
        }
    }
}
