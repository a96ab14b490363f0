// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit.inventory;

public interface Inventory {

    int getSize();

    void setItem(int index, ItemStack item);

    ItemStack getItem(int index);

    InventoryHolder getHolder();
}
