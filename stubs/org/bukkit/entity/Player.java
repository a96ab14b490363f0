// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit.entity;

public interface Player extends HumanEntity {

    int getLevel();

    void setLevel(int level);
}
