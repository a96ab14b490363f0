// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
