package dev.evvono.effectshop.gui;

import org.bukkit.entity.Player;

/**
 * Shows shop pages. Each page opens itself, so that it can write the player's balance first.
 */
public final class MenuManager {

    private MenuManager() {}

    public static void openMenu(Player player, Menu menu) {
        menu.open(player);
    }
}
