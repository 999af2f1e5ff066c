/*
 * Routes java.util.logging records to android.util.Log. reset replaces every handler on the root
 * logger with the one given. publish formats each loggable record, turns the logger name into a
 * short tag and maps the level to a Log priority; flush and close do nothing.
 */
package app.com.harajhafrelbatin.Socket;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Sends java.util.logging records (such as the socket.io client's) to android.util.Log.
 */
public class AndroidLoggingHandler extends Handler {

    public static void reset(Handler rootHandler) {
        Logger rootLogger = LogManager.getLogManager().getLogger("");
        for (Handler handler : rootLogger.getHandlers()) {
            rootLogger.removeHandler(handler);
        }
        rootLogger.addHandler(rootHandler);
    }

    public AndroidLoggingHandler() {
        setFormatter(new SimpleFormatter());
    }

    @Override
    public void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        String tag = record.getLoggerName();
        if (tag == null) {
            tag = "AndroidLogging";
        }
        // The tag keeps only the part after the last dot, and at most 23 characters of it. For
        // example, "io.socket.client.Manager" becomes "Manager", and a null logger name gives
        // "AndroidLogging".
        tag = tag.substring(tag.lastIndexOf('.') + 1);
        if (tag.length() > 23) {
            tag = tag.substring(0, 23);
        }
        // formatMessage only fills in the record's parameters. The thrown exception's stack trace
        // is appended separately below.
        String message = getFormatter().formatMessage(record);
        if (record.getThrown() != null) {
            message += "\n" + Log.getStackTraceString(record.getThrown());
        }
        Log.println(priority(record.getLevel()), tag, message);
    }

    /**
     * Levels map by threshold: SEVERE and above go to ERROR, WARNING to WARN, INFO to INFO, and
     * CONFIG, FINE and lower to DEBUG.
     */
    private static int priority(Level level) {
        int value = level.intValue();
        if (value >= Level.SEVERE.intValue()) {
            return Log.ERROR;
        } else if (value >= Level.WARNING.intValue()) {
            return Log.WARN;
        } else if (value >= Level.INFO.intValue()) {
            return Log.INFO;
        }
        return Log.DEBUG;
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
