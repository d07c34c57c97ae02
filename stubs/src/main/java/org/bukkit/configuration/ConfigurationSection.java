package org.bukkit.configuration;

import java.util.*;

/** Stand-in for Bukkit's ConfigurationSection: ordered keys (no dotted paths), values or sections. */
public class ConfigurationSection {
  private final Map<String, Object> values = new LinkedHashMap<>();

  public ConfigurationSection() {}
  public ConfigurationSection(Map<?, ?> values) { values.forEach((key, value) -> set(String.valueOf(key), value)); }

  /**
   * The deep flag is ignored, so only top-level keys and values come back. Bukkit with deep true
   * also gives the nested ones under dotted paths, which this stub never resolves.
   */
  public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(values.keySet()); }
  public Map<String, Object> getValues(boolean deep) { return new LinkedHashMap<>(values); }

  public boolean isSet(String path) { return values.containsKey(path); }
  public Object get(String path) { return values.get(path); }

  public void set(String path, Object value) {
    if (value == null) values.remove(path);
    else values.put(path, value instanceof Map<?, ?> map ? new ConfigurationSection(map) : value);
  }

  public String getString(String path) { return getString(path, null); }

  public String getString(String path, String def) {
    Object value = get(path);
    return value == null || value instanceof ConfigurationSection ? def : value.toString();
  }

  public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }
  public int getInt(String path, int def) { return get(path) instanceof Number value ? value.intValue() : def; }

  public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof ConfigurationSection section ? section : null; }

  protected Map<String, Object> toMap() {
    Map<String, Object> map = new LinkedHashMap<>();
    values.forEach((key, value) -> map.put(key, value instanceof ConfigurationSection section ? section.toMap() : value));
    return map;
  }
}
