// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

    /** The keys in file order; with deep, the dotted paths of every nested key too. */
    Set<String> getKeys(boolean deep);
}
