// Stand-in for Paper's API, not Paper: only the members EffectShop and the console server call.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import io.papermc.paper.plugin.configuration.PluginMeta;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private Map<String, Object> description;
    private Path dataFolder;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * The stand-in's own: the server hands the plug-in its host, its parsed plugin.yml and its data
     * folder before enabling it.
     */
    public final void init(Server server, Map<String, Object> description, Path dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {}

    public void onDisable() {}

    public Server getServer() {
        return server;
    }

    /** Null when plugin.yml does not declare the command. */
    public PluginCommand getCommand(String name) {
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        return declared != null && declared.containsKey(name) ? commands.computeIfAbsent(name, key -> new PluginCommand()) : null;
    }

    public Logger getLogger() {
        return Logger.getLogger(String.valueOf(description.get("name")));
    }

    public PluginMeta getPluginMeta() {
        return () -> String.valueOf(description.get("version"));
    }

    /** Writes the bundled config.yml into the data folder, only when none is there. */
    public void saveDefaultConfig() {
        Path file = dataFolder.resolve("config.yml");
        if (Files.exists(file)) return;
        try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.createDirectories(dataFolder);
            Files.copy(bundled, file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reloadConfig() {
        try (Reader reader = Files.newBufferedReader(dataFolder.resolve("config.yml"), StandardCharsets.UTF_8)) {
            config = new FileConfiguration(new Yaml().<Map<?, ?>>load(reader)) {};
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        return config;
    }
}
