// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit;

import net.kyori.adventure.text.Component;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import standin.PageInventory;

public final class Bukkit {

    private Bukkit() {}

    public static Inventory createInventory(InventoryHolder owner, int size, Component title) {
        return new PageInventory(owner, size, title);
    }
}
