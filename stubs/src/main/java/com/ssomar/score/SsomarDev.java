package com.ssomar.score;

/** Stand-in for SCore's developer messages, which are off. */
public class SsomarDev {
  public static void testMsg(String message, boolean debug) {}
}
