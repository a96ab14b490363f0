// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit.configuration.file;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

/** The values read from a YAML file, looked up by dotted paths such as "effects.night-vision.cost". */
public abstract class FileConfiguration implements ConfigurationSection {

    private final Map<?, ?> values;

    protected FileConfiguration(Map<?, ?> values) {
        this.values = values == null ? Map.of() : values;
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map<?, ?> map)) return null;
            value = map.get(key);
        }
        return value;
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public int getInt(String path, int def) {
        return get(path) instanceof Number number ? number.intValue() : def;
    }

    /**
     * Reads only the loaded file; Bukkit's plug-in config also has the bundled config.yml as
     * defaults, so there a key missing from the file still counts as present.
     */
    public boolean contains(String path) {
        return get(path) != null;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> map ? new FileConfiguration(map) {} : null;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        values.forEach((key, value) -> {
            keys.add(key.toString());
            if (deep && value instanceof Map<?, ?> map) {
                new FileConfiguration(map) {}.getKeys(true).forEach(child -> keys.add(key + "." + child));
            }
        });
        return keys;
    }
}
