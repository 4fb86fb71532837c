/*
 * Writes log lines to the console and to text files. Until install has stored a Builder, each call
 * goes to the console at INFO and nothing is written to a file. install keeps the Builder in one
 * shared field, creates the log directory and deletes old files that start with the prefix. The
 * level methods go through log, which drops lines below the configured level, can echo them to the
 * console, and adds a timestamp. In Sync mode log appends the line itself; otherwise a single
 * background writer thread appends it. append picks the file from the prefix, the day and the size
 * limit.
 */
package com.mivizo.logger.xlog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes log lines as text files under the configured log path: "prefix_yyyyMMdd.xlog" with one
 * file a day, else "prefix.xlog"; a file that reaches the maximum size continues in "_1", "_2", ….
 * Until build() has run, lines go to the console only.
 */
public final class XLogHelper {

    /**
     * Null until install runs; log reads it once into a local, so one call uses one Builder even
     * if install replaces it meanwhile.
     */
    private static volatile Builder config;
    /**
     * One thread runs Async writes in the order they were queued; as a daemon it does not hold the
     * process open.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "xlog-writer");
        t.setDaemon(true);
        return t;
    });

    private XLogHelper() {
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    static void install(Builder builder) {
        config = builder;
        File dir = new File(builder.logPath);
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (builder.maxAliveTime > 0 && files != null) {
            // maxAliveTime is in days; 24L keeps the sum in long arithmetic, so 3 days becomes
            // 259,200,000 ms with no int overflow.
            long oldest = System.currentTimeMillis() - builder.maxAliveTime * 24L * 60 * 60 * 1000;
            for (File f : files) {
                // Only files with the prefix are considered, so other files in the directory stay.
                if (f.getName().startsWith(builder.namePreFix) && f.lastModified() < oldest) {
                    f.delete();
                }
            }
        }
    }

    public static void v(String tag, String msg) {
        log(LogLevel.LEVEL_VERBOSE, "V", tag, msg);
    }

    public static void d(String tag, String msg) {
        log(LogLevel.LEVEL_DEBUG, "D", tag, msg);
    }

    public static void i(String tag, String msg) {
        log(LogLevel.LEVEL_INFO, "I", tag, msg);
    }

    public static void w(String tag, String msg) {
        log(LogLevel.LEVEL_WARNING, "W", tag, msg);
    }

    public static void e(String tag, String msg) {
        log(LogLevel.LEVEL_ERROR, "E", tag, msg);
    }

    private static void log(LogLevel level, String mark, String tag, String msg) {
        Builder c = config;
        if (c == null) {
            Log.println(Log.INFO, tag, String.valueOf(msg));
            return;
        }
        // Compares the numeric levels: with logLevel INFO (3), a DEBUG (2) line returns here.
        if (level.level < c.logLevel.level) {
            return;
        }
        if (c.consoleLogOpen) {
            Log.println(priority(level), tag, String.valueOf(msg));
        }
        // The line is built on the calling thread, so its time is when log was called, not when it
        // is written; e.g. "… I/app net: hello".
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + mark + "/" + c.tag + " " + tag + ": " + msg + "\n";
        if (c.model == LogModel.Sync) {
            append(c, line);
        } else {
            WRITER.execute(() -> append(c, line));
        }
    }

    private static int priority(LogLevel level) {
        if (level == LogLevel.LEVEL_ERROR) {
            return Log.ERROR;
        } else if (level == LogLevel.LEVEL_WARNING) {
            return Log.WARN;
        } else if (level == LogLevel.LEVEL_DEBUG) {
            return Log.DEBUG;
        } else if (level == LogLevel.LEVEL_VERBOSE) {
            return Log.VERBOSE;
        }
        return Log.INFO;
    }

    /**
     * Synchronized so that a Sync caller and the writer thread never interleave writes or pick the
     * rollover file at the same time.
     */
    private static synchronized void append(Builder c, String line) {
        String name = c.namePreFix;
        if (c.oneFileEveryday) {
            name += "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        }
        File file = new File(c.logPath, name + ".xlog");
        // A missing file has length 0 and ends the loop. With maxFileSize 0 there is no rollover;
        // if app.xlog and app_1.xlog are both full, the line goes to app_2.xlog.
        for (int part = 1; c.maxFileSize > 0 && file.length() >= c.maxFileSize; part++) {
            file = new File(c.logPath, name + "_" + part + ".xlog");
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line);
        } catch (IOException e) {
            // On failure the line is dropped and a warning goes to the console.
            Log.w("XLogHelper", "can't write " + file + ": " + e);
        }
    }
}
