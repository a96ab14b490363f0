// Stand-in for a Paper server, not Paper: loads the plug-in from plugin.yml as Paper does, then
// takes players, their commands and clicks from standard input and prints what each player sees.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {

    private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.legacyAmpersand();

    private final Path pluginsFolder;
    private final PrintStream out;
    private final Map<String, ConsolePlayer> players = new HashMap<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(Component message) {
            out.println("[CONSOLE] " + LEGACY.serialize(message));
        }
    };
    private JavaPlugin plugin;

    public ConsoleServer(Path pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(Path.of("plugins"), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                System.out.println("Cannot run '" + line + "': " + e);
            }
        }
        server.stop();
    }

    /** Reads plugin.yml from the class path, creates the main class and enables it. */
    public void start() throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        Logger logger = Logger.getLogger(name);
        logger.setUseParentHandlers(false);
        Arrays.stream(logger.getHandlers()).forEach(logger::removeHandler);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
            }

            @Override
            public void flush() {}

            @Override
            public void close() {}
        });
        plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
        plugin.init(this, description, pluginsFolder.resolve(name));
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    /** One console line: join NAME LEVEL, NAME /COMMAND…, /COMMAND…, NAME click SLOT, NAME right-click SLOT. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join")) {
            players.put(words[1], new ConsolePlayer(words[1], Integer.parseInt(words[2])));
            out.println("[" + words[1] + "] joins with " + words[2] + " levels");
        } else if (words[0].startsWith("/")) {
            dispatch(console, words);
        } else if (!players.containsKey(words[0])) {
            out.println("No player " + words[0]);
        } else if (words[1].startsWith("/")) {
            dispatch(players.get(words[0]), Arrays.copyOfRange(words, 1, words.length));
        } else {
            click(players.get(words[0]), Integer.parseInt(words[2]), words[1].equals("click"));
        }
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    private void dispatch(CommandSender sender, String[] words) {
        String label = words[0].substring(1);
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage(Component.text("Unknown command"));
        } else {
            // The boolean that onCommand returns is dropped; Bukkit sends the command's usage from
            // plugin.yml to the sender when it is false.
            command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** As on a real server, an item that no listener keeps in place is taken out of its slot. */
    private void click(ConsolePlayer player, int slot, boolean leftClick) {
        Inventory page = player.page;
        if (page == null) {
            player.print("has no page open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(player, page, slot, leftClick);
        callEvent(event);
        if (!event.isCancelled() && slot >= 0 && slot < page.getSize() && page.getItem(slot) != null) {
            player.print("takes " + page.getItem(slot).getType() + " out of slot " + slot);
            page.setItem(slot, null);
        }
    }

    private void callEvent(Object event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    // A handler that throws stops the remaining handlers and the error reaches the
                    // caller, whereas Bukkit logs the error and goes on to the next handler.
                    throw new IllegalStateException("Could not pass event to " + handler.getKey(), e);
                }
            }
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // getMethods finds only public methods, whereas Bukkit also registers the listener
            // class's own non-public handlers.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(Map.entry(listener, method));
            }
        }
    }

    private final class ConsolePlayer implements Player {

        private final String name;
        private int level;
        private PageInventory page;

        ConsolePlayer(String name, int level) {
            this.name = name;
            this.level = level;
        }

        void print(String text) {
            out.println("[" + name + "] " + text);
        }

        @Override
        public void sendMessage(Component message) {
            print(LEGACY.serialize(message));
        }

        @Override
        public InventoryView openInventory(Inventory inventory) {
            page = (PageInventory) inventory;
            print("opens page " + LEGACY.serialize(page.title()));
            for (int slot = 0; slot < page.getSize(); slot++) {
                ItemStack item = page.getItem(slot);
                if (item != null) {
                    print("  slot " + slot + ": " + describe(item));
                }
            }
            return getOpenInventory();
        }

        @Override
        public InventoryView getOpenInventory() {
            // Before any page opens, this view's top inventory is null; in Paper a player always
            // has an open view, even with no container open.
            return () -> page;
        }

        @Override
        public boolean addPotionEffect(PotionEffect effect) {
            print("gets " + effect.getType().getName() + " amplifier " + effect.getAmplifier() + " for " + effect.getDuration() + " ticks");
            // Nothing is stored and true is always returned; in Paper the effect stays on the
            // player until it runs out.
            return true;
        }

        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public void setLevel(int level) {
            print("level " + this.level + " -> " + level);
            this.level = level;
        }
    }

    private static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        String text = item.getType() + (meta.displayName() == null ? "" : " \"" + LEGACY.serialize(meta.displayName()) + "\"");
        List<Component> lore = meta.lore();
        return lore == null ? text : text + " " + lore.stream().map(LEGACY::serialize).collect(Collectors.joining(" | ", "[", "]"));
    }
}
