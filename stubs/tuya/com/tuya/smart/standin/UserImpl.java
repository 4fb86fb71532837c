/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaUser;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's ITuyaUser. A uid account is made on its first sign-in with the password given
 * then; email accounts register with a verification code, which is printed to standard output
 * (there is no mail) for the user to read.
 */
public final class UserImpl implements ITuyaUser {
    private static final Map<String, String> CODES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Cloud cloud = Cloud.get();

    @Override
    public void loginWithUid(String countryCode, String uid, String passwd, ILoginCallback callback) {
        if (uid == null || uid.isEmpty() || passwd == null || passwd.isEmpty()) {
            cloud.post(() -> callback.onError(Errors.BAD_ARGUMENT, "uid and password are needed"));
            return;
        }
        Account account = cloud.account(uid);
        if (account == null) {
            account = cloud.createAccount(uid);
            account.uid = uid;
            account.password = passwd;
            account.countryCode = countryCode;
        }
        signIn(account, passwd, callback);
    }

    @Override
    public void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback callback) {
        Account account = cloud.account(email);
        if (account == null) {
            cloud.post(() -> callback.onError(Errors.USER_NOT_FOUND, "no account for " + email));
            return;
        }
        signIn(account, passwd, callback);
    }

    private void signIn(Account account, String passwd, ILoginCallback callback) {
        if (!account.password.equals(passwd)) {
            cloud.post(() -> callback.onError(Errors.WRONG_PASSWORD, "the password is wrong"));
            return;
        }
        cloud.current = account;
        User user = getUser();
        cloud.post(() -> callback.onSuccess(user));
    }

    @Override
    public void getRegisterEmailValidateCode(String countryCode, String email, IResultCallback callback) {
        if (cloud.account(email) != null) {
            cloud.post(() -> callback.onError(Errors.USER_EXISTS, email + " is already registered"));
            return;
        }
        sendCode("register", email);
        cloud.post(callback::onSuccess);
    }

    @Override
    public void registerAccountWithEmail(String countryCode, String email, String passwd, String code,
                                         IRegisterCallback callback) {
        if (cloud.account(email) != null) {
            cloud.post(() -> callback.onError(Errors.USER_EXISTS, email + " is already registered"));
            return;
        }
        if (!takeCode("register", email, code)) {
            cloud.post(() -> callback.onError(Errors.WRONG_CODE, "the verification code is wrong"));
            return;
        }
        if (passwd == null || passwd.isEmpty()) {
            cloud.post(() -> callback.onError(Errors.BAD_ARGUMENT, "the password is empty"));
            return;
        }
        Account account = cloud.createAccount(email);
        account.email = email;
        account.uid = "u" + account.id;
        account.password = passwd;
        account.countryCode = countryCode;
        cloud.current = account;
        User user = getUser();
        cloud.post(() -> callback.onSuccess(user));
    }

    @Override
    public void getEmailValidateCode(String countryCode, String email, IValidateCallback callback) {
        if (cloud.account(email) == null) {
            cloud.post(() -> callback.onError(Errors.USER_NOT_FOUND, "no account for " + email));
            return;
        }
        sendCode("reset", email);
        cloud.post(callback::onSuccess);
    }

    @Override
    public void resetEmailPassword(String countryCode, String email, String newPassword, String code,
                                   IResetPasswordCallback callback) {
        Account account = cloud.account(email);
        if (account == null) {
            cloud.post(() -> callback.onError(Errors.USER_NOT_FOUND, "no account for " + email));
            return;
        }
        if (!takeCode("reset", email, code)) {
            cloud.post(() -> callback.onError(Errors.WRONG_CODE, "the verification code is wrong"));
            return;
        }
        account.password = newPassword;
        cloud.post(callback::onSuccess);
    }

    @Override
    public void reRickName(String nickName, IReNickNameCallback callback) {
        Account account = cloud.current;
        if (account == null) {
            cloud.post(() -> callback.onError(Errors.NOT_SIGNED_IN, "no user is signed in"));
            return;
        }
        account.nickName = nickName;
        for (List<MemberBean> members : account.members.values()) {
            for (MemberBean member : members) {
                if (member.memberId == account.id) member.nickName = nickName;
            }
        }
        cloud.post(callback::onSuccess);
    }

    /** The avatar becomes the file's URI; a missing file fails. */
    @Override
    public void uploadUserAvatar(File file, IBooleanCallback callback) {
        Account account = cloud.current;
        if (account == null) {
            cloud.post(() -> callback.onError(Errors.NOT_SIGNED_IN, "no user is signed in"));
            return;
        }
        if (file == null || !file.isFile()) {
            cloud.post(() -> callback.onError(Errors.BAD_ARGUMENT, "no file " + file));
            return;
        }
        // The real SDK uploads the image file to the Tuya cloud and the avatar then points at the
        // uploaded copy, while this stub sends nothing and stores the local file's URI, so the
        // avatar only works on the machine where that file exists.
        account.headPic = file.toURI().toString();
        cloud.post(callback::onSuccess);
    }

    @Override
    public void logout(ILogoutCallback callback) {
        if (cloud.current == null) {
            cloud.post(() -> callback.onError(Errors.NOT_SIGNED_IN, "no user is signed in"));
            return;
        }
        cloud.current = null;
        cloud.post(callback::onSuccess);
    }

    @Override
    public boolean isLogin() {
        return cloud.current != null;
    }

    @Override
    public User getUser() {
        Account account = cloud.current;
        if (account == null) return null;
        User user = new User();
        user.uid = account.uid;
        user.username = account.email != null ? account.email : account.uid;
        user.email = account.email;
        user.nickName = account.nickName;
        user.headPic = account.headPic;
        user.phoneCode = account.countryCode;
        return user;
    }

    private static void sendCode(String purpose, String email) {
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        synchronized (CODES) {
            CODES.put(purpose + "/" + email.toLowerCase(Locale.ROOT), code);
        }
        System.out.println("[tuya stand-in] " + purpose + " verification code for " + email + ": " + code);
    }

    private static boolean takeCode(String purpose, String email, String code) {
        synchronized (CODES) {
            String key = purpose + "/" + email.toLowerCase(Locale.ROOT);
            if (code == null || !code.equals(CODES.get(key))) return false;
            CODES.remove(key);
            return true;
        }
    }
}
