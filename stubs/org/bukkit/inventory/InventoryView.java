// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit.inventory;

public interface InventoryView {

    Inventory getTopInventory();
}
