/*
 * Drives the plug-in end to end through ConsoleServer: each test gets a new temporary plugins
 * folder and a started server that prints into a byte buffer. The test feeds it console lines,
 * then checks the output, the player's level and the open page. run empties the buffer before each
 * batch, while checks made right after start read the enable log.
 */
package dev.evvono.effectshop;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import dev.evvono.effectshop.gui.EffectShopMenu;
import dev.evvono.effectshop.gui.HasteMenu;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/** Each job as a player or the console runs it on the stand-in server, with its own data folder. */
class EffectShopTest {

    /**
     * JUnit gives each test its own empty folder, so config.yml starts as the bundled copy unless
     * the test edits it.
     */
    @TempDir
    Path plugins;

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private ConsoleServer server;

    @BeforeEach
    void start() throws Exception {
        server = new ConsoleServer(plugins, new PrintStream(printed, true, UTF_8));
        server.start();
    }

    /** Runs the console lines and returns what they printed. */
    private String run(String... lines) {
        printed.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return printed.toString(UTF_8);
    }

    private Inventory page() {
        return server.getPlayer("Alex").getOpenInventory().getTopInventory();
    }

    private String balanceLine() {
        // The fourth lore line of the item in slot 4 holds the balance; turning it back into '&'
        // text lets it be compared with a plain string.
        return LegacyComponentSerializer.legacyAmpersand().serialize(page().getItem(4).getItemMeta().lore().get(3));
    }

    @Test
    void startWritesTheBundledConfigAndStopLogsTheDisable() {
        assertTrue(printed.toString(UTF_8).contains("[INFO] [EffectShop] EffectShop v1.0.0 enabled"));
        assertTrue(Files.exists(plugins.resolve("EffectShop/config.yml")));

        printed.reset();
        server.stop();
        assertTrue(printed.toString(UTF_8).contains("EffectShop disabled"));
    }

    @Test
    void theConsoleGetsTheOnlyPlayersMessageAndNoPage() {
        String out = run("/eshop");

        assertEquals("[CONSOLE] &cOnly players can use this." + System.lineSeparator(), out);
    }

    @Test
    void anEditedConfigIsKeptAndUsedAndAnUnknownTypeIsLeftOut() throws Exception {
        Path file = plugins.resolve("EffectShop/config.yml");
        // Night Vision's cost drops from 25 to 5, the purchase wording changes, and the
        // invisibility entry gets a type name that does not exist.
        Files.writeString(file, Files.readString(file)
            .replace("cost: 25", "cost: 5")
            .replace("activated for", "is yours for")
            .replace("type: INVISIBILITY", "type: INVISIBLE"));
        server.stop();
        printed.reset();
        // start builds a new server on the same folder; saveDefaultConfig leaves the edited file
        // in place because one already exists.
        start();

        assertTrue(Files.readString(file).contains("cost: 5"));
        assertTrue(printed.toString(UTF_8).contains("[WARNING] [EffectShop] Unknown PotionEffectType: INVISIBLE"));
        // After slot 14 sells Night Vision for 5 levels, the click on slot 16 must neither grant
        // INVISIBILITY nor charge anything, leaving 300 - 5 = 295.
        String out = run("join Alex 300", "Alex /eshop", "Alex click 14", "Alex click 16");
        assertTrue(out.contains("level 300 -> 295"));
        assertTrue(out.contains("&aNight Vision &7is yours for &f1 hours&7!"));
        assertFalse(out.contains("INVISIBILITY"));
        assertEquals(295, server.getPlayer("Alex").getLevel());
    }

    @Test
    void eshopOpensTheMainPageWithTheBalance() {
        String out = run("join Alex 50", "Alex /eshop");

        assertTrue(out.contains("[Alex] opens page &8[ &6&lEffect Shop &8]"));
        assertTrue(out.contains("slot 0: ORANGE_STAINED_GLASS_PANE"));
        for (String item : new String[]{"10: GOLDEN_PICKAXE", "12: NETHERITE_SWORD", "14: GOLDEN_CARROT", "15: MAGMA_CREAM", "16: POTION"}) {
            assertTrue(out.contains("slot " + item), item);
        }
        assertTrue(out.contains("&7Your balance: &a50 levels"));
        assertTrue(page().getHolder() instanceof EffectShopMenu);
    }

    @Test
    void theMainPageSellsConfigEffectsAndRefusesTooFewLevels() {
        String out = run("join Alex 50", "Alex /eshop", "Alex click 14");

        // 72000 ticks at 20 ticks a second is 3600 seconds, shown below as 1 hours; amplifier 0 is
        // level I.
        assertTrue(out.contains("[Alex] gets NIGHT_VISION amplifier 0 for 72000 ticks"));
        assertTrue(out.contains("[Alex] &6&l[EffectShop] &aNight Vision &7activated for &f1 hours&7!"));
        assertEquals(25, server.getPlayer("Alex").getLevel());
        assertTrue(page().getHolder() instanceof EffectShopMenu);
        // The purchase keeps the main page open and rewrites its balance: 50 - 25 = 25.
        assertEquals("&7Your balance: &a25 levels", balanceLine());

        out = run("Alex click 15");
        // Compared exactly, so a refusal prints this one line and changes no level.
        assertEquals("[Alex] &6&l[EffectShop] &cYou need &a40 levels &cfor Fire Resistance! &7(You have 25)"
            + System.lineSeparator(), out);
        assertEquals(25, server.getPlayer("Alex").getLevel());
    }

    @Test
    void subPagesSellTheirLevelsAndLeadBack() {
        run("join Alex 100", "Alex /eshop", "Alex click 10");
        assertTrue(page().getHolder() instanceof HasteMenu);
        run("Alex click 15");
        assertTrue(page().getHolder() instanceof EffectShopMenu);

        // Slot 12 opens the Strength page, whose slot 13 sells Strength II: amplifier 1, 12000
        // ticks = 10 minutes, costing 100 - 10 = 90 levels.
        String out = run("Alex click 12", "Alex click 13");
        assertTrue(out.contains("opens page &8[ &c&lStrength &8]"));
        assertTrue(out.contains("[Alex] gets STRENGTH amplifier 1 for 12000 ticks"));
        assertTrue(out.contains("&aStrength II &7activated for &f10 minutes&7!"));
        assertEquals(10, server.getPlayer("Alex").getLevel());
        assertTrue(page().getHolder() instanceof EffectShopMenu);
        assertEquals("&7Your balance: &a10 levels", balanceLine());

        out = run("Alex click 10", "Alex click 11");
        assertTrue(out.contains("You need &a30 levels &cfor Haste I! &7(You have 10)"));
        assertEquals(10, server.getPlayer("Alex").getLevel());
        assertTrue(page().getHolder() instanceof HasteMenu);
    }

    @Test
    void aRightClickBuysNothingAndNoClickTakesAnItem() {
        run("join Alex 50", "Alex /eshop");

        String out = run("Alex right-click 14", "Alex click 9");

        // ConsoleServer prints a takes line for any uncancelled click on an item, so empty output
        // shows that both clicks were cancelled and the right-click bought nothing.
        assertEquals("", out);
        assertEquals(50, server.getPlayer("Alex").getLevel());
        assertTrue(page().getItem(14) != null && page().getItem(9) != null);
    }
}
