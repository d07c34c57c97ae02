package com.ssomar.score.utils.messages;

/** Stand-in for SCore's SendMessage. */
public class SendMessage {
}
