/*
 * Packs the contents of a folder into a zip file. Sub folders are walked recursively, so each
 * file's entry path is relative to the source folder. compressFile opens the archive and lists the
 * top level. add recurses into directories and copies each file's bytes into its own entry.
 */
package com.dorbevo.common.utils.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives.
 */
public class ZipUtil {

    /**
     * Zips the files of srcFolder (sub folders included) into destFolder/zipName.zip.
     */
    public static void compressFile(String srcFolder, String zipName, String destFolder) throws IOException {
        File src = new File(srcFolder);
        File zip = new File(destFolder, zipName + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // listFiles gives null when srcFolder is missing or is not a directory; then nothing
            // is added.
            File[] files = src.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Entry names start below the source folder, so its own name is not in the
                    // archive: src/a/b.txt becomes entry a/b.txt.
                    add(out, file, file.getName());
                }
            }
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        // Directories get no entry of their own, so an empty folder leaves nothing in the zip.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file, which the > 0 test turns into the loop's end.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        out.closeEntry();
    }
}
