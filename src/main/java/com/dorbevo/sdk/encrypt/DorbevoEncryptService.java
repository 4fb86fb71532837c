package com.dorbevo.sdk.encrypt;

import com.dorbevo.common.utils.encrypt.MD5Util;

/**
 * Derives the password of the smart-home cloud account that goes with an app user: the same uid
 * always gives the same password (the MD5 hex digest of the uid).
 */
public class DorbevoEncryptService {
    private static final DorbevoEncryptService INSTANCE = new DorbevoEncryptService();

    private DorbevoEncryptService() {
    }

    public static DorbevoEncryptService getInstance() {
        return INSTANCE;
    }

    public String getTuyaPsd(String uid) {
        return MD5Util.MD5Hash(uid);
    }
}
