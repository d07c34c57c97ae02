package org.bukkit.plugin;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import lombok.Getter;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's PluginManager: plugin.yml, commands, @EventHandler calls by priority. */
public class PluginManager {
  public record RegisteredListener(Plugin plugin, Listener listener, Method method, EventPriority priority) {}

  @Getter
  private final List<RegisteredListener> registeredListeners = new ArrayList<>();
  private final Map<String, PluginCommand> commands = new HashMap<>();

  /**
   * Reads plugin.yml from the classpath; Bukkit's loadPlugin reads the given jar.
   */
  public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
    YamlConfiguration description = new YamlConfiguration();
    try (InputStream in = PluginManager.class.getClassLoader().getResourceAsStream("plugin.yml")) {
      description.loadFromString(new String(in.readAllBytes()));
    }
    JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
    plugin.init(description.getString("name"), new File(pluginsFolder, description.getString("name")));
    ConfigurationSection section = description.getConfigurationSection("commands");
    for (String name : section.getKeys(false)) commands.put(name, new PluginCommand(name, plugin));
    return plugin;
  }

  public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }
  public void enablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(true); }

  public void disablePlugin(Plugin plugin) {
    ((JavaPlugin) plugin).setEnabled(false);
    registeredListeners.removeIf(registered -> registered.plugin() == plugin);
  }

  public void registerEvents(Listener listener, Plugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      EventHandler handler = method.getAnnotation(EventHandler.class);
      // Only public methods are scanned and ignoreCancelled is dropped, unlike Bukkit.
      if (handler != null) registeredListeners.add(new RegisteredListener(plugin, listener, method, handler.priority()));
    }
    registeredListeners.sort(Comparator.comparing(RegisteredListener::priority));
  }

  public void callEvent(Event event) {
    for (RegisteredListener registered : new ArrayList<>(registeredListeners)) {
      if (!registered.method().getParameterTypes()[0].isInstance(event)) continue;
      try {
        registered.method().invoke(registered.listener(), event);
      } catch (ReflectiveOperationException e) {
        // Bukkit logs a failing handler and goes on; this throws.
        throw new IllegalStateException(e.getCause());
      }
    }
  }
}
