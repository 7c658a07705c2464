/*
 * Checks the drawer's entries. Each test logs in and opens an entry through openDrawerEntry, then
 * follows it. The checks cover help questions and their answers, feedback sent to the cloud and
 * its self-closing result screen, the rules the feedback form enforces before sending, web pages,
 * and the message list. Pages shown in WebViewActivity are checked by the URL the WebView last
 * loaded and the title text on screen.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.melrovel.lvke.activity.FeedBackActivity;
import com.melrovel.lvke.activity.FeedBackResultActivity;
import com.melrovel.lvke.activity.HelpCenterActivity;
import com.melrovel.lvke.activity.HelpCenterAnswerActivity;
import com.melrovel.lvke.activity.MessageActivity;
import com.melrovel.lvke.activity.WebViewActivity;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The drawer's entries: help centre, feedback, more services, web pages and the message centre. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Logs in and opens the drawer entry showing this text. */
    private void openDrawerEntry(String text) {
        host.startLoggedIn();
        // ib_account opens the drawer, and the entry is then tapped by its visible text.
        host.tapId("ib_account");
        host.tap(text);
    }

    private void assertPage(String url, String title) {
        assertTrue(host.current() instanceof WebViewActivity);
        // The shadow reports the URL the WebView was last asked to load, so no network is needed.
        assertEquals(url, shadowOf((WebView) host.findId("web_view")).getLastLoadedUrl());
        host.findText(title);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start draws: the drawer slides open frame by frame
    public void aHelpQuestionOpensItsAnswer() {
        openDrawerEntry("Help");
        assertTrue(host.current() instanceof HelpCenterActivity);
        // Position 1 is the second question, and its answer must be the laser_answer_2 string
        // resource.
        host.tapItem("recyclerView", 1);
        assertTrue(host.current() instanceof HelpCenterAnswerActivity);
        assertEquals(host.current().getString(R.string.laser_answer_2),
                ((TextView) host.findId("tv_answer")).getText().toString());
    }

    @Test
    public void feedbackIsStoredInTheCloudAndTheResultClosesItself() {
        openDrawerEntry("Help");
        host.tap("Feedback");
        host.tap("Choose device");
        // Position 4 of the device picker must be the D900, as the next assert shows.
        host.tapItem("rv_device", 4);
        assertEquals("D900 robot", ((TextView) host.findId("tv_device")).getText().toString());
        host.type("tv_content", "The robot stops after ten minutes.");
        host.tap("Send");

        List<FeedbackMsgBean> sent = StandInCloud.get().feedback();
        // Exactly one message must reach the cloud, with the typed text and the contact number the
        // app sends.
        assertEquals(1, sent.size());
        assertEquals("The robot stops after ten minutes.", sent.get(0).getContent());
        assertEquals("13800000000", sent.get(0).getContact());
        assertTrue(host.current() instanceof FeedBackResultActivity);

        // Three seconds on the main looper's clock let the result screen close itself and return
        // to the help centre.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        host.settle();
        assertTrue(host.current() instanceof HelpCenterActivity);
    }

    @Test
    public void feedbackWithoutADeviceOrTextIsRefusedOnTheScreen() {
        openDrawerEntry("Help");
        host.tap("Feedback");
        host.tap("Send");
        // The device is checked before the text, so the first refusal names the missing device.
        assertEquals("Choose device", ShadowToast.getTextOfLatestToast());
        host.tap("Choose device");
        host.tap("D200 robot");
        // With a device chosen, an empty text gets the second refusal, and nothing is sent.
        host.type("tv_content", "");
        host.tap("Send");
        assertEquals("Describe your problem or idea", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof FeedBackActivity);
        assertTrue(StandInCloud.get().feedback().isEmpty());
    }

    @Test
    public void moreServicesOpenTheAssistantGuides() {
        openDrawerEntry("More services");
        host.tap("Alexa");
        // Each guide is shown under the title of the entry that opened it.
        assertPage("https://alexa.amazon.com/", "More services");
        host.back();
        host.tap("Google Assistant");
        assertPage("https://assistant.google.com/", "More services");
    }

    @Test
    public void websiteAndForumOpenTheirPages() {
        openDrawerEntry("Website");
        assertPage("https://www.example.com/", "Website");
        host.back();
        host.tap("Forum");
        assertPage("https://forum.example.com/", "Forum");
    }

    @Test
    public void theMessageCentreListsTheAccountsMessages() {
        openDrawerEntry("Message center");
        assertTrue(host.current() instanceof MessageActivity);
        // Each message type and the text of the stored alarm must appear, along with its formatted
        // time.
        host.findText("System notice");
        host.findText("Share device");
        host.findText("Alarm");
        host.findText("D900 robot: the main brush is stuck. Please clean it.");
        host.findText("2024-05-03 11:15");
    }
}
