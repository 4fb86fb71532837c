package com.lp.network.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.LoginResult;
import com.lp.network.base.bean.entity.UserInfoResult;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.bean.entity.aws.GlobalTimeResult;
import com.lp.network.base.core.DorbevoServiceManager;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.network.brain.BrainService;
import com.lp.server.BackendServer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-up and sign-in against the backend stand-in, with each call made and each answer stored as
 * the account presenters do.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {
    /**
     * The server is new for each test, so this account does not exist when a test starts.
     */
    private static final String ACCOUNT = "ada@example.com";
    private static final String PASSWORD = "secret12";

    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() carries the one chosen.
        server = BackendServer.start(0);
        // Set before init is called.
        System.setProperty(DorbevoServiceManager.PROPERTY_BRAIN_URL, server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        DorbevoServiceManager.getInstance().init(context);
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that nothing later in the JVM reaches the stopped server's port.
        System.clearProperty(DorbevoServiceManager.PROPERTY_BRAIN_URL);
    }

    @Test
    public void registersVerifiesAndSignsIn() throws Exception {
        // getExist is 0 before sign-up and 1 after register.
        assertEquals(0, locateAccount().getExist());
        String code = sendRegisterCode();
        AccountService accounts = AccountService.getService();

        assertEquals(StateCode.SUCCESS.code, accounts.checkRegisterVerifyCode(ACCOUNT, code).blockingFirst().getCode());
        // Sends the MD5 hex of the password, 0, the verified code and the country "GB".
        assertEquals(StateCode.SUCCESS.code, accounts.register(ACCOUNT, md5(PASSWORD), 0, code, "GB").blockingFirst().getCode());
        assertEquals(1, locateAccount().getExist());

        BaseResponse<LoginResult> login = accounts.login(ACCOUNT, md5(PASSWORD), "GB", "phone-1", 0f, "brand").blockingFirst();
        assertEquals(StateCode.SUCCESS.code, login.getCode());
        assertEquals("GB", login.getData().getRegister_country());
        // The sign-in must last more than an hour (3600).
        assertTrue(login.getData().getExpire_time() > 3600);

        // Sign-in keeps uid and token; the profile call is then made as that account.
        PrefsUtil.putString(context, PrefsUtil.KEY_UID, login.getData().getUid());
        PrefsUtil.putString(context, PrefsUtil.KEY_TOKEN, login.getData().getToken());
        BaseResponse<UserInfoResult> profile = accounts.getUserInfo().blockingFirst();
        assertEquals(StateCode.SUCCESS.code, profile.getCode());
        assertEquals(ACCOUNT, profile.getData().getAccount());
    }

    @Test
    public void wrongCodeAndWrongPasswordAnswerTheirStateCodes() throws Exception {
        locateAccount();
        String code = sendRegisterCode();
        AccountService accounts = AccountService.getService();
        // Always a six-digit code different from the real one: if the server sent 000000, 111111
        // is used.
        String wrong = code.equals("000000") ? "111111" : "000000";

        assertEquals(StateCode.CODE_INCORRECT.code, accounts.checkRegisterVerifyCode(ACCOUNT, wrong).blockingFirst().getCode());
        // Register checks the code too and refuses a wrong one with the same state code.
        assertEquals(StateCode.CODE_INCORRECT.code, accounts.register(ACCOUNT, md5(PASSWORD), 0, wrong, "GB").blockingFirst().getCode());
        // Registers with the real code, unchecked, so that the login below reaches the password
        // check.
        accounts.register(ACCOUNT, md5(PASSWORD), 0, code, "GB").blockingFirst();
        assertEquals(StateCode.PASSWORD_ERROR.code,
                accounts.login(ACCOUNT, md5("not-it"), "GB", "phone-1", 0f, "brand").blockingFirst().getCode());
    }

    /**
     * Server time, then the account's addresses, stored where the presenters store them.
     */
    private BaseUrlResult locateAccount() {
        BaseResponse<GlobalTimeResult> time = BrainService.getService().getGlobalTime().blockingFirst();
        assertEquals(StateCode.SUCCESS.code, time.getCode());
        // Stores server seconds minus the phone's epoch seconds: if the server reads 100 s ahead,
        // 100 is stored.
        PrefsUtil.putInt(context, PrefsUtil.KEY_GLOBAL_GAP_TIME, time.getData().getTime() - (int) (System.currentTimeMillis() / 1000));
        // Takes the data without checking the response code.
        BaseUrlResult urls = BrainService.getService().getBaseUrlByEmail(ACCOUNT, "GB").blockingFirst().getData();
        PrefsUtil.putString(context, PrefsUtil.KEY_WEB_URL, urls.getWeb());
        PrefsUtil.putString(context, PrefsUtil.KEY_S3_URL, urls.getS3());
        return urls;
    }

    /**
     * Asks for a sign-up code and reads it from the server's log, as the user would.
     */
    private String sendRegisterCode() {
        assertEquals(StateCode.SUCCESS.code, AccountService.getService().sendRegisterVerifyCode(ACCOUNT, "GB").blockingFirst().getCode());
        // The code is read from the newest log line, so it must be the line the send above
        // produced.
        List<String> log = server.logLines();
        Matcher matcher = Pattern.compile(Pattern.quote(ACCOUNT) + ".*: (\\d{6})$").matcher(log.get(log.size() - 1));
        assertTrue(matcher.find());
        return matcher.group(1);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, …) reads the digest as positive, and %032x pads it to 32 hex digits,
        // keeping leading zeros such as "0a…".
        return String.format("%032x", new BigInteger(1, digest));
    }
}
