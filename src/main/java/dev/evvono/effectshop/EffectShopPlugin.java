/*
 * Bukkit entry point. On enable it loads EffectShopConfig and registers the menu click listener.
 * It also binds /eshop so that a player gets a fresh EffectShopMenu and any other sender gets the
 * only-players message.
 */
package dev.evvono.effectshop;

import dev.evvono.effectshop.gui.EffectShopMenu;
import dev.evvono.effectshop.gui.MenuListener;
import dev.evvono.effectshop.gui.MenuManager;

import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class EffectShopPlugin extends JavaPlugin {

    private static EffectShopPlugin instance;
    private EffectShopConfig effectShopConfig;

    @Override
    public void onEnable() {
        // Set before anything else because EffectShopMenu and the submenus fetch the plugin
        // through getInstance.
        instance = this;

        // Initialize config
        effectShopConfig = new EffectShopConfig(this);
        // The messages must be loaded before the command executor can send onlyPlayers.
        effectShopConfig.reload();

        // Register listeners
        getServer().getPluginManager().registerEvents(new MenuListener(), this);

        // Register command
        PluginCommand cmd = getCommand("eshop");

        // getCommand returns null when eshop is not declared in the plugin descriptor, and the
        // command is then left unbound.
        if (cmd != null) {
            cmd.setExecutor((sender, command, label, args) -> {
                if (sender instanceof Player player) {
                    MenuManager.openMenu(player, new EffectShopMenu());
                    return true;
                }
                sender.sendMessage(LegacyComponentSerializer.legacyAmpersand().deserialize(effectShopConfig.onlyPlayers));
                // Returning true in both branches keeps Bukkit from printing the usage text;
                // arguments are ignored.
                return true;
            });
        }

        getLogger().info("EffectShop v" + getPluginMeta().getVersion() + " enabled");
    }

    public EffectShopConfig getEffectShopConfig() {
        return effectShopConfig;
    }

    @Override
    public void onDisable() {
        // Cleared so that getInstance returns null once the plugin is disabled.
        instance = null;
        getLogger().info("EffectShop disabled");
    }

    public static EffectShopPlugin getInstance() {
        return instance;
    }
}
