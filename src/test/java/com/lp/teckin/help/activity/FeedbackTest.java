/*
 * Drives the feedback form end to end through AppDriver against the in-process BackendServer, then
 * checks what the server recorded. Each test starts a signed-in app, and tearDown stops it;
 * openFeedback walks from the bottom bar through Help to FeedbackActivity. The first test fills
 * every field and attaches two generated picture files. It then uses waitForFeedback to poll the
 * server's feedback list and log, which must show both picture uploads before the feedback post.
 * The other tests reroute a server endpoint to throw ApiException and check that the app stays on
 * the form and posts nothing.
 */
package com.lp.teckin.help.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lp.network.base.bean.StateCode;
import com.lp.server.ApiException;
import com.lp.server.BackendServer;
import com.lp.server.Feedbacks;
import com.lp.teckin.AppDriver;
import com.lp.teckin.SignedInUser;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Help's "send us a message": the feedback form with its issue type, text, contact email and
 * pictures, which go up before the feedback that names them; what the form refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * The signed-in account. The contact email starts out as this address, which the invalid-email
     * test relies on after going back.
     */
    private static final String ACCOUNT = "feedback@example.com";

    /**
     * Set by each test or by openFeedback. It stays null if startup throws, which is why tearDown
     * checks it before stopping.
     */
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void feedbackWithTypeTextContactAndTwoPicturesReachesTheServer() throws Exception {
        openFeedback();
        app.tap("issueContainer");
        // Row 3 is the fourth issue type: the form titles it Suggestion and the server later
        // records it as typeId 4.
        app.pickRow("rvIssue", 3);
        assertEquals("Suggestion", text("tvIssueTitle"));
        app.type("etContent", "The plug drops off Wi-Fi at night.");
        app.tap("contactEmail");
        app.type("ipvContactEmail", "ada.help@example.com");
        // Saving the address returns to the form, whose tvContactEmail then shows it.
        app.tap("btnDone");
        assertEquals("ada.help@example.com", text("tvContactEmail"));

        File first = picture(1);
        File second = picture(2);
        app.tap("ivPhotoAndVideoTopAdd");
        app.tap("Choose from album");
        // The album needs the media permission first; once allowed the user taps again.
        app.answerPermissions(true);
        app.tap("ivPhotoAndVideoTopAdd");
        app.tap("Choose from album");
        app.pickFile(first.getPath());
        // The wait gives the picked file time to be added to the picture list before the next tap.
        app.waitMs(300);
        // Tapping row 1 of the picture list after the first picture opens the chooser again for
        // the second one.
        app.pickRow("rvPhotoAndView", 1);
        app.tap("Choose from album");
        app.pickFile(second.getPath());
        app.waitMs(300);
        app.tap("btnSend");
        // Returns only once the server holds the feedback and its log shows the picture uploads
        // before the post.
        waitForFeedback();

        assertEquals(HelpActivity.class, app.current().getClass());
        assertNotNull(app.find("Thank you for your feedback."));
        // The first recorded feedback is the one just sent; its images hold keys that picture()
        // maps back to the uploaded bytes.
        Feedbacks.Feedback sent = app.server().feedbacks().feedbacks().get(0);
        assertEquals(4, sent.typeId);
        assertEquals("ada.help@example.com", sent.email);
        assertEquals("The plug drops off Wi-Fi at night.", sent.content);
        assertEquals(2, sent.images.size());
        // Compared byte for byte in the order picked: the first key must hold the 512-byte file
        // and the second the 1024-byte one.
        assertArrayEquals(Files.readAllBytes(first.toPath()), app.server().feedbacks().picture(sent.images.get(0)));
        assertArrayEquals(Files.readAllBytes(second.toPath()), app.server().feedbacks().picture(sent.images.get(1)));
    }

    @Test
    public void emptyTextAnInvalidContactEmailAndAFailedUploadSendNothing() throws Exception {
        openFeedback();
        // Send starts disabled with no text, and whitespace-only text still leaves it disabled.
        assertFalse(app.find("btnSend").isEnabled());
        app.type("etContent", "   ");
        assertFalse(app.find("btnSend").isEnabled());

        app.tap("contactEmail");
        app.type("ipvContactEmail", "ada.help@example");
        app.tap("btnDone");
        // This address is refused: an error message shows and the email screen stays open instead
        // of returning.
        assertNotNull(app.find("The email address is not valid."));
        assertEquals(ContactEmailActivity.class, app.current().getClass());
        app.back();
        // Going back discards the typed address, so the form still shows the account's own email.
        assertEquals(ACCOUNT, text("tvContactEmail"));

        // Pictures go up first: when the upload can't be signed, no feedback is posted.
        app.server().route(BackendServer.REST_V2 + "feedbackput_presignurl", call -> {
            throw new ApiException(StateCode.SERVER_ERROR, "storage unavailable");
        });
        app.type("etContent", "The plug drops off Wi-Fi at night.");
        app.tap("ivPhotoAndVideoTopAdd");
        app.tap("Choose from album");
        app.answerPermissions(true);
        app.tap("ivPhotoAndVideoTopAdd");
        app.tap("Choose from album");
        app.pickFile(picture(1).getPath());
        app.waitMs(300);
        app.tap("btnSend");
        // Polls up to 30 times at 100 ms, about 3 seconds, for the error; the assertion below
        // fails if it never shows.
        for (int i = 0; i < 30 && app.find("Could not send your feedback.") == null; i++) {
            app.waitMs(100);
        }
        assertNotNull(app.find("Could not send your feedback."));
        assertEquals(FeedbackActivity.class, app.current().getClass());
        // The failed upload must stop the post, so the server's feedback list stays empty.
        assertTrue(app.server().feedbacks().feedbacks().isEmpty());
    }

    @Test
    public void theIssueListOpensWhenTheIssueTypesCouldNotBeLoaded() throws Exception {
        // The route is set after start but before navigating, so the request for issue types fails
        // when the form opens.
        app = SignedInUser.start(ACCOUNT);
        app.server().route(BackendServer.V1 + "feedback/type", call -> {
            throw new ApiException(StateCode.SERVER_ERROR, "types unavailable");
        });
        app.tap("ll_bottom_mine");
        app.tap("containerHelp");
        app.tap("Send us a message");
        app.waitMs(500);
        app.tap("issueContainer");
        // After the failed load the issue row still takes a tap, and the app stays on
        // FeedbackActivity rather than crashing or leaving.
        assertEquals(FeedbackActivity.class, app.current().getClass());
    }

    /**
     * Waits 500 ms for the form to load. The first two tests start here; the third repeats these
     * steps because its route must be in place first.
     */
    private void openFeedback() throws Exception {
        app = SignedInUser.start(ACCOUNT);
        app.tap("ll_bottom_mine");
        app.tap("containerHelp");
        app.tap("Send us a message");
        app.waitMs(500);
        assertEquals(FeedbackActivity.class, app.current().getClass());
    }

    /**
     * Polls up to 50 times at 100 ms for a feedback to arrive, then waits 300 ms more for the log
     * to be complete. The last three log lines must be two picture uploads followed by the
     * feedback from ACCOUNT, so this check assumes exactly two pictures.
     */
    private void waitForFeedback() {
        for (int i = 0; i < 50 && app.server().feedbacks().feedbacks().isEmpty(); i++) {
            app.waitMs(100);
        }
        app.waitMs(300);
        List<String> log = app.server().logLines();
        // Index of the final log line, the feedback post; the two lines before it are the uploads.
        int post = log.size() - 1;
        assertTrue(log.get(post).startsWith("feedback from " + ACCOUNT));
        assertTrue(log.get(post - 1).startsWith("feedback picture") && log.get(post - 2).startsWith("feedback picture"));
    }

    /**
     * Casts the view with this id to TextView, so it suits only text views.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** A picture in the phone's gallery. */
    private static File picture(int n) throws Exception {
        File file = File.createTempFile("photo" + n, ".jpg");
        // Each temp file is removed at JVM exit, not in tearDown.
        file.deleteOnExit();
        // Size 512 times n (512 bytes for n=1, 1024 for n=2) and a third byte of n make each file
        // distinct, so an upload of the wrong file fails the byte comparison.
        byte[] bytes = new byte[512 * n];
        bytes[0] = (byte) 0xff;
        bytes[1] = (byte) 0xd8;
        bytes[2] = (byte) n;
        Files.write(file.toPath(), bytes);
        return file;
    }
}
