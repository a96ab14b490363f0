package dev.evvono.effectshop.gui;

import java.util.List;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A shop page. The page is the holder of its own inventory, which is how MenuListener tells a
 * click on a shop page from a click anywhere else.
 */
public abstract class Menu implements InventoryHolder {

    private static final LegacyComponentSerializer SERIALIZER = LegacyComponentSerializer.legacyAmpersand();

    protected final Inventory inventory;

    /**
     * title is legacy '&' text, size a multiple of 9.
     */
    protected Menu(String title, int size) {
        this.inventory = Bukkit.createInventory(this, size, SERIALIZER.deserialize(title));
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Gives the item a legacy '&' name and lore. An empty string stays an empty line.
     */
    protected ItemStack createItem(ItemStack item, String name, List<String> lore) {
        ItemMeta meta = item.getItemMeta();
        meta.displayName(SERIALIZER.deserialize(name));
        meta.lore(lore.stream().map(SERIALIZER::deserialize).toList());
        item.setItemMeta(meta);
        return item;
    }

    public abstract void open(Player player);

    public abstract void handleClick(Player player, int slot, boolean leftClick);
}
