package com.ssomar.score.configs.messages;

import com.ssomar.score.splugin.SPlugin;
import java.util.*;

/** Stand-in for SCore's MessageMain: each message's text is its default. */
public class MessageMain {
  private static final MessageMain instance = new MessageMain();
  private final Map<MessageInterface, String> messages = new HashMap<>();

  public static MessageMain getInstance() { return instance; }

  public void loadMessagesOf(SPlugin plugin, List<MessageInterface> values) {
    values.forEach(message -> messages.put(message, message.getDefaultValue()));
  }

  /**
   * Ignores the plugin; unlike SCore, no configured text ever overrides the default.
   */
  public String getMessage(SPlugin plugin, MessageInterface message) { return messages.get(message); }
}
