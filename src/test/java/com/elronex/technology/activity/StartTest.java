/*
 * Starts the app the way a device does: it asks the package manager for the launch intent and
 * builds whichever activity that intent names. It then follows taps through the mock-test list
 * into the exam. The second test feeds the exam the exact intent the list produced, so the extras
 * checked are the ones the exam receives.
 */
package com.elronex.technology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elronex.english.preposition.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 1 and 2: the launcher named in the manifest opens home, home opens the mock-test list, and
 * a tapped test opens the exam under its name. The first test is the app's start under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeThenMockTestList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named launcher class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        home.findViewById(R.id.mock_tests).performClick();

        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(MockTestListActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void tappedMockTestOpensExamWithItsName() {
        MockTestListActivity list = Robolectric.buildActivity(MockTestListActivity.class).setup().get();

        // Row index 1 is the second test, so id becomes position plus one, "2", and the title
        // shown is its array name, Mock Test 2.
        shadowOf((ListView) list.findViewById(R.id.mock_test_list)).performItemClick(1);

        Intent exam = shadowOf(list).getNextStartedActivity();
        assertEquals(OtherExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("2", exam.getStringExtra("id"));
        assertEquals("20", exam.getStringExtra("exm_duration"));
        OtherExamActivity activity = Robolectric.buildActivity(OtherExamActivity.class, exam).setup().get();
        assertEquals("Mock Test 2", ((TextView) activity.findViewById(R.id.subject)).getText().toString());
        // Only the first three characters are compared because the rest is asset text; "1:-" shows
        // that the exam opened on its first question.
        assertEquals("1:-", ((TextView) activity.findViewById(R.id.question)).getText().toString().substring(0, 3));
    }
}
