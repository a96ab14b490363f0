// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;

public interface ItemMeta {

    Component displayName();

    void displayName(Component displayName);

    /** A copy that the caller may change, or null when the item has no lore. */
    List<Component> lore();

    void lore(List<? extends Component> lore);
}
