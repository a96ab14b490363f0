/*
 * Loads the plugin's config.yml into message strings and a map of buyable potion effects keyed by
 * their section name under effects. reload must run before any message field or getter is read; it
 * writes the default file if none exists, rereads the file from disk, then fills the messages and
 * the effects. The menus read the public message fields directly, fill them through formatMessage,
 * and use formatDuration to turn a count of seconds into text.
 */
package dev.evvono.effectshop;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.potion.PotionEffectType;

public class EffectShopConfig {

    private final EffectShopPlugin plugin;
    private FileConfiguration config;

    // Messages
    public String prefix;
    /**
     * Message templates use & colour codes and are overwritten on every reload; a missing key
     * falls back to the inline default.
     */
    public String notEnoughLevels;
    public String effectBought;
    public String noPermission;
    public String onlyPlayers;

    // Effects data
    private final Map<String, EffectConfig> effects = new HashMap<>();

    public EffectShopConfig(EffectShopPlugin plugin) {
        this.plugin = plugin;
    }

    public void reload() {
        plugin.saveDefaultConfig();
        plugin.reloadConfig();
        this.config = plugin.getConfig();

        loadMessages();
        loadEffects();
    }

    private void loadMessages() {
        prefix = config.getString("messages.prefix", "&6&l[EffectShop] ");
        notEnoughLevels = config.getString("messages.not-enough-levels", "&cYou need &a%cost% levels &cfor %name%! &7(You have %levels%)");
        effectBought = config.getString("messages.effect-bought", "&a%name% &7activated for &f%duration%&7!");
        noPermission = config.getString("messages.no-permission", "&cYou do not have permission to use this.");
        onlyPlayers = config.getString("messages.only-players", "&cOnly players can use this.");
    }

    private void loadEffects() {
        // Cleared first so that entries deleted from the file disappear on reload instead of
        // lingering from the last load.
        effects.clear();

        if (config.contains("effects")) {
            for (String key : config.getConfigurationSection("effects").getKeys(false)) {
                String path = "effects." + key + ".";

                // Without an explicit type the section key is upper-cased, so a key named speed
                // looks up SPEED.
                String type = config.getString(path + "type", key.toUpperCase());
                // Duration is in seconds; the menus multiply it by 20 to get ticks.
                int duration = config.getInt(path + "duration", 600);
                int amplifier = config.getInt(path + "amplifier", 0);
                int cost = config.getInt(path + "cost", 10);
                String display = config.getString(path + "display", "Effect");

                PotionEffectType effectType = PotionEffectType.getByName(type);
                // getByName returns null for an unknown name, so that entry is logged and skipped,
                // and getEffect later returns null for its key.
                if (effectType != null) {
                    effects.put(key, new EffectConfig(effectType, duration, amplifier, cost, display));
                } else {
                    plugin.getLogger().warning("Unknown PotionEffectType: " + type);
                }
            }
        }
    }

    public EffectConfig getEffect(String name) {
        return effects.get(name);
    }

    public boolean hasEffect(String name) {
        return effects.containsKey(name);
    }

    /**
     * Counts whole minutes with truncation. For example, 1200 gives 20 minutes, and 86400 gives
     * 1440 minutes and so 24 hours. 5400 gives 90 minutes, which becomes 1 hours because the
     * leftover 30 minutes are dropped.
     */
    public String formatDuration(int durationSeconds) {
        int minutes = durationSeconds / 60;

        if (minutes >= 60) {
            int hours = minutes / 60;
            return hours + " hours";
        } else {
            return minutes + " minutes";
        }
    }

    /**
     * Placeholders alternate between a token and its replacement, and every occurrence of each
     * token is replaced in turn. An odd count puts the last token's replacement index out of
     * range.
     */
    public String formatMessage(String template, String... placeholders) {
        String result = template;
        for (int i = 0; i < placeholders.length; i += 2) {
            result = result.replace(placeholders[i], placeholders[i + 1]);
        }
        return result;
    }

    /**
     * One effect entry: duration in seconds, a zero-based amplifier, a cost in experience levels,
     * and display text used as %name% in messages.
     */
    public record EffectConfig(PotionEffectType effect, int duration, int amplifier, int cost, String display) {}
}
