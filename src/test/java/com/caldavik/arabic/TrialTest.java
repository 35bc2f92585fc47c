/*
 * Checks the trial and licensing flow. A keyboard start past the trial opens the offline challenge
 * screen, or the online one when a local server process answers. The offline screen rejects a
 * challenge or reply by length, by its characters and by value. A counter of starts makes the
 * thirtieth start also open the activation form, whose send button hands a mail intent to a
 * chooser. The about toast appears only on the first day. register fills the challenge screen,
 * presses its button and returns the message, and every test ends unregistered.
 */
package com.caldavik.arabic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/** The trial check, the challenge screens, the activation form and the about toast. */
@RunWith(RobolectricTestRunner.class)
public class TrialTest {

    /** A challenge whose last digit is its Luhn check digit; no reply here belongs to it. */
    static final String CHALLENGE = "12345678901237";

    /**
     * The application context, used to read and write the validation state.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fills the challenge and, when given, the reply; a null reply leaves the reply field
     * untouched, as on the online screen.
     */
    static String register(Activity screen, String challenge, String reply, int message) {
        ((EditText) screen.findViewById(R.id.challenge)).setText(challenge);
        if (reply != null) {
            ((EditText) screen.findViewById(R.id.reply)).setText(reply);
        }
        screen.findViewById(R.id.register).performClick();
        return ((TextView) screen.findViewById(message)).getText().toString();
    }

    @Test
    public void afterTheTrialAStartOpensTheOfflineScreenWhileTheServerIsDown() {
        // Starting a field after the trial, with no server running, opens the offline screen.
        new Phone(0);
        assertEquals(".ChallengeReplyOfflineActivity", ScreensTest.started());
        assertFalse(Validation.isSucessfullyRegistered(context));
    }

    @Test
    public void theOfflineScreenChecksChallengeAndReply() {
        Activity screen = Robolectric.buildActivity(ChallengeReplyOfflineActivity.class).setup().get();
        int m = R.id.messageview;
        // The checks run in order: challenge length first, even with a valid reply, then reply
        // length, then non-digits in either field, and then the values themselves.
        assertEquals("Challenge no must be of 14 digits", register(screen, "1234567890123", "1234567890", m));
        assertEquals("Reply no must be of 10 digits", register(screen, CHALLENGE, "123", m));
        assertEquals("Wrong Challenge Number", register(screen, "1234567890123x", "1234567890", m));
        assertEquals("Wrong Reply Number", register(screen, CHALLENGE, "12345a7890", m));
        // A 14-digit challenge whose last digit does not fit is refused, while CHALLENGE passes
        // and only its reply is refused.
        assertEquals("Wrong Challenge Number", register(screen, "12345678901234", "1234567890", m));
        assertEquals("Wrong Reply Number", register(screen, CHALLENGE, "1234567890", m));
        // No attempt succeeds, so the OK button stays hidden.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ok).getVisibility());
        assertFalse(Validation.isSucessfullyRegistered(context));
    }

    @Test
    public void theOnlineScreenShowsTheServersRefusal() throws Exception {
        // Starts the server as a separate Java process from its source file, with errors merged
        // into output so the first line can be read.
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/LicenceServer.java").redirectErrorStream(true).start();
        try {
            // The stand-in says when it listens.
            assertTrue(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().contains("listening"));
            new Phone(0);
            assertEquals(".ChallengeReplyOnlineActivity", ScreensTest.started());
            Activity screen = Robolectric.buildActivity(ChallengeReplyOnlineActivity.class).setup().get();
            // The online screen shows the server's answer as a refusal message.
            assertTrue(register(screen, CHALLENGE, null, R.id.msg).startsWith("Activation refused"));
            assertFalse(Validation.isSucessfullyRegistered(context));
        } finally {
            // Destroying the process and waiting for it keeps the server from outliving the test.
            server.destroy();
            server.waitFor();
        }
    }

    @Test
    public void theThirtiethStartOpensTheActivationForm() throws Exception {
        // With the counter at 29, the next start opens only the offline screen, so the queue is
        // empty after it.
        Validation.writeCounter(context, "29");
        new Phone(0);
        assertEquals(".ChallengeReplyOfflineActivity", ScreensTest.started());
        assertEquals(null, ScreensTest.started());
        // The thirtieth start opens both the offline screen and the activation form.
        new Phone(0);
        // The latest first.
        assertEquals(".InputFormActivity", ScreensTest.started());
        assertEquals(".ChallengeReplyOfflineActivity", ScreensTest.started());

        Activity form = Robolectric.buildActivity(InputFormActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.out_text)).setText("Sami");
        ((EditText) form.findViewById(R.id.out_text2)).setText("sami@mail.example");
        // Send starts a chooser, and the mail itself is the intent inside its EXTRA_INTENT.
        form.findViewById(R.id.send).performClick();
        Intent mail = Shadows.shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] { "activate@company.example", "sami@mail.example" },
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The mail body holds the name and the address on two lines, and the form closes after
        // sending.
        assertEquals("Sami\nsami@mail.example", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(form.isFinishing());
        assertFalse(Validation.isSucessfullyRegistered(context));
    }

    @Test
    public void theAboutToastShowsOnTheFirstDay() {
        // On the day of the first start, a key press shows the about toast.
        new Phone(0).key(0x628);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("IME for Android"));
    }

    @Test
    public void theAboutToastIsGoneOnLaterDays() throws Exception {
        // The keyboard first started yesterday.
        Validation.writeDate(context, -1);
        new Phone(0).key(0x628);
        // No toast of any kind is shown.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
