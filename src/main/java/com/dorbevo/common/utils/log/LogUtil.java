/*
 * Wraps android.util.Log with overloads that choose the tag in different ways: from the calling
 * class found on the stack, from an object's simple class name, or from an explicit tag. Some
 * overloads split long text into 1000-character pieces, and others join several values into one
 * line. Each overload checks isDebug and its null rules first, returns -1 when it skips logging,
 * and otherwise returns the value from Log or 1 from separateLog. Java overload resolution picks
 * the path: d("x") takes the String form, d("tag", "msg") the splitting form, and d(someView,
 * "msg") the class-name form.
 */
package com.dorbevo.common.utils.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class LogUtil {
    private LogUtil() {

    }

    /**
     * Returns the simple name of the class that called a public overload, so
     * com.example.MainActivity becomes MainActivity. The fixed index 4 counts the stack-trace
     * frames, this method and exactly one public overload above the caller. Putting another
     * LogUtil method in between would tag the log with the wrong class.
     */
    private static String getRunClassName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        String className = sts[4].getClassName();
        className = className.substring(className.lastIndexOf('.') + 1);
        return className;
    }

    /**
     * The tag comes from the caller's class; a null message is skipped and -1 is returned.
     */
    public static int v(String message) {
        return isDebug() && message != null ? Log.v(getRunClassName(), message) : -1;
    }

    public static int d(String message) {
        return isDebug() && message != null ? Log.d(getRunClassName(), message) : -1;
    }

    public static int i(String message) {
        return isDebug() && message != null ? Log.i(getRunClassName(), message) : -1;
    }

    public static int w(String message) {
        return isDebug() && message != null ? Log.w(getRunClassName(), message) : -1;
    }

    public static int e(String message) {
        return isDebug() && message != null ? Log.e(getRunClassName(), message) : -1;
    }

    /**
     * The Object forms log obj.toString() under the caller's class name, and a null object is
     * skipped rather than printed as "null".
     */
    public static int v(Object obj) {
        return isDebug() && obj != null ? Log.v(getRunClassName(), obj.toString()) : -1;
    }

    public static int d(Object obj) {
        return isDebug() && obj != null ? Log.d(getRunClassName(), obj.toString()) : -1;
    }

    public static int i(Object obj) {
        return isDebug() && obj != null ? Log.i(getRunClassName(), obj.toString()) : -1;
    }

    public static int w(Object obj) {
        return isDebug() && obj != null ? Log.w(getRunClassName(), obj.toString()) : -1;
    }

    public static int e(Object obj) {
        return isDebug() && obj != null ? Log.e(getRunClassName(), obj.toString()) : -1;
    }

    /**
     * The tagged String forms go through separateLog, so messages longer than 1000 characters are
     * spread over several log lines. The tag itself is not null-checked here.
     */
    public static int v(String tag, String message) {
        return isDebug() && message != null ? separateLog(message, tag, "v") : -1;
    }

    public static int d(String tag, String message) {
        return isDebug() && message != null ? separateLog(message, tag, "d") : -1;
    }

    public static int i(String tag, String message) {
        return isDebug() && message != null ? separateLog(message, tag, "i") : -1;
    }

    public static int w(String tag, String message) {
        return isDebug() && message != null ? separateLog(message, tag, "w") : -1;
    }

    public static int e(String tag, String message) {
        return isDebug() && message != null ? separateLog(message, tag, "e") : -1;
    }

    /**
     * The varargs forms join the values with getLogMessage and log them as one line without
     * splitting. Calling d(tag) with no values logs an empty string.
     */
    public static int v(String tag, Object ... message) {
        return isDebug() ? Log.v(tag, getLogMessage(message)) : -1;
    }

    public static int d(String tag, Object ... message) {
        return isDebug() ? Log.d(tag, getLogMessage(message)) : -1;
    }

    public static int i(String tag, Object ... message) {
        return isDebug() ? Log.i(tag, getLogMessage(message)) : -1;
    }

    public static int w(String tag, Object ... message) {
        return isDebug() ? Log.w(tag, getLogMessage(message)) : -1;
    }

    public static int e(String tag, Object ... message) {
        return isDebug() ? Log.e(tag, getLogMessage(message)) : -1;
    }

    /**
     * Appends each non-null value's toString followed by one space, so ("id", null, 7) becomes "id
     * 7 " with a trailing space. A null or empty array gives an empty string.
     */
    private static String getLogMessage(Object ... messages) {
        String logMessage = "";
        if (messages == null || messages.length <= 0) {
            return logMessage;
        }
        StringBuilder sb = new StringBuilder();
        for (Object object : messages) {
            if (messages != null && object != null) {
                sb.append(object.toString());
                sb.append(' ');
            }
        }
        logMessage = sb.toString();
        return logMessage;
    }

    /**
     * The Throwable forms also require a non-null tag. The throwable is not checked and goes to
     * Log unchanged.
     */
    public static int v(String tag, String message, Throwable throwable) {
        return isDebug() && message != null && tag != null ? Log.v(tag, message, throwable) : -1;
    }

    public static int d(String tag, String message, Throwable throwable) {
        return isDebug() && message != null && tag != null ? Log.d(tag, message, throwable) : -1;
    }

    public static int i(String tag, String message, Throwable throwable) {
        return isDebug() && message != null && tag != null ? Log.i(tag, message, throwable) : -1;
    }

    public static int w(String tag, String message, Throwable throwable) {
        return isDebug() && message != null && tag != null ? Log.w(tag, message, throwable) : -1;
    }

    public static int e(String tag, String message, Throwable throwable) {
        return isDebug() && message != null && tag != null ? Log.e(tag, message, throwable) : -1;
    }

    /**
     * The tag is the runtime simple class name of obj, so an anonymous class yields an empty tag.
     */
    public static int v(Object obj, String message) {
        return isDebug() && obj != null && message != null ? Log.v(obj.getClass().getSimpleName(), message) : -1;
    }

    public static int d(Object obj, String message) {
        return isDebug() && obj != null && message != null ? Log.d(obj.getClass().getSimpleName(), message) : -1;
    }

    public static int i(Object obj, String message) {
        return isDebug() && obj != null && message != null ? Log.i(obj.getClass().getSimpleName(), message) : -1;
    }

    public static int w(Object obj, String message) {
        return isDebug() && obj != null && message != null ? Log.w(obj.getClass().getSimpleName(), message) : -1;
    }

    public static int e(Object obj, String message) {
        return isDebug() && obj != null && message != null ? Log.e(obj.getClass().getSimpleName(), message) : -1;
    }

    /**
     * Wraps the message in a new Throwable and logs its stack-trace string, so the output shows
     * the message followed by the call chain that led here. No null check applies to either
     * argument.
     */
    public static int vWithMethodStack(String tag, String message) {
        return isDebug() ? Log.v(tag, Log.getStackTraceString(new Throwable(message))) : -1;
    }

    public static int dWithMethodStack(String tag, String message) {
        return isDebug() ? Log.d(tag, Log.getStackTraceString(new Throwable(message))) : -1;
    }

    public static int iWithMethodStack(String tag, String message) {
        return isDebug() ? Log.i(tag, Log.getStackTraceString(new Throwable(message))) : -1;
    }

    public static int wWithMethodStack(String tag, String message) {
        return isDebug() ? Log.w(tag, Log.getStackTraceString(new Throwable(message))) : -1;
    }

    public static int eWithMethodStack(String tag, String message) {
        return isDebug() ? Log.e(tag, Log.getStackTraceString(new Throwable(message))) : -1;
    }

    /**
     * Logs msg in consecutive 1000-character slices at the level named by type, compared
     * case-insensitively: a 2500-character message produces slices of 1000, 1000 and 500. An
     * unrecognized type logs nothing but still returns 1, and an empty message is logged once as
     * an empty line.
     */
    private static int separateLog(String msg, String tag, String type) {
        while (true) {
            if (msg.length() > 1000) {
                String subMsg = msg.substring(0, 1000);
                if (type.equalsIgnoreCase("i")) {
                    Log.i(tag, subMsg);
                } else if (type.equalsIgnoreCase("d")) {
                    Log.d(tag, subMsg);
                } else if (type.equalsIgnoreCase("e")) {
                    Log.e(tag, subMsg);
                } else if (type.equalsIgnoreCase("v")) {
                    Log.v(tag, subMsg);
                } else if (type.equalsIgnoreCase("w")) {
                    Log.w(tag, subMsg);
                }
                // Dropping the logged prefix shrinks msg by 1000 characters on each pass, which
                // ensures the loop reaches the else branch and breaks.
                msg = msg.substring(1000);
            } else {
                if (type.equalsIgnoreCase("i")) {
                    Log.i(tag, msg);
                } else if (type.equalsIgnoreCase("d")) {
                    Log.d(tag, msg);
                } else if (type.equalsIgnoreCase("e")) {
                    Log.e(tag, msg);
                } else if (type.equalsIgnoreCase("v")) {
                    Log.v(tag, msg);
                } else if (type.equalsIgnoreCase("w")) {
                    Log.w(tag, msg);
                }
                break;
            }
        }
        return 1;
    }

    /**
     * Appends logInfo and a newline to Log.txt at the root of external storage, creating the file
     * first when it is absent. FileWriter's append mode keeps earlier entries, and failures are
     * only printed.
     */
    private static void writeFile(String logInfo) {
        if (isDebug()) {
            String logPath = Environment.getExternalStorageDirectory() + File.separator + "Log.txt"; //日志文件所在路径

            File file = new File(logPath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                FileWriter writer = new FileWriter(logPath, true);
                writer.append(logInfo);
                writer.append("\n");
                writer.flush();
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true, so every debug guard in this class passes and logging depends only on the null
     * checks.
     */
    private static boolean isDebug() {
        return true;
    }

}
