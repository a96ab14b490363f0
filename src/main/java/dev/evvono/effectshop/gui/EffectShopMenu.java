/*
 * Builds the top-level 27-slot shop screen and turns left clicks into navigation or purchases. The
 * constructor lays out row 0 as an orange border with an info item in slot 4, and row 1 as
 * category items at slots 10, 12, 14, 15 and 16 over gray filler. Haste and Strength open their
 * own submenus through MenuManager. Night Vision, Fire Resistance and Invisibility are bought with
 * the effect, duration, amplifier and cost read from EffectShopConfig under the keys night-vision,
 * fire-resistance and invisibility. Both open and each purchase rewrite the balance line of the
 * info item with the player's current level.
 */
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

public class EffectShopMenu extends Menu {

    private static final String TITLE = "&8[ &6&lEffect Shop &8]";
    private static final int SIZE = 3 * 9;
    /**
     * Read from the static instance when the menu is built; it is null if the plugin was not
     * enabled at that point.
     */
    private final EffectShopPlugin plugin;

    public EffectShopMenu() {
        super(TITLE, SIZE);
        this.plugin = EffectShopPlugin.getInstance();
        build();
    }

    private void build() {
        // Orange border around category title (row 0)
        ItemStack orangePane = new ItemStack(Material.ORANGE_STAINED_GLASS_PANE);
        ItemMeta paneMeta = orangePane.getItemMeta();
        paneMeta.displayName(Component.text(" "));
        orangePane.setItemMeta(paneMeta);

        // Slot 4 is skipped so the info item can sit in the middle of the top row.
        for (int i : new int[]{0, 1, 2, 3, 5, 6, 7, 8}) {
            inventory.setItem(i, orangePane);
        }

        // Main item - info and balance (center of row 0)
        ItemStack infoItem = createItem(
            new ItemStack(Material.EXPERIENCE_BOTTLE),
            "&6&lEffect Shop",
            List.of(
                "&7Buy temporary effects with",
                "&7your experience levels!",
                "",
                "&7Your balance: &a%player_level% levels",
                "",
                "&eClick a category below"
            )
        );
        // Lore index 3 is the balance line that updateBalance overwrites, so reordering this list
        // shifts that index.
        inventory.setItem(4, infoItem);

        // Gray filler (rows 1 and 2)
        ItemStack grayPane = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta grayMeta = grayPane.getItemMeta();
        grayMeta.displayName(Component.text(" "));
        grayPane.setItemMeta(grayMeta);

        // Slot 15 is filled here and then replaced by the Fire Resistance item below. Slot 13 is
        // in neither list and stays empty.
        for (int i : new int[]{9, 11, 15, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26}) {
            inventory.setItem(i, grayPane);
        }

        // Categories on row 1 (slots 10-16)
        // Haste - slot 10
        inventory.setItem(10, createItem(
            new ItemStack(Material.GOLDEN_PICKAXE),
            "&e&lHaste",
            List.of(
                "&7Levels: &fI &8(&a30 lvl&8) &7- &fII &8(&a60 lvl&8)",
                "&7Duration: &f20 min per level",
                "",
                "&e▶ Click to select level"
            )
        ));

        // Strength - slot 12
        inventory.setItem(12, createItem(
            new ItemStack(Material.NETHERITE_SWORD),
            "&c&lStrength",
            List.of(
                "&7Levels: &fI &8(&a40 lvl&8) &7- &fII &8(&a90 lvl&8)",
                "&7Duration: &f10 min per level",
                "",
                "&e▶ Click to select level"
            )
        ));

        // Night Vision - slot 14
        inventory.setItem(14, createItem(
            new ItemStack(Material.GOLDEN_CARROT),
            "&9&lNight Vision",
            List.of(
                "&7Duration: &f60 min",
                "&7Price: &a25 levels",
                "",
                "&e▶ Click to buy"
            )
        ));

        // Fire Resistance - slot 15
        inventory.setItem(15, createItem(
            new ItemStack(Material.MAGMA_CREAM),
            "&6&lFire Resistance",
            List.of(
                "&7Duration: &f30 min",
                "&7Price: &a40 levels",
                "",
                "&e▶ Click to buy"
            )
        ));

        // Invisibility - slot 16
        inventory.setItem(16, createItem(
            new ItemStack(Material.POTION),
            "&f&lInvisibility",
            List.of(
                "&7Duration: &f24 hours",
                "&7Price: &a200 levels",
                "",
                "&c⚠ Effect is lost on death",
                "",
                "&e▶ Click to buy"
            )
        ));
    }

