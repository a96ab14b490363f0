package dev.evvono.effectshop.gui;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Hands clicks on a shop page to that page. Clicks in other inventories are left alone.
 */
public class MenuListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof Menu menu)) return;

        // Cancelled first so that no item leaves the page, whatever the page does with the click.
        event.setCancelled(true);
        if (event.getWhoClicked() instanceof Player player) {
            menu.handleClick(player, event.getRawSlot(), event.isLeftClick());
        }
    }
}
