package org.bukkit;

import java.io.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in server start: enables the plug-in (data in plugins/), runs console lines until stop; argument: version. */
public class Start {
  public static void main(String[] args) throws Exception {
    Bukkit.setServer(new Server(args.length > 0 ? args[0] : "1.21.8"));
    PluginManager pluginManager = Bukkit.getPluginManager();
    JavaPlugin plugin = pluginManager.loadPlugin(new File("plugins"));
    pluginManager.enablePlugin(plugin);
    BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
    for (String line = console.readLine(); line != null && !line.equals("stop"); line = console.readLine()) {
      if (!line.isBlank()) Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
    }
    pluginManager.disablePlugin(plugin);
    System.exit(0);
  }
}
