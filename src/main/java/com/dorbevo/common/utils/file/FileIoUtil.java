/*
 * Streams an OkHttp response body into path/fileName in 4 KB chunks, first creating the directory
 * if it is missing. After each chunk it logs the running byte count against the reported content
 * length. It returns true once the stream is fully copied and flushed, and false on any
 * IOException, including one thrown while closing.
 */
package com.dorbevo.common.utils.file;

import com.dorbevo.common.utils.log.DorbevoLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileIoUtil {
    public static boolean writeResponseBodyToDisk(ResponseBody body, String path, String fileName) {
        try {
            File directFile = new File(path);
            if (!directFile.exists()) {
                // If mkdirs cannot create the directory, the FileOutputStream constructor below
                // throws FileNotFoundException, which the inner catch turns into false.
                directFile.mkdirs();
            }
            File futureStudioIconFile = new File(path + File.separator + fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                // contentLength is -1 when the length is unknown; it is used only in the log line.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    DorbevoLog.d("-->> PersonPresenter FileIoUtil writeResponseBodyToDisk download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
