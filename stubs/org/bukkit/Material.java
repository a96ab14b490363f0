// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit;

public enum Material {
    ARROW,
    DIAMOND_SWORD,
    EXPERIENCE_BOTTLE,
    GOLDEN_CARROT,
    GOLDEN_PICKAXE,
    GRAY_STAINED_GLASS_PANE,
    IRON_PICKAXE,
    IRON_SWORD,
    MAGMA_CREAM,
    NETHERITE_SWORD,
    ORANGE_STAINED_GLASS_PANE,
    POTION,
    RED_STAINED_GLASS_PANE,
    YELLOW_STAINED_GLASS_PANE
}
