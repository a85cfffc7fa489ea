/*
 * Runs the plugin's anvil handling end to end on the stub server. Each case enables a new Main on
 * a temporary folder, fires a PrepareAnvilEvent built from two slot strings and a viewer's
 * permissions, and compares the described result. Inputs with no permission, an empty slot or an
 * unmatched pair must leave the result as none.
 */
package be.zenravio.customanvilenchants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnvilListenerTest {
    /**
     * Given to the viewer in the permitted cases; Set.of() stands for a viewer without it.
     */
    private static final Set<String> PERMITTED = Set.of("cae.makecustomenchants");

    @TempDir
    File dataFolder;

    /**
     * Each call builds its own Server, so only the Main enabled here can handle the event; slots
     * use Server.item's MATERIAL:key=level,...:name format, with - for an empty slot.
     */
    private String merge(String left, String right, Set<String> permissions) throws Exception {
        Server server = new Server();
        Main main = new Main();
        main.init(server, dataFolder);
        main.onEnable();
        PrepareAnvilEvent event = new PrepareAnvilEvent(
                new AnvilInventory(Server.item(left), Server.item(right)), new Player(permissions));
        server.getPluginManager().callEvent(event);
        return Server.describe(event.getResult());
    }

    @Test
    void enablingSavesConfigAndListenerMergesItemWithBook() throws Exception {
        // Equal sharpness 3 and 3 becomes 4, unbreaking stays at 2 from the sword, and mending
        // joins from the book.
        assertEquals("DIAMOND_SWORD \"Blade\" sharpness=4 unbreaking=2 mending=1",
                merge("DIAMOND_SWORD:sharpness=3,unbreaking=2:Blade", "ENCHANTED_BOOK:sharpness=3,mending=1", PERMITTED));
        assertTrue(new File(dataFolder, "config.yml").isFile());
    }

    @Test
    void booksMergeUpToTheCapKeepingTheHigherOrKeylessLevel() throws Exception {
        // Sharpness 4 and 4 gives 5, smite keeps the higher 4, and custom 2 and 2 stays 2.
        assertEquals("ENCHANTED_BOOK \"Tome\" sharpness=5 smite=4 custom=2 mending=1 looting=3",
                merge("ENCHANTED_BOOK:sharpness=4,smite=4,custom=2,mending=1:Tome",
                        "ENCHANTED_BOOK:sharpness=4,smite=2,custom=2,looting=3", PERMITTED));
    }

    @Test
    void itemsOfOneTypeMergeStayingPastTheCapAndTakingTheHigherLevel() throws Exception {
        // Equal efficiency 5 and 5 stays 5, fortune takes the higher 3, and unbreaking 1 and 1
        // rises to 2.
        assertEquals("DIAMOND_PICKAXE \"Pick\" efficiency=5 fortune=3 unbreaking=2 mending=1",
                merge("DIAMOND_PICKAXE:efficiency=5,fortune=1,unbreaking=1:Pick",
                        "DIAMOND_PICKAXE:efficiency=5,fortune=3,unbreaking=1,mending=1", PERMITTED));
    }

    @Test
    void withoutPermissionOrWithAnEmptySlotTheResultIsLeft() throws Exception {
        assertEquals("none", merge("DIAMOND_SWORD:sharpness=3", "ENCHANTED_BOOK:sharpness=3", Set.of()));
        assertEquals("none", merge("DIAMOND_SWORD:sharpness=3", "-", PERMITTED));
        assertEquals("none", merge("-", "ENCHANTED_BOOK:sharpness=3", PERMITTED));
    }

    @Test
    void inputsMatchingNoBranchLeaveTheResult() throws Exception {
        assertEquals("none", merge("ENCHANTED_BOOK:sharpness=3", "DIAMOND_SWORD:sharpness=3", PERMITTED));
        assertEquals("none", merge("DIAMOND_SWORD:sharpness=3", "DIAMOND_PICKAXE:efficiency=3", PERMITTED));
    }
}
