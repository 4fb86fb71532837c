package com.lp.teckin.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lp.network.account.AccountService;
import com.lp.network.base.bean.BaseResponse;
import com.lp.network.base.bean.StateCode;
import com.lp.network.base.bean.entity.LoginResult;
import com.lp.network.base.bean.entity.SystemMessage;
import com.lp.network.base.bean.entity.aws.BaseUrlResult;
import com.lp.network.base.core.DorbevoServiceManager;
import com.lp.network.base.utils.PrefsUtil;
import com.lp.network.brain.BrainService;
import com.lp.network.message.MessageService;
import com.lp.server.BackendServer;
import com.lp.teckin.message.bean.MsgUnreadInfo;
import com.lp.teckin.message.model.SystemMessageModel;
import com.lp.teckin.message.presenter.MessageContract;
import com.lp.teckin.message.presenter.MessagePresenter;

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
 * The inbox's counts and the system message list (J31, J12), through the app's message presenter
 * and models against the backend stand-in, signed in as the sign-in screens sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageInboxTest {
    private static final String ACCOUNT = "inbox@example.com";

    private BackendServer server;
    private String uid;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(DorbevoServiceManager.PROPERTY_BRAIN_URL, server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        DorbevoServiceManager.getInstance().init(context);
        uid = signUpAndSignIn(context);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(DorbevoServiceManager.PROPERTY_BRAIN_URL);
    }

    @Test
    public void inboxCountsUnreadMessagesUntilTheyAreRead() {
        server.messages().post(uid, 1, "", content("Welcome"));
        server.messages().post(uid, 1, "", content("Firmware ready"));

        assertEquals(2, loadUnread().getSystemUnread());
        assertEquals(StateCode.SUCCESS.code, MessageService.getService().setSystemAllMsgRead().blockingFirst().getCode());
        assertEquals(0, loadUnread().getSystemUnread());
    }

    @Test
    public void systemMessagesListNewestFirstAndDeleteByTheirIds() {
        int first = server.messages().post(uid, 1, "", content("first"));
        int second = server.messages().post(uid, 1, "", content("second"));
        SystemMessageModel model = new SystemMessageModel();

        BaseResponse<List<SystemMessage>> list = model.getSystemMessage(40).blockingFirst();
        assertEquals(StateCode.SUCCESS.code, list.getCode());
        assertEquals(2, list.getData().size());
        assertEquals(second, list.getData().get(0).getId());

        // The list screens join the selected ids with commas.
        assertEquals(StateCode.SUCCESS.code, model.delMessage(first + "," + second, 1).blockingFirst().getCode());
        assertTrue(model.getSystemMessage(40).blockingFirst().getData().isEmpty());
    }

    /** MessagePresenter's unread load, answered on the main looper as the inbox gets it. */
    private MsgUnreadInfo loadUnread() {
        final MsgUnreadInfo[] result = new MsgUnreadInfo[1];
        final String[] failed = new String[1];
        MessagePresenter presenter = new MessagePresenter(new MessageContract.View() {
            @Override
            public void setPresenter(MessageContract.Presenter presenter) {
            }

            @Override
            public void notifyGetUnreadMsgSuccess(MsgUnreadInfo msgUnreadInfo) {
                result[0] = msgUnreadInfo;
            }

            @Override
            public void notifyGetUnreadMsgFailed(String s) {
                failed[0] = s;
            }
        });
        presenter.loadMsgUnread(java.util.Collections.emptyList());
        long end = System.currentTimeMillis() + 10_000;
        while (result[0] == null && failed[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no unread answer (failed: " + failed[0] + ")", result[0]);
        return result[0];
    }

    private static JsonObject content(String text) {
        JsonObject msg = new JsonObject();
        msg.addProperty("content", text);
        return msg;
    }

    /** Registers with the code the server logs and signs in, storing what sign-in stores. */
    private String signUpAndSignIn(Context context) throws Exception {
        BaseUrlResult urls = BrainService.getService().getBaseUrlByEmail(ACCOUNT, "GB").blockingFirst().getData();
        PrefsUtil.putString(context, PrefsUtil.KEY_WEB_URL, urls.getWeb());
        PrefsUtil.putString(context, PrefsUtil.KEY_S3_URL, urls.getS3());
        AccountService accounts = AccountService.getService();
        accounts.sendRegisterVerifyCode(ACCOUNT, "GB").blockingFirst();
        List<String> log = server.logLines();
        Matcher matcher = Pattern.compile(Pattern.quote(ACCOUNT) + ".*: (\\d{6})$").matcher(log.get(log.size() - 1));
        assertTrue(matcher.find());
        String password = "0123456789abcdef0123456789abcdef";
        accounts.register(ACCOUNT, password, 0, matcher.group(1), "GB").blockingFirst();
        LoginResult login = accounts.login(ACCOUNT, password, "GB", "phone-1", 0f, "brand").blockingFirst().getData();
        PrefsUtil.putString(context, PrefsUtil.KEY_UID, login.getUid());
        PrefsUtil.putString(context, PrefsUtil.KEY_TOKEN, login.getToken());
        return login.getUid();
    }
}
