// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();
}
