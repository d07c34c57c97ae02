package com.ssomar.score;

/** Stand-in for SCore's developer messages: printed only when -Dscore.debug=true. */
public class SsomarDev {

    public static void testMsg(String message, boolean debug) {
        if (Boolean.getBoolean("score.debug")) System.out.println("[SCore debug] " + message);
    }
}
