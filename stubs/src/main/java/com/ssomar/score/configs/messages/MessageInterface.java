package com.ssomar.score.configs.messages;

import java.util.List;

/** Stand-in for SCore's MessageInterface: a message of a plug-in with its default text. */
public interface MessageInterface {
  String getDefaultValue();

  static List<MessageInterface> getMessagesEnum(MessageInterface[] values) { return List.of(values); }
}
