/*
 * Tests for the settings drawer on MainActivity, the settings screen, About with its licence page,
 * and feedback. click presses a view, then steps the clock for a second while calling
 * computeScroll on the drawer, if the screen has one, so the drawer's slide completes. It then
 * returns the next started activity. The tests set and read static state that outlives a test:
 * UmengUpdateAgent.latestVersion, MobclickAgent.events and errors, and the share controller's
 * contents. tearDown puts back the update version and the float window permission that the tests
 * change.
 */
package com.syvizo.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.rey.material.widget.Switch;
import com.syvizo.clean.R;
import com.syvizo.clean.core.PermissionPrefs;
import com.syvizo.clean.core.ShareHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.update.UmengUpdateAgent;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The settings drawer on the main screen and the settings screen (issue 9, jobs 1 and 2). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    @After
    public void tearDown() {
        // Cleared so that the next test again sees no newer version and gets the "no update"
        // toast.
        UmengUpdateAgent.latestVersion = null;
        // drawerEntries toggles this permission; granting it again gives the next test the same
        // starting state.
        PermissionPrefs.getInstance().grantFloatWindowPermission();
    }

    private Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // 50 steps of 20 ms is one second; without computeScroll the open or close animation would
        // never finish and drawer state checks would fail.
        for (int i = 0; i < 50; i++) { // the drawer slides only when drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (drawer != null) drawer.computeScroll();
        }
        // Returns null when the click started no activity; callers that only check a toast or
        // dialog ignore the result.
        return shadowApp.getNextStartedActivity();
    }

    /** Clicks the update entry: no newer version gives the toast, a newer one the dialog. */
    private void checkUpdate(Activity a, int id) {
        // latestVersion is null at first, so the check reports no update; "9.0" is newer than the
        // app's 1.0, so the second click shows the update dialog.
        click(a, id);
        assertEquals(app.getString(R.string.update_none), ShadowToast.getTextOfLatestToast());
        UmengUpdateAgent.latestVersion = "9.0";
        click(a, id);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private void assertShared(String link) {
        // Only the content stored for the WEIXIN platform is checked, including the image by its
        // raw resource id.
        BaseShareContent wx = ShareHelper.getController().shareContents.get(SHARE_MEDIA.WEIXIN);
        assertEquals(app.getString(R.string.share_title), wx.title);
        assertEquals(app.getString(R.string.share_content), wx.text);
        assertEquals(link, wx.targetUrl);
        assertEquals(0x7f0200bc, wx.image.resId);
        assertTrue(ShareHelper.getController().isOpenShareBoard());
    }

    @Test
    public void drawerEntries() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        assertEquals("Version 1.0", ((TextView) a.findViewById(R.id.imv_chinese_version)).getText().toString());
        // Starting MainActivity starts the float window service; the started activities are then
        // cleared so later clicks return only their own launches.
        assertEquals("float_window_service", shadowApp.getNextStartedService().getAction());
        shadowApp.clearNextStartedActivities();

        // Opened without animation; About leaves the drawer open, but Guide, Recycle and
        // Suggestion close it, so it is reopened before each of those.
        drawer.openDrawer(GravityCompat.START, false);
        assertEquals(AboutActivity.class.getName(), click(a, R.id.ima_about).getComponent().getClassName());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        click(a, R.id.ima_share_btn);
        assertShared("http://www.app-share.example/clean/share_app");
        checkUpdate(a, R.id.ima_tool);

        Intent guide = click(a, R.id.ima_guide);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(1, guide.getIntExtra("from_setting_page", 0));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        drawer.openDrawer(GravityCompat.START, false);
        Intent bin = click(a, R.id.ima_recycle);
        assertEquals(CleanImgActivity.class.getName(), bin.getComponent().getClassName());
        assertEquals(3, bin.getIntExtra("deleType", 0));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        drawer.openDrawer(GravityCompat.START, false);
        assertEquals(FeedBackActivity.class.getName(), click(a, R.id.ima_suggestion).getComponent().getClassName());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        Switch floatSwitch = a.findViewById(R.id.float_switch);
        // The switch starts checked because the permission is granted. Turning it off revokes the
        // permission, stops the service and unbinds one connection.
        assertTrue(floatSwitch.isChecked());
        floatSwitch.performClick();
        assertFalse(PermissionPrefs.getInstance().hasFloatWindowPermission());
        assertEquals("float_window_service", shadowApp.getNextStoppedService().getAction());
        assertEquals(1, shadowApp.getUnboundServiceConnections().size()); // else the bound service stays
        floatSwitch.performClick();
        assertTrue(PermissionPrefs.getInstance().hasFloatWindowPermission());
        assertEquals("float_window_service", shadowApp.getNextStartedService().getAction());
        // Destroying the activity after the switch already unbound must leave the count at 1.
        controller.pause().stop().destroy();
        assertEquals(1, shadowApp.getUnboundServiceConnections().size()); // nothing unbound twice
    }

    @Test
    public void settingScreenEntries() {
        // Same entries as the drawer but on a plain screen, so click finds no drawer and skips
        // computeScroll; the share link differs here.
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(AboutActivity.class.getName(), click(a, R.id.ima_about).getComponent().getClassName());
        assertEquals(FeedBackActivity.class.getName(), click(a, R.id.ima_suggestion).getComponent().getClassName());
        Intent guide = click(a, R.id.ima_guide);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(1, guide.getIntExtra("from_setting_page", 0));
        Intent bin = click(a, R.id.ima_recycle);
        assertEquals(CleanImgActivity.class.getName(), bin.getComponent().getClassName());
        assertEquals(3, bin.getIntExtra("deleType", 0));
        click(a, R.id.ima_share_btn);
        assertShared("http://www.sample-app.example/app/share_app");
        checkUpdate(a, R.id.ima_tool);
        click(a, R.id.header_back);
        // The back click must record a page_back event, checked against the prefix of the last
        // logged event.
        assertTrue(MobclickAgent.events.get(MobclickAgent.events.size() - 1).startsWith("event:page_back {当前页面=设置页}"));
    }
    @Test
    public void aboutAndLicence() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(app.getString(R.string.app_name) + "   V1.0", ((TextView) a.findViewById(R.id.version)).getText().toString());
        String year = new java.text.SimpleDateFormat("yyyy").format(new java.util.Date());
        assertEquals(app.getString(R.string.copy_right, year), ((TextView) a.findViewById(R.id.bottom_label)).getText().toString());
        Intent licence = click(a, R.id.about_licence);
        assertEquals(LicenceActivity.class.getName(), licence.getComponent().getClassName());

        LicenceActivity l = Robolectric.buildActivity(LicenceActivity.class, licence).setup().get();
        String text = ((TextView) l.findViewById(R.id.licence_window_contentView)).getText().toString();
        // The full licence text is passed as the failure message, so a mismatch shows what was
        // actually loaded.
        assertTrue(text, text.contains("This software is provided as is"));
        l.findViewById(R.id.btn_cancel).performClick();
        assertTrue(l.isFinishing());
    }

    @Test
    public void feedback() {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText input = a.findViewById(R.id.feedback_input);
        // Input that is only spaces counts as empty, so sending does nothing and the screen stays
        // open.
        input.setText("  ");
        a.findViewById(R.id.menu_btn).performClick();
        assertFalse(a.isFinishing());

        // The contact link opens a chooser wrapping a mail intent; its recipient, body and
        // tab-separated subject are checked.
        Intent chooser = click(a, R.id.contact_link);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@syvizo.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(app.getString(0x7f070064), mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Photo Clean feedback\tVersion 1.0\tSent from the app", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Reading the current size first makes the test independent of errors logged earlier,
        // since the list is static.
        int reported = MobclickAgent.errors.size();
        input.setText("Nice app");
        a.findViewById(R.id.menu_btn).performClick();
        // A real message is reported with the feedback prefix at the next index, thanks the user
        // with a toast and closes the screen.
        assertEquals("(用户反馈)Nice app", MobclickAgent.errors.get(reported));
        assertEquals(app.getString(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
