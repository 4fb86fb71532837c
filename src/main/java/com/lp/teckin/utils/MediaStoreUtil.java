/*
 * Publishes existing local image and video files into the Android MediaStore, lists the entries
 * under a relative folder, and deletes them. The image and video entry points check the MIME type
 * against JPEG, PNG or MP4. They then build a relative path under the standard Pictures or Movies
 * directory and pass it to createMediaStoreFile, which inserts a row and then streams the file's
 * bytes into it. getExternalContentUriByMediaType maps a MIME type to the images or video
 * collection, for both insert and query. Deletion reports its result through
 * DeleteStoreFileListener, and can hand back an IntentSender when the system requires user
 * consent.
 */
package com.lp.teckin.utils;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.time.DateTimeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreUtil {

    public static final String MEDIA_TYPE_IMAGE_JPEG = "image/jpeg";
    public static final String MEDIA_TYPE_IMAGE_PNG = "image/png";
    public static final String MEDIA_TYPE_VIDEO_MP4 = "video/mp4";

    /**
     * Used as the subfolder whenever a caller passes an empty dirSubFolder, so images land under
     * "Pictures/Victure" and videos under "Movies/Victure".
     */
    public static final String DEFAULT_RELATIVE_SUB_FOLDER = "Victure";

    /**
     * Selectors for checkSupportMediaType; any other value makes it return false.
     */
    private static final int CHECK_IMAGE_TYPE = 1;
    private static final int CHECK_VIDEO_TYPE = 2;

    /**
     * Status is 1 when the resolver delete call returned and 2 when input was missing or the call
     * threw. deleteRow is the resolver's count, and is always 0 with status 2. The IntentSender is
     * non-null only when a RecoverableSecurityException carried an action.
     */
    public interface DeleteStoreFileListener {
        void onDeleteStoreFile(int status, int deleteRow, IntentSender mediaStoreIntentSender);
    }

    public static void createMediaStoreFileForImage(Context context, String filePath, String dirSubFolder, String displayName, String description, String mediaType, String title) {
        // An empty or unsupported MIME type yields false, so nothing is written and nothing is
        // reported to the caller.
        boolean isSupportMediaType = checkSupportMediaType(CHECK_IMAGE_TYPE, mediaType);
        if (isSupportMediaType) {
            String realDirSubFolder = TextUtils.isEmpty(dirSubFolder) ? DEFAULT_RELATIVE_SUB_FOLDER : dirSubFolder;
            String realMediaType = TextUtils.isEmpty(mediaType) ? MEDIA_TYPE_IMAGE_JPEG : mediaType;
            // For example, a null dirSubFolder gives "Pictures" + "/" + "Victure", which becomes
            // the RELATIVE_PATH of the new row.
            String dirFolder = Environment.DIRECTORY_PICTURES + File.separator + realDirSubFolder;
            createMediaStoreFile(context, filePath, dirFolder, displayName, description, realMediaType, title);
        }
    }

    public static void createMediaStoreFileForVideo(Context context, String filePath, String dirSubFolder, String displayName, String description, String mediaType, String title) {
        boolean isSupportMediaType = checkSupportMediaType(CHECK_VIDEO_TYPE, mediaType);
        if (isSupportMediaType) {
            String realDirSubFolder = TextUtils.isEmpty(dirSubFolder) ? DEFAULT_RELATIVE_SUB_FOLDER : dirSubFolder;
            // Same path rule as for images, but rooted at the Movies directory.
            String dirFolder = Environment.DIRECTORY_MOVIES + File.separator + realDirSubFolder;
            createMediaStoreFile(context, filePath, dirFolder, displayName, description, mediaType, title);
        }
    }

    /**
     * Returns silently when the path, folder or type is empty, or when the source file does not
     * exist. RELATIVE_PATH is a MediaStore column from API 29, so the resolver must accept it.
     */
    public static void createMediaStoreFile(Context context, String filePath, String dirFolder, String displayName, String description, String mediaType, String title) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(dirFolder) || TextUtils.isEmpty(mediaType)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // Falls back to the source file's own name, for example "/sdcard/a/b.jpg" gives "b.jpg".
        String realDisplayName = TextUtils.isEmpty(displayName) ? file.getName() : displayName;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dirFolder);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mediaType);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, realDisplayName);

        if (!TextUtils.isEmpty(description)) {
            // Stored under the literal column name "description" rather than a MediaColumns
            // constant.
            values.put("description", description);
        }
        if (!TextUtils.isEmpty(title)) {
            values.put(MediaStore.MediaColumns.TITLE, title);
        }

        // Only JPEG, PNG and MP4 map to a collection; anything else returns before a row is
        // inserted.
        Uri externalContentUri = getExternalContentUriByMediaType(mediaType);
        if (externalContentUri == null) {
            return;
        }

        ContentResolver resolver = context.getContentResolver();
        // insert may return null; then no output stream is opened and the copy loop is skipped, so
        // nothing is written.
        Uri uri = resolver.insert(externalContentUri, values);
        FileInputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(file);
            if (uri != null) {
                output = resolver.openOutputStream(uri);
            }
            if (output != null) {
                // Copies in 4096-byte chunks until read returns -1 at end of file.
                byte[] buf = new byte[4096];
                int len;
                while ((len = input.read(buf)) != -1) {
                    output.write(buf, 0, len);
                }
            }
        } catch (IOException e) {
            DorbevoLog.printStackTrace(e);
            // On a read or write failure, the inserted row is removed so no empty or partial entry
            // is left in the collection.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
        } finally {
            // Close errors are only logged; they never reach the caller.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                DorbevoLog.printStackTrace(e);
            }
        }
    }

    /**
     * Returns null when context is null or mediaType is empty, and an empty list when the type
     * maps to no collection. Otherwise it returns rows whose RELATIVE_PATH contains dirFolder,
     * newest first. A query error is logged and the rows collected so far are returned.
     */
    public static List<StoreFileInfo> getMediaStoreFile(Context context, String dirFolder, String mediaType) {
        if (context == null || TextUtils.isEmpty(mediaType)) {
            return null;
        }

        List<StoreFileInfo> openFileInfoList = new ArrayList<>();

        // 查询列
        ArrayList<String> columnArrayList = new ArrayList<>();
        columnArrayList.add(MediaStore.MediaColumns._ID);
        columnArrayList.add(MediaStore.MediaColumns.DISPLAY_NAME);
        columnArrayList.add(MediaStore.MediaColumns.SIZE);
        columnArrayList.add(MediaStore.MediaColumns.RELATIVE_PATH);
        columnArrayList.add(MediaStore.MediaColumns.DATE_ADDED);
        columnArrayList.add(MediaStore.MediaColumns.DATA);

        // The projection array is sized to the column count so that toArray can fill it in place.
        int arrayCount = CollectionUtil.size(columnArrayList);
        String[] arrColumn = null;
        if (arrayCount > 0) {
            arrColumn = new String[arrayCount];
        }
        String[] arrProjection = toArray(columnArrayList, arrColumn);

        // 查询条件
        StringBuilder selection = new StringBuilder();
        selection.append(MediaStore.MediaColumns.RELATIVE_PATH).append(" LIKE ?");
        // Wrapping the folder in % makes the LIKE a substring match; for example "Victure" matches
        // "Pictures/Victure/".
        String[] selectionArgs = new String[]{"%" + dirFolder + "%"};

        Uri externalContentUri = getExternalContentUriByMediaType(mediaType);
        if (externalContentUri == null) {
            return openFileInfoList;
        }

        try {
            String sortOrder = MediaStore.MediaColumns.DATE_ADDED + " DESC";
            Cursor cursor = context.getContentResolver().query(externalContentUri, arrProjection, selection.toString(), selectionArgs, sortOrder);
            if (cursor != null) {
                // getColumnIndexOrThrow throws if a column is absent; the catch below then returns
                // whatever list was built.
                int IDColumnCloumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                int displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);
                int relativePathColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH);
                int dateAddColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED);
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

                while (cursor.moveToNext()) {
                    long id = cursor.getLong(IDColumnCloumn);
                    String displayName = cursor.getString(displayNameColumn);
                    int size = cursor.getInt(sizeColumn);
                    String relativePath = cursor.getString(relativePathColumn);
                    long dataAddTime = cursor.getLong(dateAddColumn);
                    String data = cursor.getString(dataColumn);

                    // Builds the per-row URI by appending the id to the collection URI, for
                    // example id 42 gives ".../42". deleteMediaStoreFile later targets this URI.
                    Uri foundContentUri = ContentUris.withAppendedId(externalContentUri, id);

                    // DATE_ADDED holds seconds, so it is scaled to milliseconds; for example 1700
                    // becomes 1700000.
                    long dataAddMillisecond = dataAddTime * 1000;

                    StoreFileInfo fileInfo = new StoreFileInfo();
                    fileInfo.setId(id);
                    fileInfo.setDisplayName(displayName);
                    fileInfo.setSize(size);
                    fileInfo.setRelativePath(relativePath);
                    fileInfo.setDataAddTime(dataAddMillisecond);
                    fileInfo.setData(data);
                    fileInfo.setContentUri(foundContentUri);

                    openFileInfoList.add(fileInfo);

                    DorbevoLog.d("-->> debug MediaStoreUtil getMediaStoreFile: id=" + id +
                            " displayName=" + displayName +
                            " size=" + size +
                            " relativePath=" + relativePath +
                            " " + DateTimeUtil.formatDate(context, dataAddMillisecond, "yyyy-MM-dd HH:mm:ss") +
                            " data=" + data);
                }
                cursor.close();
            }
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }

        return openFileInfoList;
    }

    /**
     * Missing arguments report status 2 with 0 rows and no IntentSender, without touching the
     * resolver.
     */
    public static void deleteMediaStoreFile(Context context, StoreFileInfo file, DeleteStoreFileListener listener) {
        if (context == null || file == null || file.getContentUri() == null) {
            if (listener != null) {
                listener.onDeleteStoreFile(2, 0, null);
            }
            return;
        }

        try {
            // The selection restricts the delete to the same id that is already appended to the
            // URI.
            String selection = MediaStore.MediaColumns._ID + " = " + file.getId();
            int deleteRow = context.getContentResolver().delete(file.getContentUri(), selection, null); // 0 for not delete, 1 for delete one file
            DorbevoLog.d("-->> debug MediaStoreUtil deleteMediaStoreFile: result=" + deleteRow);
            if (listener != null) {
                listener.onDeleteStoreFile(1, deleteRow, null);
            }
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
            IntentSender mediaStoreIntentSender = null;
            // On Android Q and later, this exception is raised when the app does not own the item.
            // Its user action's IntentSender is passed to the listener so the caller can ask for
            // consent; it stays null when there is no action or intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                RecoverableSecurityException securityException
                        = (RecoverableSecurityException) e;
                mediaStoreIntentSender = (securityException.getUserAction() == null || securityException.getUserAction().getActionIntent() == null) ? null :
                        securityException.getUserAction().getActionIntent().getIntentSender();
            }
            if (listener != null) {
                listener.onDeleteStoreFile(2, 0, mediaStoreIntentSender);
            }
        }

    }

    public static void openMediaStoreFile(Context context) {

    }

    /**
     * Returns null when the list is empty or the target array is null or zero-length. Otherwise
     * ArrayList.toArray fills ts, which is large enough here.
     */
    public static <T> T[] toArray(ArrayList<T> a, final T[] ts) {
        if (CollectionUtil.isEmpty(a) || ts == null || ts.length == 0) {
            return null;
        }
        return a.toArray(ts);
    }

    /**
     * The match is case-insensitive; any type other than JPEG, PNG or MP4 yields null, which
     * callers treat as unsupported.
     */
    public static Uri getExternalContentUriByMediaType(String mediaType) {
        Uri contentUri = null;
        if (MEDIA_TYPE_IMAGE_JPEG.equalsIgnoreCase(mediaType) || MEDIA_TYPE_IMAGE_PNG.equalsIgnoreCase(mediaType)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (MEDIA_TYPE_VIDEO_MP4.equalsIgnoreCase(mediaType)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        return contentUri;
    }

    /**
     * Case-insensitive; for example "IMAGE/PNG" with CHECK_IMAGE_TYPE gives true, while a null
     * mediaType gives false.
     */
    public static boolean checkSupportMediaType(int checkType, String mediaType) {
        boolean isSupportMediaType = false;
        if (checkType == CHECK_IMAGE_TYPE) {
            isSupportMediaType = MEDIA_TYPE_IMAGE_JPEG.equalsIgnoreCase(mediaType)
                    || MEDIA_TYPE_IMAGE_PNG.equalsIgnoreCase(mediaType);
        } else if (checkType == CHECK_VIDEO_TYPE) {
            isSupportMediaType = MEDIA_TYPE_VIDEO_MP4.equalsIgnoreCase(mediaType);
        }
        return isSupportMediaType;
    }
}
