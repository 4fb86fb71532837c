/*
 * Reads a whole text file, either from a file-system path or from the app's assets, into a String.
 * Both readers open a stream and hand it to streamToString, which drains it in 4 KB chunks. Every
 * failure is printed and turns into an empty string rather than an exception, so callers cannot
 * tell an empty file from a missing or unreadable one.
 */
package com.dorbevo.common.utils.json;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class JsonUtil {
    public static String convertJsonFile(String filePath) {
        String jsonText = "";

        try {
            File file = new File(filePath);
            // Directories and missing paths return an empty string before any stream is opened.
            if (!file.exists() || !file.isFile()) {
                return "";
            }
            InputStream is = new FileInputStream(file);
            jsonText = streamToString(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonText;
    }

    public static String convertJsonFileFromAssert(Context context, String filePath) {
        String jsonText = "";

        try {
            InputStream is = context.getResources().getAssets().open(filePath);
            jsonText = streamToString(is);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonText;
    }

    public static String streamToString(InputStream is) {
        String jsonText = "";

        if (is == null) {
            return jsonText;
        }

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded with the platform default charset only after the whole stream
            // has been buffered; the stream is closed after a full read.
            jsonText = new String(out.toByteArray());
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonText;
    }
}
