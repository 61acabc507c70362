/*
 * Drives LoginActivity under Robolectric against TestServer. It covers rejected codes, server
 * refusals, restoring this device's code, and a successful login that lets the next launch log in
 * by itself. setUp starts the server, start builds a fresh activity, and enter types a code and
 * clicks OK. Background work is awaited through conditions on views or intents instead of fixed
 * sleeps, and started returns the activity the login launched.
 */
package com.syrerix.zodiac;

import static com.syrerix.zodiac.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The activation screen against the stand-in server, as a new user tries it. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static Intent started(LoginActivity activity) throws InterruptedException {
        // Peeking leaves the intent in place, so waiting for it does not use it up before it is
        // returned.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void enter(LoginActivity activity, String code) {
        activity.codeField.setText(code);
        activity.okButton.performClick();
    }

    @Test
    public void shortCodeShowsInvalidCodeAndRetryBringsTheFormBack() {
        LoginActivity activity = start();
        // Both the empty code and a three-character code are rejected without waiting for the
        // server, because the assertions run straight after the click.
        for (String code : new String[] {"", "123"}) {
            enter(activity, code);
            assertEquals(activity.getString(R.string.invalid_code), activity.messageView.getText().toString());
            assertEquals(View.GONE, activity.formLayout.getVisibility());
            assertEquals(View.VISIBLE, activity.retryButton.getVisibility());

            // Retry must bring the form back and hide the status area, or the next pass would type
            // into a hidden form.
            activity.retryButton.performClick();
            assertEquals(View.VISIBLE, activity.formLayout.getVisibility());
            assertEquals(View.GONE, activity.statusLayout.getVisibility());
        }
    }

    @Test
    public void unknownAndExpiredCodesShowTheServersMessage() throws Exception {
        LoginActivity activity = start();
        String[][] cases = {{"99999999", "Unknown activation code"},
                {TestServer.EXPIRED_CODE, "Subscription expired on 2024-06-30"}};
        for (String[] c : cases) {
            enter(activity, c[0]);
            // Server answers arrive asynchronously, so the test waits for the retry button before
            // it reads the message.
            await(() -> activity.retryButton.getVisibility() == View.VISIBLE);
            assertEquals(c[1], activity.messageView.getText().toString());
            // A refused code must start no screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Retry restores the form for the next case.
            activity.retryButton.performClick();
        }
    }

    @Test
    public void restoreFillsInTheCodeOfThisDevice() throws Exception {
        // Sets a fixed ANDROID_ID so the restore request identifies this device, and TestServer
        // answers with GOOD_CODE.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        LoginActivity activity = start();
        activity.restoreButton.performClick();
        await(() -> activity.codeField.getText().length() > 0);
        assertEquals(TestServer.GOOD_CODE, activity.codeField.getText().toString());
        // Advancing the main looper two seconds lets any delayed step after the restore run;
        // afterwards the form must be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.formLayout.getVisibility());
    }

    @Test
    public void goodCodeOpensHomeAndTheNextStartLogsInByItself() throws Exception {
        LoginActivity activity = start();
        enter(activity, TestServer.GOOD_CODE);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        // After a successful login, the login screen finishes once it has launched home.
        assertTrue(activity.isFinishing());

        // A second activity, given no input, must find the saved code and open home unaided, which
        // shows the first login stored it.
        LoginActivity again = start();
        assertEquals(TestServer.GOOD_CODE, again.codeField.getText().toString());
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
    }
}
