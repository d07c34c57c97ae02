package com.ssomar.score;

import org.bukkit.Bukkit;

/** Stand-in for SCore's main class: version checks; its scheduler hook runs tasks at once. */
public class SCore {
  public static final SchedulerHook schedulerHook = new SchedulerHook();

  public static boolean is1v19Plus() { return isVersionAtLeast(19, 0); }
  public static boolean is1v21v7Plus() { return isVersionAtLeast(21, 7); }

  public static boolean isPaperOrFork() {
    try {
      Class.forName("com.destroystokyo.paper.event.player.PlayerRecipeBookClickEvent");
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  private static boolean isVersionAtLeast(int minor, int patch) {
    String[] version = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
    int serverMinor = Integer.parseInt(version[1]);
    return serverMinor > minor || serverMinor == minor && version.length > 2 && Integer.parseInt(version[2]) >= patch;
  }

  public static class SchedulerHook {
    /**
     * Runs the task at once on the calling thread, ignoring delay and entity; SCore schedules it
     * instead.
     */
    public void runEntityTask(Runnable run, Runnable retired, Object entity, long delay) { run.run(); }
  }
}
