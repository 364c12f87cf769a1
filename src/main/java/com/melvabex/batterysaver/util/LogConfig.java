package com.melvabex.batterysaver.util;

public final class LogConfig {

    /**
     * Starts at INFO; nothing changes it.
     */
    private static LogLevel level = LogLevel.INFO;

    public static void checkLevel() {
        int currentLevel = level.level;
        int debugLevel = LogLevel.DEBUG.level;
    }
}
