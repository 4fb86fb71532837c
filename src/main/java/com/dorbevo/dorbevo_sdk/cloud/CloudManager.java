package com.dorbevo.dorbevo_sdk.cloud;

import com.dorbevo.common.utils.log.DorbevoLog;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of the detection thumbnails kept on the phone for the signed-in user: loadDetectionThumbnails
 * indexes the files under the user's thumbnail folder once, release forgets them at sign-out.
 */
public class CloudManager {
    private static final CloudManager INSTANCE = new CloudManager();

    private final Map<String, String> thumbnails = new ConcurrentHashMap<>();
    private volatile boolean initCache;
    private volatile String uid;
    private volatile Thread indexer;

    private CloudManager() {
    }

    public static CloudManager getInstance() {
        return INSTANCE;
    }

    /**
     * True once the thumbnails of the current user have been indexed.
     */
    public boolean getIsInitCache() {
        return initCache;
    }

    /**
     * Indexes every file under rootPath by name, on a background thread.
     */
    public void loadDetectionThumbnails(final String rootPath, final String uid) {
        this.uid = uid;
        initCache = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                index(rootPath == null ? null : new File(rootPath));
                if (Thread.currentThread() == indexer) {
                    initCache = true;
                }
                DorbevoLog.d("-->> CloudManager loadDetectionThumbnails uid=" + uid + " count=" + thumbnails.size());
            }
        }, "CloudManager");
        indexer = thread;
        thread.start();
    }

    private void index(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (Thread.currentThread() != indexer) {
                return;
            }
            if (file.isDirectory()) {
                index(file);
            } else {
                thumbnails.put(file.getName(), file.getPath());
            }
        }
    }

    public void release() {
        indexer = null;
        thumbnails.clear();
        uid = null;
        initCache = false;
    }
}
