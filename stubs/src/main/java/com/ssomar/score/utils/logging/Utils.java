package com.ssomar.score.utils.logging;

/** Stand-in for SCore's console output. */
public class Utils {
  public static void sendConsoleMsg(String message) { System.out.println(message); }
}
