package vayk.executablecrafting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.function.Executable;

/**
 * Runs the plug-in once on the stand-in server. Each test starts with no recipe or group file, the
 * default config.yml and a new player, Steve.
 */
public abstract class PluginTest {

    protected static Server server;
    protected static ExecutableCrafting main;
    protected static World world = new World("world");
    protected Player player;

    @BeforeAll
    static void start() throws Exception {
        if (main != null) return;
        Bukkit.setServer(server = new Server("1.21.8"));
        main = (ExecutableCrafting) server.getPluginManager().loadPlugin(Files.createTempDirectory("plugins").toFile());
        server.getPluginManager().enablePlugin(main);
    }

    @BeforeEach
    void clean() throws Exception {
        for (String folder : new String[]{"recipes", "recipeGroups"}) {
            File[] files = new File(main.getDataFolder(), folder).listFiles();
            if (files != null) for (File file : files) file.delete();
        }
        main.saveResource("config.yml", true);
        server.getOnlinePlayers().clear();
        server.getDispatchedCommands().clear();
        server.getOnlinePlayers().add(player = new Player("Steve", new Location(world, 0, 64, 0)));
    }

    protected static void write(String folder, String id, String yaml) throws Exception {
        new File(main.getDataFolder(), folder).mkdirs();
        Files.writeString(new File(main.getDataFolder(), folder + "/" + id + ".yml").toPath(), yaml);
    }

    /** Runs ec reload at the console, and forgets it among the dispatched commands. */
    protected static void reload() {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ec reload");
        server.getDispatchedCommands().clear();
    }

    /** Disables and enables the plug-in, then reloads so that nothing is loaded twice. */
    protected static void restart() {
        server.getPluginManager().disablePlugin(main);
        server.getPluginManager().enablePlugin(main);
        reload();
    }

    protected static <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    protected InventoryClickEvent click(int rawSlot, boolean shift) {
        return call(new InventoryClickEvent(player.getOpenInventory(), rawSlot, shift));
    }

    protected static ItemStack item(Material material, int amount) {
        return new ItemStack(material, amount);
    }

    protected int count(Material material) {
        return Arrays.stream(player.getInventory().getContents()).filter(item -> item != null && item.getType() == material).mapToInt(ItemStack::getAmount).sum();
    }

    protected static String console(Executable run) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            run.execute();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }
}
