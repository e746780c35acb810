/*
 * Receives tagged info, warning and error messages; errors also carry an exception.
 */
package com.walletconnect;

public interface LogSink {
    public void logInfo(String tag, String message);

    public void logWarning(String tag, String message);

    public void logError(String tag, String message, Exception exception);
}
