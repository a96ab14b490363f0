// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class PotionEffectType {

    private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();

    /**
     * Only these five effects exist here, so getByName gives null for every other name, while
     * Paper knows every vanilla effect.
     */
    public static final PotionEffectType HASTE = register("HASTE");
    public static final PotionEffectType STRENGTH = register("STRENGTH");
    public static final PotionEffectType NIGHT_VISION = register("NIGHT_VISION");
    public static final PotionEffectType FIRE_RESISTANCE = register("FIRE_RESISTANCE");
    public static final PotionEffectType INVISIBILITY = register("INVISIBILITY");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    private static PotionEffectType register(String name) {
        PotionEffectType type = new PotionEffectType(name) {};
        BY_NAME.put(name, type);
        return type;
    }

    /** Case-insensitive; null when no effect has that name. */
    public static PotionEffectType getByName(String name) {
        return BY_NAME.get(name.toUpperCase(Locale.ROOT));
    }

    public String getName() {
        return name;
    }

    public PotionEffect createEffect(int duration, int amplifier) {
        return new PotionEffect(this, duration, amplifier);
    }
}
