/*
 * Delivers push data maps to the app through AppDriver and checks the notification text, the
 * screen its tap opens, and the dialogs the open screen shows for each code. The codes used are
 * 2000 for a system message and 2003 for a share invitation. 2004 answers a share, with status 3
 * for accepted and 2 for declined. 2005 and 2006 end a share, 2011 reports a sign-in elsewhere and
 * 2021 warns of a low battery. data builds a map from alternating keys and values, and share adds
 * the fields that the share codes have in common.
 */
package com.lp.teckin.push.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedInUser;
import com.lp.teckin.account.activity.SplashActivity;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.message.activity.SystemMessageActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Push messages delivered to FcmFirebaseMessageService as the push service delivers them:
 * the notification and where its tap leads (FcmBroadcast), and the dialogs and notes that the open
 * screen (BaseActivity) shows for the push codes it handles, and the backend's answer to a share
 * accepted there.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The signed-in account, and the user_account that pushes must carry for the open screen to
     * react.
     */
    private static final String ACCOUNT = "push@example.com";

    private AppDriver app;

    @After
    public void tearDown() {
        // Left null when a test fails before sign-in.
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void pushedMessageNotifiesAndItsTapOpensTheMessageListAndAShareInvitationAsks() throws Exception {
        app = SignedInUser.start(ACCOUNT);
        app.deliverPush(data("code", "2000", "title", "System message", "msg", "Firmware 1.1 is out"));
        assertTrue(app.describe().contains("-- notification: System message: Firmware 1.1 is out"));
        app.tapNotification("Firmware");
        assertEquals(SystemMessageActivity.class, app.current().getClass());
        // Tapping the notification also clears it.
        assertTrue(app.notifications().isEmpty());

        app.deliverPush(data("code", "2003", "user_account", ACCOUNT, "account", "bob@example.com",
                "device", "Porch camera", "msg_id", "5", "share_id", "7"));
        // The invitation text comes from the push's account and device fields.
        assertNotNull(app.find("bob@example.com wants to share Porch camera with you."));
        app.tap("Ignore");
        // Ignore closes the dialog; no other view is left naming the device.
        assertNull(app.find("Porch camera"));

        // Accepted, a share that the backend doesn't hold gets its error.
        app.deliverPush(data("code", "2003", "user_account", ACCOUNT, "account", "bob@example.com",
                "device", "Porch camera", "msg_id", "5", "share_id", "7"));
        app.tap("Accept");
        app.waitMs(500);
        // Accept sends share_id 7, which the backend doesn't hold, and the 500 ms wait lets its
        // error reply show as Failed.
        assertNotNull(app.find("Failed"));
    }

    @Test
    public void theOpenScreenAnswersEachPushCodeForItsOwnAccountOnly() throws Exception {
        app = SignedInUser.start(ACCOUNT);
        app.deliverPush(data("code", "2003", "user_account", "other@example.com", "account", "bob@example.com",
                "device", "Porch camera", "msg_id", "5", "share_id", "7"));
        // A 2003 push for another account shows no dialog.
        assertNull(app.find("Porch camera"));

        app.deliverPush(share("2004", "3"));
        assertNotNull(app.find("bob@example.com accepted your share of Porch camera."));
        app.deliverPush(share("2004", "2"));
        assertNotNull(app.find("bob@example.com declined your share of Porch camera."));
        app.deliverPush(share("2005", "0"));
        assertNotNull(app.find("bob@example.com stopped sharing Porch camera with you."));
        app.deliverPush(share("2006", "0"));
        // For 2005 and 2006 the status value 0 is sent, and the text depends on the code alone.
        assertNotNull(app.find("bob@example.com removed the share of Porch camera."));

        // A low battery note names the camera, or its uuid when the push has no name.
        app.deliverPush(data("code", "2021", "user_account", ACCOUNT, "uuid", "cam-42"));
        assertNotNull(app.find("The battery of cam-42 is low. Please charge it."));
        app.tap("CONFIRM");
        // CONFIRM closes the note, and the user stays on the home screen.
        assertNull(app.find("The battery of cam-42 is low. Please charge it."));
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    @Test
    public void aSignInElsewhereTapGoesHomeAndASignedOutTapStartsTheApp() throws Exception {
        app = SignedInUser.start(ACCOUNT);
        app.deliverPush(data("code", "2011"));
        // Code 2011 needs no title or msg: the app supplies both.
        assertTrue(app.describe().contains("-- notification: TECKIN: Your account has signed in on another device."));
        app.tap("ll_bottom_mine");
        app.tap("containerAbout");
        app.tapNotification("another device");
        // The tap is made from the About screen, so it doesn't just leave the user where they
        // were.
        assertEquals(HomeActivity.class, app.current().getClass());

        app.tap("ll_bottom_mine");
        app.tap("btnLogout");
        app.tap("CONFIRM");
        // The wait lets sign-out finish before the next push arrives.
        app.waitMs(1000);
        app.deliverPush(data("code", "2000", "title", "System message", "msg", "Firmware 1.1 is out"));
        app.tapNotification("Firmware");
        // Signed out, the same kind of tap restarts at the splash screen instead of the message
        // list.
        assertEquals(SplashActivity.class, app.current().getClass());
    }

    /**
     * status is passed as a string, like every other value in the push data.
     */
    private static Map<String, String> share(String code, String status) {
        Map<String, String> data = data("code", code, "user_account", ACCOUNT, "account", "bob@example.com",
                "device", "Porch camera", "status", status);
        return data;
    }

    /**
     * Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException on the last
     * key, and LinkedHashMap keeps the keys in the order given.
     */
    private static Map<String, String> data(String... pairs) {
        Map<String, String> data = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        return data;
    }
}
