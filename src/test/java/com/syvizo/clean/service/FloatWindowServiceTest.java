/*
 * Starts FloatWindowService under Robolectric with a launcher as the top task, forces its periodic
 * scan, and checks the floating label at each stage. The label is removed at first. It is shown
 * after the scan with scanResult 0. It is hidden once SettingsMenu binds to the service, and a
 * click starts MainActivity and removes the view. The test reads and sets the service's fields
 * directly (viewRemoved, showingLabel, tickCount, leftLabel, scanResult), so they must stay
 * visible to this package.
 */
package com.syvizo.clean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.syvizo.clean.R;
import com.syvizo.clean.activity.MainActivity;
import com.syvizo.clean.activity.menu.SettingsMenu;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The float window (issue 9, job 5). */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scanResultShowsOverTheLauncherAndATapOpensTheMainScreen() throws Exception {
        // The launcher is the top task.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("com.example.launcher", "Home");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "Home";
        // The home intent resolves to the same package and class as the top task, so any check of
        // the top task against the launcher finds a match.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);

        ServiceController<FloatWindowService> c = Robolectric.buildService(FloatWindowService.class).create();
        FloatWindowService s = c.get();
        // Runs the work that onCreate posted to the main looper before viewRemoved is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(s.viewRemoved); // hidden until there is something to tell

        // The next tick runs the periodic scan; Robolectric's storage has no free blocks.
        s.tickCount = 216 * 200 - 1;
        // Polls at most 100 times, 50 ms apart (about 5 s), because the scan's result arrives from
        // off the main thread. Each idle runs what was posted back, and the loop stops as soon as
        // the label shows on an attached view.
        for (int i = 0; i < 100 && (!s.showingLabel || s.viewRemoved); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(s.viewRemoved);
        assertEquals(View.VISIBLE, s.leftLabel.getVisibility());
        assertEquals(app.getString(0x7f070097), s.leftLabel.getText().toString());
        assertEquals(0, s.scanResult);

        // Binding from the drawer hides the label.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatWindowService.class), s.onBind(null));
        new SettingsMenu(app, LayoutInflater.from(app).inflate(R.layout.activity_main2, null), null);
        // Robolectric posts onServiceConnected to the main looper, so the label is only hidden
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(s.showingLabel);
        assertEquals(View.GONE, s.leftLabel.getVisibility());

        s.leftLabel.performClick();
        // Takes the intent the click started through the application, so it can be checked without
        // a running activity.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(s.viewRemoved);
        // Destroys the service, ending its lifecycle after the test.
        c.destroy();
    }
}
