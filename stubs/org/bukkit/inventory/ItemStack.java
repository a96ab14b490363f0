// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private Meta meta = new Meta(null, null);

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /** A copy: changes show on the item only once they are set back with setItemMeta. */
    public ItemMeta getItemMeta() {
        return new Meta(meta.name, meta.lore);
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = new Meta(itemMeta.displayName(), itemMeta.lore());
        return true;
    }

    private static final class Meta implements ItemMeta {

        private Component name;
        private List<Component> lore;

        Meta(Component name, List<? extends Component> lore) {
            this.name = name;
            lore(lore);
        }

        @Override
        public Component displayName() {
            return name;
        }

        @Override
        public void displayName(Component displayName) {
            name = displayName;
        }

        @Override
        public List<Component> lore() {
            return lore == null ? null : new ArrayList<>(lore);
        }

        @Override
        public void lore(List<? extends Component> lore) {
            this.lore = lore == null ? null : new ArrayList<>(lore);
        }
    }
}