    @Override
    public void open(Player player) {
        // The balance is refreshed before opening, so the lore shows the level at the moment the
        // inventory appears rather than whatever build left there.
        updateBalance(player);
        player.openInventory(inventory);
    }

    private void updateBalance(Player player) {
        int level = player.getLevel();
        updateItemLore(4, 3, "&7Your balance: &a" + level + " levels");
    }

    /**
     * Replaces one lore line by its index. Nothing happens if the slot is empty, the item has no
     * lore, or the index is past the end. The edited meta must be written back with setItemMeta
     * for the change to show.
     */
    private void updateItemLore(int slot, int balanceLineIndex, String balanceLine) {
        ItemStack item = inventory.getItem(slot);
        if (item == null) return;

        ItemMeta meta = item.getItemMeta();
        List<Component> lore = meta.lore();

        if (lore != null && lore.size() > balanceLineIndex) {
            lore.set(balanceLineIndex, LegacyComponentSerializer.legacyAmpersand().deserialize(balanceLine));
            meta.lore(lore);
            item.setItemMeta(meta);
        }
    }

    @Override
    public void handleClick(Player player, int slot, boolean leftClick) {
        // Right clicks and other non-left clicks are ignored. Slots without a case, such as the
        // border panes, do nothing.
        if (!leftClick) return;

        switch (slot) {
            case 10 -> MenuManager.openMenu(player, new HasteMenu());
            case 12 -> MenuManager.openMenu(player, new StrengthMenu());
            case 14 -> {
                // If the config entry is missing or its type could not be resolved, getEffect
                // returns null and the click does nothing.
                EffectShopConfig.EffectConfig effect = plugin.getEffectShopConfig().getEffect("night-vision");
                if (effect != null) {
                    buyEffect(player, effect.effect(), effect.duration(), effect.amplifier(), effect.cost(), effect.display());
                }
            }
            case 15 -> {
                EffectShopConfig.EffectConfig effect = plugin.getEffectShopConfig().getEffect("fire-resistance");
                if (effect != null) {
                    buyEffect(player, effect.effect(), effect.duration(), effect.amplifier(), effect.cost(), effect.display());
                }
            }
            case 16 -> {
                EffectShopConfig.EffectConfig effect = plugin.getEffectShopConfig().getEffect("invisibility");
                if (effect != null) {
                    buyEffect(player, effect.effect(), effect.duration(), effect.amplifier(), effect.cost(), effect.display());
                }
            }
        }
    }

    private void buyEffect(Player player, PotionEffectType effect, int duration, int amplifier, int cost, String name) {
        // Example: with a cost of 40 and 25 levels, the player gets the not-enough-levels message
        // with %cost% as 40 and %levels% as 25, and nothing is charged.
        if (player.getLevel() < cost) {
            String msg = plugin.getEffectShopConfig().formatMessage(
                plugin.getEffectShopConfig().notEnoughLevels,
                "%cost%", String.valueOf(cost),
                "%name%", name,
                "%levels%", String.valueOf(player.getLevel())
            );
            player.sendMessage(LegacyComponentSerializer.legacyAmpersand().deserialize(
                plugin.getEffectShopConfig().prefix + msg
            ));
            return;
        }

        // Levels are taken before the effect is applied. The duration in seconds times 20 gives
        // ticks, so 600 seconds becomes 12000.
        player.setLevel(player.getLevel() - cost);
        player.addPotionEffect(effect.createEffect(duration * 20, amplifier));

        player.sendMessage(LegacyComponentSerializer.legacyAmpersand().deserialize(
            plugin.getEffectShopConfig().prefix + plugin.getEffectShopConfig().formatMessage(
                plugin.getEffectShopConfig().effectBought,
                "%name%", name,
                "%duration%", plugin.getEffectShopConfig().formatDuration(duration)
            )
        ));

        // Unlike the submenus, a purchase here keeps this menu open and only rewrites the balance
        // line.
        updateBalance(player);
    }
}
