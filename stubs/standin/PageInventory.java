// Stand-in for a Paper server's chest inventory, not Paper: a page of slots with its title.
package standin;

import net.kyori.adventure.text.Component;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class PageInventory implements Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final Component title;

    public PageInventory(InventoryHolder holder, int size, Component title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public Component title() {
        return title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    /** Keeps the item itself, so that a later setItemMeta on it shows in the slot. */
    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }
}
