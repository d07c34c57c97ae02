package com.ssomar.score.configs.messages;

import com.ssomar.score.splugin.SPlugin;
import java.util.*;

/** Stand-in for SCore's MessageMain: the texts of each plug-in's messages, by plug-in. */
public class MessageMain {

    private static final MessageMain instance = new MessageMain();
    private final Map<SPlugin, Map<MessageInterface, String>> messages = new HashMap<>();

    public static MessageMain getInstance() {
        return instance;
    }

    public void loadMessagesOf(SPlugin plugin, List<MessageInterface> values) {
        Map<MessageInterface, String> texts = new HashMap<>();
        values.forEach(message -> texts.put(message, message.getDefaultValue()));
        messages.put(plugin, texts);
    }

    public String getMessage(SPlugin plugin, MessageInterface message) {
        return messages.get(plugin).get(message);
    }
}
