// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);
}
