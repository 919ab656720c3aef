/*
 * Checks CheckNumUtil's daily free-use answers against a local server started in the rule's root
 * folder. Each constructor call asks the server and passes one Boolean to the callback; the test
 * waits for each answer before making the next call, so the order of the list matches the order of
 * the calls. The server is stopped in finally even when an assertion fails.
 */
package com.taldatra.noise.ui.ad.util;

import static com.talraro.ad.AdTestServer.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talraro.ad.AdTestServer;
import com.taldatra.noise.R;
import com.taldatra.noise.base.MyApp;
import com.taldatra.noise.server.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckNumUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The server gives 3 free uses a day per key (settings.json) and counts each check as one. */
    @Test
    public void answersFromTheServerCountUntilNoneAreLeft() throws Exception {
        // No extra slots; the server uses the rule's root folder directly.
        LocalServer server = AdTestServer.start(folder.getRoot(), null);
        try {
            // The SDK setup runs before any CheckNumUtil is made.
            MyApp.getInstances().initUmeng();
            Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            List<Boolean> answers = new ArrayList<>();
            // Four calls on one key: three free uses answer true, and the fourth answers false.
            for (int i = 1; i <= 4; i++) {
                new CheckNumUtil(activity, "noise", answers::add);
                // Copied into an effectively final variable for the lambda.
                int n = i;
                await(() -> answers.size() == n);
            }
            // at least 3 left are needed: 3 are, then 2
            new CheckNumUtil(activity, "hz", 3, answers::add);
            await(() -> answers.size() == 5);
            new CheckNumUtil(activity, "hz", 3, answers::add);
            await(() -> answers.size() == 6);
            // Traced: noise gives true, true, true, false; hz gives true with 3 left, then false
            // with 2.
            assertEquals(Arrays.asList(true, true, true, false, true, false), answers);
            // none left, and switch 50757 is on: membership is offered
            await(() -> "今日免费次数已用完，请开通会员或明天再来~".contentEquals(toast()));
        } finally {
            server.stop();
        }
    }

    private static CharSequence toast() {
        // Reads the custom toast view's text, or "" when no toast has been shown.
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText();
    }
}
