package dev.evvono.effectshop.gui;

import dev.evvono.effectshop.EffectShopConfig;
import dev.evvono.effectshop.EffectShopPlugin;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;

public class HasteMenu extends Menu {

    private static final String TITLE = "&8[ &e&lHaste &8]";
    private static final int SIZE = 3 * 9;

    public HasteMenu() {
        super(TITLE, SIZE);
        build();
    }

    private void build() {
        // Yellow highlight border around category title (row 0)
        ItemStack yellowPane = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
        ItemMeta paneMeta = yellowPane.getItemMeta();
        paneMeta.displayName(Component.text(" "));
        yellowPane.setItemMeta(paneMeta);

        // Slot 4 is skipped so the header item can sit there.
        for (int i : new int[]{0, 1, 2, 3, 5, 6, 7, 8}) {
            inventory.setItem(i, yellowPane);
        }

        // Main item - header (center of row 0)
        ItemStack headerItem = createItem(
            new ItemStack(Material.GOLDEN_PICKAXE),
            "&e&lHaste",
            List.of(
                "&7Mine faster for a limited time",
                "",
                "&7Your balance: &a%player_level% levels"
            )
        );
        inventory.setItem(4, headerItem);

        // Gray filler around the buttons (rows 1 and 2)
        ItemStack grayPane = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta grayMeta = grayPane.getItemMeta();
        grayMeta.displayName(Component.text(" "));
        grayPane.setItemMeta(grayMeta);

        // Together with the top row and slots 4, 11, 13 and 15, this list covers every one of the
        // 27 slots.
        for (int i : new int[]{9, 10, 12, 14, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26}) {
            inventory.setItem(i, grayPane);
        }

        // Level 1 button - 2 slots from left (slot 11)
        inventory.setItem(11, createItem(
            new ItemStack(Material.IRON_PICKAXE),
            "&f&lHaste I",
            List.of(
                "&7Duration: &f20 minutes",
                "&7Price: &a30 levels",
                "",
                "&7Your balance: &a%player_level% levels",
                "",
                "&e▶ Click to buy"
            )
        ));

        // Level 2 button - middle (slot 13)
        inventory.setItem(13, createItem(
            new ItemStack(Material.GOLDEN_PICKAXE),
            "&e&lHaste II",
            List.of(
                "&7Duration: &f20 minutes",
                "&7Price: &a60 levels",
                "",
                "&7Your balance: &a%player_level% levels",
                "",
                "&e▶ Click to buy"
            )
        ));

        // Back button - 2 slots from right (slot 15)
        inventory.setItem(15, createItem(
            new ItemStack(Material.ARROW),
            "&7&l← Back",
            List.of("&7Return to Effect Shop")
        ));
    }

    @Override
    public void open(Player player) {
        updateBalance(player);
        player.openInventory(inventory);
    }

    private void updateBalance(Player player) {
        int level = player.getLevel();
        // Only the header and the two buy buttons carry a balance line; the back button is left
        // alone.
        for (int slot : new int[]{4, 11, 13}) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                List<Component> lore = meta.lore();
                if (lore != null) {
                    for (int i = 0; i < lore.size(); i++) {
                        var serializer = LegacyComponentSerializer.legacyAmpersand();
                        // Each line is serialized back to & text and matched on the fixed label,
                        // so the line is found wherever it sits in the lore. Changing that label
                        // text in build stops the match.
                        String plain = serializer.serialize(lore.get(i));
                        if (plain.contains("Your balance:")) {
                            lore.set(i, serializer.deserialize("&7Your balance: &a" + level + " levels"));
                        }
                    }
                    meta.lore(lore);
                    // Writing the meta back is what makes the edited lore appear on the item.
                    item.setItemMeta(meta);
                }
            }
        }
    }

    @Override
    public void handleClick(Player player, int slot, boolean leftClick) {
        // Only left clicks act, and slots without a case, including the filler, do nothing.
        if (!leftClick) return;

        switch (slot) {
            case 11 -> buyHaste(player, 1200, 0, 30, "Haste I");
            case 13 -> buyHaste(player, 1200, 1, 60, "Haste II");
            case 15 -> MenuManager.openMenu(player, new EffectShopMenu());
        }
    }

    private void buyHaste(Player player, int duration, int amplifier, int cost, String name) {
        EffectShopConfig config = EffectShopPlugin.getInstance().getEffectShopConfig();

        // Example: Haste II with 45 levels fails because 45 is below 60, so nothing is charged and
        // the player stays on this screen.
        if (player.getLevel() < cost) {
            String msg = config.formatMessage(
                config.notEnoughLevels,
                "%cost%", String.valueOf(cost),
                "%name%", name,
                "%levels%", String.valueOf(player.getLevel())
            );
            player.sendMessage(LegacyComponentSerializer.legacyAmpersand().deserialize(
                config.prefix + msg
            ));
            return;
        }

        player.setLevel(player.getLevel() - cost);
        // 1200 seconds times 20 gives 24000 ticks.
        player.addPotionEffect(PotionEffectType.HASTE.createEffect(duration * 20, amplifier));
        player.sendMessage(LegacyComponentSerializer.legacyAmpersand().deserialize(
            config.prefix + config.formatMessage(
                config.effectBought,
                "%name%", name,
                "%duration%", config.formatDuration(duration)
            )
        ));
        // After buying, the player is sent back to a newly built main shop menu.
        MenuManager.openMenu(player, new EffectShopMenu());
    }
}
