// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;

public interface HumanEntity extends CommandSender {

    InventoryView openInventory(Inventory inventory);

    InventoryView getOpenInventory();

    boolean addPotionEffect(PotionEffect effect);
}
