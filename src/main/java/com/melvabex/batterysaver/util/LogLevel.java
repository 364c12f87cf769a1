package com.melvabex.batterysaver.util;

/**
 * Log levels, DEBUG below INFO, with the values of android.util.Log.
 */
public enum LogLevel {
    DEBUG(3),
    INFO(4);

    final int level;

    LogLevel(int level) {
        this.level = level;
    }
}
