/*
 * Walks the app screen by screen: each started Intent becomes an activity built by Robolectric,
 * its visible texts are printed, and the clock runs two seconds before the next started activity
 * is taken.
 */
package com.dravevel.android.emergency;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app on its host here, Robolectric: creates the launcher activity, lets its clock run,
 * follows each activity that is started and prints each screen (activity name and visible texts).
 * Not part of the test run; the README's start command runs it against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // Stops when nothing more is started or the Intent names no component, such as an implicit
        // view Intent.
        while (next != null && next.getComponent() != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            List<String> texts = new ArrayList<>();
            collectTexts(screen.getWindow().getDecorView(), texts);
            System.out.println(screen.getClass().getSimpleName() + ": " + texts);
            // Gives timed starts two seconds to fire before this screen is left.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field falls back to its hint, so input boxes show what they ask for; a null
            // or empty hint is dropped below.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
