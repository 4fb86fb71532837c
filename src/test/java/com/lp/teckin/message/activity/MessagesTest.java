/*
 * Runs the message screens end to end against the test server. Each test signs in a fresh account
 * with SignedInUser.start, places messages on the backend through post() and share(), and reads
 * the lists back with rows() and inboxText(). A list is read one position at a time, scrolling
 * each into view and settling so its view holder exists. A delete is checked at both sources: the
 * backend through SystemMessageModel and the Tuya cloud through tuyaMessages(). The share test
 * fills the camera table before sign-in, so an accepted share can show on the camera tab.
 */
package com.lp.teckin.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lp.teckin.AppDriver;
import com.lp.teckin.CameraSession;
import com.lp.teckin.R;
import com.lp.teckin.SignedInUser;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.message.model.SystemMessageModel;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The messages of the Tuya cloud and of the backend, merged newest first, on the Mine tab's
 * message list and in the inbox that the "inbox" app shortcut opens; camera shares answered there
 * and from their push.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void messagesOfBothSourcesAreListedRefreshedOpenedAndDeleted() throws Exception {
        app = SignedInUser.start("messages@example.com");
        post("Firmware 1.1 is out");
        app.tap("ll_bottom_mine");
        app.tap("containerMessages");
        app.waitMs(500);
        assertEquals(SystemMessageActivity.class, app.current().getClass());
        // The fixture's Tuya message is older than the backend's.
        assertEquals(List.of("System message: Firmware 1.1 is out", "Welcome: Your devices are ready."), rows());

        // A message posted after the list opened appears only after the pull-down. As the newest,
        // it takes row 0 of three.
        post("Second notice");
        app.pullDown("swipeToLoadLayout");
        app.waitMs(500);
        assertEquals("System message: Second notice", rows().get(0));
        assertEquals(3, rows().size());

        // Row 2 is the Tuya welcome message; opening it shows its text as tvMessage until OK is
        // tapped.
        app.pickRow("swipe_target", 2);
        assertTrue(app.describe().contains("#tvMessage \"Your devices are ready.\""));
        app.tap("OK");

        // After these taps the screen list, the backend's list and the Tuya cloud's list are all
        // empty, so the delete reached both sources.
        app.tap("ivRight");
        app.tap("tvRight");
        app.tap("tvConfirm");
        app.tap("OK");
        app.waitMs(500);
        assertEquals(List.of(), rows());
        assertTrue(new SystemMessageModel().getSystemMessage(40).blockingFirst().getData().isEmpty());
        assertTrue(tuyaMessages().isEmpty());
    }

    @Test
    public void inboxShortcutOpensTheInboxWithItsUnreadCount() throws Exception {
        app = SignedInUser.start("inbox@example.com");
        post("Firmware 1.1 is out");
        post("Second notice");
        app.openShortcut("inbox");
        app.waitMs(500);
        assertEquals(MessageActivity.class, app.current().getClass());
        // There are three rows, the two posts and the Tuya message, but the count reads two.
        assertEquals("2 unread messages", text("tvUnreadCount"));
        assertEquals(3, ((RecyclerView) app.find("swipe_target")).getAdapter().getItemCount());

        // What the inbox showed counts as read.
        app.pullDown("swipeToLoadLayout");
        // The refresh marks everything the inbox showed as read, so the count drops to zero.
        app.waitMs(500);
        assertEquals("0 unread messages", text("tvUnreadCount"));
        // Back from the inbox the shortcut opened leads to HomeActivity.
        app.back();
        assertEquals(HomeActivity.class, app.current().getClass());
    }

    @Test
    public void sharesAreAcceptedFromTheirPushAndRefusedInTheInboxAndTheAcceptedCameraIsListed() throws Exception {
        // Both shared cameras are in the camera table before sign-in, so the camera tab's outcome
        // depends only on which share was accepted.
        CameraSession.cameraTable("[{\"uuid\": \"SHARE-PORCH\", \"name\": \"Porch\", \"owner\": \"bob@example.com\"},"
                + "{\"uuid\": \"SHARE-GARDEN\", \"name\": \"Garden\", \"owner\": \"bob@example.com\"}]");
        app = SignedInUser.start("shares@example.com");
        share(7, "SHARE-PORCH", "Porch");
        // The backend's id for the Garden request is kept, because the push has to name it as
        // msg_id.
        int garden = share(8, "SHARE-GARDEN", "Garden");
        app.openShortcut("inbox");
        app.waitMs(500);
        // The push for the Garden share arrives while the inbox is open, and its Accept answers
        // the request.
        app.deliverPush(Map.of("code", "2003", "user_account", "shares@example.com", "account", "bob@example.com",
                "device", "Garden", "msg_id", String.valueOf(garden), "share_id", "8"));
        app.tap("Accept");
        app.waitMs(500);
        assertNotNull(app.find("Success"));

        // The inbox still offers the answered share: the backend no longer holds it.
        app.tap("tvReject");
        app.waitMs(500);
        // The reject fails with that code while row 0 still reads accepted, so the backend no
        // longer holds the Garden request.
        assertNotNull(app.find("Failed (1156)"));
        assertEquals("I accepted bob@example.com Shared Garden", inboxText(0));
        app.tap("tvReject");
        app.waitMs(500);
        // The next reject declines Porch, in row 1.
        assertEquals("I declined bob@example.com Shared Porch", inboxText(1));

        app.back();
        app.tap("ll_bottom_cam");
        app.waitMs(1500);
        // Only the accepted camera is listed; the declined one is not.
        assertNotNull(app.find("Garden"));
        assertNull(app.find("Porch"));
    }

    /** A camera share request (type 2) from bob@example.com, as the backend adds one. */
    private int share(int shareId, String uuid, String camera) {
        JsonObject msg = new JsonObject();
        msg.addProperty("share_id", shareId);
        msg.addProperty("account", "bob@example.com");
        msg.addProperty("device", camera);
        msg.addProperty("share_status", "0");
        return app.server().messages().post(GlobalPrefs.getPreferences(app.application()).getUid(), 2, uuid, msg);
    }

    private String inboxText(int row) {
        RecyclerView list = (RecyclerView) app.find("swipe_target");
        // Scrolling first makes sure the row has a view holder before it is read.
        list.scrollToPosition(row);
        app.settle();
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvMsg)).getText().toString();
    }

    /** A system message for the signed-in account, as the backend's own services add one. */
    private void post(String content) {
        // Posts a type 1 message with an empty uuid under the current uid; the lists title such
        // messages "System message".
        JsonObject msg = new JsonObject();
        msg.addProperty("content", content);
        app.server().messages().post(GlobalPrefs.getPreferences(app.application()).getUid(), 1, "", msg);
    }

    /** The list's rows as "title: text"; none when it shows its empty row. */
    private List<String> rows() {
        // Rows without a tvTitle are skipped, so a list showing only its empty row gives an empty
        // list, which the delete test expects.
        RecyclerView list = (RecyclerView) app.find("swipe_target");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.settle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.tvTitle);
            if (title != null) {
                rows.add(title.getText() + ": " + ((TextView) row.findViewById(R.id.tvMsg)).getText());
            }
        }
        // Scrolls back to the top so that later taps and lookups start from the first row.
        list.scrollToPosition(0);
        app.settle();
        return rows;
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private static List<MessageBean> tuyaMessages() {
        final List<MessageBean> messages = new ArrayList<>();
        TuyaHomeSdk.getMessageInstance().getMessageList(new ITuyaDataCallback<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> result) {
                messages.addAll(result);
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        // Idles the main looper so the SDK's callback has run before the list is returned. An
        // error fails the test from within the callback.
        shadowOf(Looper.getMainLooper()).idle();
        return messages;
    }
}
