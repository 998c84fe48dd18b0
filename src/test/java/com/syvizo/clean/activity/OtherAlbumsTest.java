/*
 * Robolectric tests of the album screens: the PIN screen PriPwdActivity, the list screen
 * ClassifyDetailActivity opened with an ext_type extra, the category screen ClassifyActivity and
 * the entries on HomeActivity. Before each test one Camera photo and two screenshots are written
 * and scanned. In these tests type -1 lists every photo, 1 the screenshots, 2 the kept list, 3
 * recently deleted and -100 the private album, while 5 with ext_classify_id shows one category.
 * Several tests enter select mode, tick rows, press a toolbar button, confirm its dialog and wait
 * for background work. They then check list sizes and files, feeding results between screens back
 * by hand with receiveResult.
 */
package com.syvizo.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvizo.clean.R;
import com.syvizo.clean.TestPhotos;
import com.syvizo.clean.core.BackgroundExecutor;
import com.syvizo.clean.core.PhotoScanner;
import com.syvizo.clean.dao.PhotoDao;
import com.syvizo.clean.dao.PhotoItem;
import com.syvizo.clean.view.CActionBar;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The other version's albums (issue 11): the PIN screen, the album lists and the categories. */
@RunWith(RobolectricTestRunner.class)
public class OtherAlbumsTest {
    private String shot1;
    private String camera;

    @Before
    public void scanPhotos() {
        TestPhotos.install();
        // camera and shot1 keep the paths of the photos later acted on; s2.png only fills the
        // screenshot list to two.
        camera = TestPhotos.create("DCIM/Camera", "c1.jpg", 0x0000ff, 64);
        shot1 = TestPhotos.create("Pictures/Screenshots", "s1.png", 0xff0000, 64);
        TestPhotos.create("Pictures/Screenshots", "s2.png", 0x00ff00, 64);
        PhotoScanner.scanNewPhotos(RuntimeEnvironment.getApplication());
    }

    private static ClassifyDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(ClassifyDetailActivity.class, intent).setup().get();
    }

    private static ClassifyDetailActivity open(int type) {
        return open(new Intent().putExtra("ext_type", type));
    }

    private static View view(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(ClassifyDetailActivity a, int position) {
        // Idling 20 ms lets the RecyclerView lay out rows after a data or mode change, so the view
        // holder at position exists; if it still does not, the click throws a
        // NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lays the list out again
        RecyclerView list = a.findViewById(R.id.recycleView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Enters select mode and checks the photos at these positions. */
    private static void select(ClassifyDetailActivity a, int... positions) {
        // Called with no positions, this only switches select mode on.
        view(a, R.id.iv_select).performClick();
        for (int p : positions) {
            tap(a, p);
        }
    }

    /** Confirms the dialog a button opened and returns its message. */
    private static String confirm() {
        // The returned message lets a test check which action was asked about; idling then runs
        // what the click posted.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** Lets the background executor and then the main looper finish their work (twice, for chains). */
    private static void finishWork() throws Exception {
        for (int i = 0; i < 2; i++) {
            // get() blocks until this empty task has run on the executor. The main looper is then
            // idled so callbacks posted back can run, and the second round covers work those
            // callbacks hand to the executor again.
            BackgroundExecutor.submit(new Runnable() {
                public void run() {
                }
            }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int idOf(String path) {
        // Linear search over the visible photos; a path not found fails with an AssertionError
        // naming it.
        for (PhotoItem p : (java.util.List<PhotoItem>) PhotoDao.getAllVisible()) {
            if (p.getBucketPath().equals(path)) {
                return p.getId();
            }
        }
        throw new AssertionError(path);
    }

    private static PriPwdActivity pinScreen() {
        return Robolectric.buildActivity(PriPwdActivity.class).setup().get();
    }

    @Test
    public void pinIsSetThenAskedAndChangedOnlyWithTheOldOne() {
        // With no PIN stored the screen asks to set one. Typing four digits is enough, with no
        // button, to store it under pwd in the user preferences and open the private album, type
        // -100.
        PriPwdActivity first = pinScreen();
        assertEquals(first.getString(R.string.set_a_pwd), first.tipText.getText().toString());
        first.pwdEditText.setText("1234");
        assertEquals("1234", first.getSharedPreferences("user", 0).getString("pwd", null));
        assertEquals(-100, shadowOf(first).getNextStartedActivity().getIntExtra("ext_type", 0));

        PriPwdActivity later = pinScreen();
        assertEquals(later.getString(R.string.enter_pwd), later.tipText.getText().toString());
        // A wrong PIN turns the tip to errorColor, clears the field and starts nothing.
        later.pwdEditText.setText("9999");
        assertEquals(later.errorColor, later.tipText.getCurrentTextColor());
        assertEquals("", later.pwdEditText.getText().toString());
        assertNull(shadowOf(later).getNextStartedActivity());

        ((CActionBar) later.findViewById(R.id.actionbar)).getBtnRight().performClick();
        assertTrue(later.changePwdPopup.isShowing());
        View popup = later.changePwdPopup.getContentView();
        ((EditText) popup.findViewById(R.id.et_old_pwd)).setText("0000");
        ((EditText) popup.findViewById(R.id.et_new_pwd)).setText("5678");
        // An old PIN that does not match leaves the stored PIN as it was; only the matching one
        // replaces it and closes the popup.
        popup.findViewById(R.id.tv_modify).performClick();
        assertEquals("1234", later.getSharedPreferences("user", 0).getString("pwd", null));
        ((EditText) popup.findViewById(R.id.et_old_pwd)).setText("1234");
        popup.findViewById(R.id.tv_modify).performClick();
        assertEquals("5678", later.getSharedPreferences("user", 0).getString("pwd", null));
        assertFalse(later.changePwdPopup.isShowing());
        // The new PIN now opens the album screen.
        later.pwdEditText.setText("5678");
        assertEquals(ClassifyDetailActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachAlbumTypeShowsItsPhotosTitleButtonsAndTip() {
        // Camera's class is set to 1 first; with it, type 1 still lists only the two screenshots
        // and type 2 lists the one photo.
        PhotoDao.updateClazz(idOf(camera), 1);
        ClassifyDetailActivity shots = open(1);
        assertEquals(2, shots.photoList.size());
        assertEquals("Screenshots", text(shots, R.id.tv_title));
        assertEquals(View.VISIBLE, view(shots, R.id.ry_tip).getVisibility());
        assertEquals(shots.getString(R.string.guide_screen), text(shots, R.id.tv_tip));
        assertEquals(View.VISIBLE, view(shots, R.id.adView).getVisibility());
        assertEquals(View.GONE, view(shots, R.id.emptyView).getVisibility());
        view(shots, R.id.iv_x).performClick();
        assertEquals(View.GONE, view(shots, R.id.ry_tip).getVisibility());

        assertEquals(3, open(-1).photoList.size());
        assertEquals(1, open(2).photoList.size());
        // The private album starts empty: it shows the empty view and the add button, with no
        // select button or ad.
        ClassifyDetailActivity privateAlbum = open(-100);
        assertEquals("Private album", text(privateAlbum, R.id.tv_title));
        assertEquals(View.VISIBLE, view(privateAlbum, R.id.emptyView).getVisibility());
        assertEquals(View.GONE, view(privateAlbum, R.id.iv_select).getVisibility());
        assertEquals(View.VISIBLE, view(privateAlbum, R.id.tv_bottom).getVisibility());
        assertEquals(View.GONE, view(privateAlbum, R.id.adView).getVisibility());
        // Category id 1 is titled Family and holds no photo yet.
        ClassifyDetailActivity category = open(new Intent().putExtra("ext_type", 5).putExtra("ext_classify_id", 1));
        assertEquals("Family", text(category, R.id.tv_title));
        assertEquals(0, category.photoList.size());
        assertEquals("Recently deleted", text(open(3), R.id.tv_title));
    }

    @Test
    public void selectModeCountsChecksAndBackLeavesItFirst() {
        ClassifyDetailActivity a = open(1);
        select(a);
        assertEquals(View.VISIBLE, view(a, R.id.tv_left_all).getVisibility());
        assertEquals(View.GONE, view(a, R.id.iv_right1).getVisibility());
        // Ticking one photo shows the count and the first action button. Select-all over the two
        // photos gives 2, and pressing it again clears all and hides the button.
        tap(a, 0);
        assertEquals("1", text(a, R.id.tv_left_count));
        assertEquals(View.VISIBLE, view(a, R.id.iv_right1).getVisibility());
        view(a, R.id.tv_left_all).performClick();
        assertEquals("2", text(a, R.id.tv_left_count));
        view(a, R.id.tv_left_all).performClick();
        assertEquals("0", text(a, R.id.tv_left_count));
        assertEquals(View.GONE, view(a, R.id.iv_right1).getVisibility());

        // Back first leaves select mode, restoring title and select button without finishing; only
        // the left button then finishes.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, view(a, R.id.tv_title).getVisibility());
        assertEquals(View.VISIBLE, view(a, R.id.iv_select).getVisibility());
        view(a, R.id.iv_left).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void deleteMovesToTheTrashAndRecentlyDeletedDeletesForGood() throws Exception {
        ClassifyDetailActivity shots = open(1);
        select(shots, 0);
        // Deleting a screenshot asks with delete_confirm_text; after the work it leaves the list
        // and a .b file appears at its path.
        view(shots, R.id.iv_right1).performClick();
        assertEquals(shots.getString(R.string.delete_confirm_text), confirm());
        finishWork();
        assertEquals(1, shots.photoList.size());
        assertTrue(new File(shot1 + ".b").exists());

        // Recently deleted now holds that photo; its second action asks with msg_real_delete and,
        // once done, empties the list.
        ClassifyDetailActivity trash = open(3);
        assertEquals(1, trash.photoList.size());
        select(trash, 0);
        view(trash, R.id.iv_right2).performClick();
        assertEquals(trash.getString(R.string.msg_real_delete), confirm());
        finishWork();
        assertEquals(0, trash.photoList.size());
        assertEquals(View.VISIBLE, view(trash, R.id.emptyView).getVisibility());
    }

    @Test
    public void restoreBringsBackFromTrashAndUnlockLeavesThePrivateAlbum() throws Exception {
        // Puts shot1 in the trash directly through the DAO, with a Handler bound to the test
        // thread's looper.
        PhotoDao.backupAndDelete(Arrays.asList(shot1), new Handler());
        ClassifyDetailActivity trash = open(3);
        select(trash, 0);
        view(trash, R.id.iv_right1).performClick();
        assertEquals(trash.getString(R.string.msg_restoration), confirm());
        // While restoring, the latest dialog is a progress dialog whose message reads Restoring….
        View progress = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("Restoring…", ((TextView) progress).getText().toString());
        finishWork();
        assertEquals(0, trash.photoList.size());
        // Restoring brings the file back at its path and the screenshot list back to two.
        assertTrue(new File(shot1).exists());
        assertEquals(2, open(1).photoList.size());

        PhotoDao.setPrivate(Collections.singletonList(idOf(camera)), true);
        ClassifyDetailActivity privateAlbum = open(-100);
        assertEquals(1, privateAlbum.photoList.size());
        select(privateAlbum, 0);
        // In the private album the second action asks with restore_confirm_text and removes the
        // photo at once, without waiting on the executor, clearing the DAO's private set.
        view(privateAlbum, R.id.iv_right2).performClick();
        assertEquals(privateAlbum.getString(R.string.restore_confirm_text), confirm());
        assertEquals(0, privateAlbum.photoList.size());
        assertEquals(0, PhotoDao.getPrivatePhotos().size());
    }

    @Test
    public void addPhotosPicksFromAllPhotosIntoThePrivateAlbum() {
        ClassifyDetailActivity privateAlbum = open(-100);
        // The add button starts the picker for result with request code 100; the picker is the
        // same list screen built from that intent.
        view(privateAlbum, R.id.tv_bottom).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(privateAlbum).getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        ClassifyDetailActivity all = open(picker.intent);
        // In the picker the bottom button stays hidden until photos are ticked, here positions 0
        // and 2.
        assertEquals(View.GONE, view(all, R.id.tv_bottom).getVisibility());
        select(all, 0, 2);
        assertEquals(View.VISIBLE, view(all, R.id.tv_bottom).getVisibility());
        // Submitting finishes the picker with RESULT_OK and no data, so the two photos the private
        // album shows after the result must have been stored by the picker itself.
        view(all, R.id.tv_bottom).performClick();
        assertTrue(all.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(all).getResultCode());

        shadowOf(privateAlbum).receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertEquals(2, privateAlbum.photoList.size());
    }

    @Test
    public void moveToCategoryShowsThePhotosAndMovesThem() {
        PhotoDao.updateClazz(idOf(camera), 1);
        ClassifyDetailActivity kept = open(2);
        select(kept, 0);
        // On the kept list the first action starts ClassifyActivity for result with request code
        // 101.
        view(kept, R.id.iv_right1).performClick();
        ShadowActivity.IntentForResult move = shadowOf(kept).getNextStartedActivityForResult();
        assertEquals(101, move.requestCode);

        ClassifyActivity cancelled = Robolectric.buildActivity(ClassifyActivity.class, move.intent).setup().get();
        // Backing out of the chooser returns RESULT_CANCELED.
        cancelled.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class, move.intent).setup().get();
        LinearLayout thumbnails = classify.findViewById(R.id.ll_move_photos);
        // The chooser's move strip has two children, the second reading 1 photos for the single
        // ticked photo; row 1 moves it to category id 2, Friends.
        assertEquals(2, thumbnails.getChildCount());
        assertEquals("1 photos", ((TextView) thumbnails.getChildAt(1)).getText().toString());
        rowClick(classify, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(classify).getResultCode());
        assertTrue(classify.isFinishing());

        // Feeding the result back reloads the kept list, now empty.
        shadowOf(kept).receiveResult(move.intent, Activity.RESULT_OK, null);
        assertEquals(0, kept.photoList.size());
        ClassifyDetailActivity friends = open(new Intent().putExtra("ext_type", 5).putExtra("ext_classify_id", 2));
        assertEquals("Friends", text(friends, R.id.tv_title));
        assertEquals(camera, ((PhotoItem) friends.photoList.get(0)).getBucketPath());
    }

    @Test
    public void categoriesReorderByDragAndOpenTheirList() {
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        RecyclerView rows = classify.findViewById(R.id.recycleView);
        // Six category rows; row 0 starts as Family (id 1) and row 1 as Friends (id 2).
        assertEquals(6, rows.getAdapter().getItemCount());
        View handle = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_classify_drag);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        int[] origin = new int[2];
        rows.getLocationInWindow(origin);
        // Touch coordinates are relative to the RecyclerView, so the handle centre's window
        // position is offset by the list's own.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        int rowHeight = rows.getChildAt(0).getHeight();
        long t = 0;
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        rows.dispatchTouchEvent(down);
        for (int i = 1; i <= 10; i++) {
            // Ten moves 16 ms apart carry the finger down 1.6 row heights in equal steps: with 100
            // px rows they reach 16, 32 and so on up to 160 px. Idling after each lets the list
            // react before the next move.
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y + rowHeight * 1.6f * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + rowHeight * 1.6f, 0));

        // A fresh screen shows Friends first, so the dragged order was saved; row 0 now opens type
        // 5 with id 2.
        ClassifyActivity again = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        assertEquals("Friends", text(again, R.id.tv_classify_name)); // the first row's
        Intent detail = rowClick(again, 0);
        assertEquals(5, detail.getIntExtra("ext_type", 0));
        assertEquals(2, detail.getIntExtra("ext_classify_id", 0));
    }

    @Test
    public void previewShowsThisListAndTicksWhatComesBack() {
        PhotoDao.setPrivate(Collections.singletonList(idOf(camera)), true);
        ClassifyDetailActivity privateAlbum = open(-100);
        // Outside select mode a tap opens the preview for result with request code 9, holding only
        // this list's photo.
        tap(privateAlbum, 0);
        ShadowActivity.IntentForResult preview = shadowOf(privateAlbum).getNextStartedActivityForResult();
        assertEquals(9, preview.requestCode);

        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class, preview.intent).setup().get();
        assertEquals(1, gallery.photos.size());
        assertEquals(camera, ((PhotoItem) gallery.photos.get(0)).getBucketPath());
        // Ticking in the preview and going back returns a result that, fed back, ticks the photo
        // in the list and shows the count and second action.
        gallery.selectBox.performClick();
        gallery.onBackPressed();
        shadowOf(privateAlbum).receiveResult(preview.intent, shadowOf(gallery).getResultCode(),
                shadowOf(gallery).getResultIntent());
        assertEquals("1", text(privateAlbum, R.id.tv_left_count));
        assertEquals(View.VISIBLE, view(privateAlbum, R.id.iv_right2).getVisibility());
        assertTrue(((PhotoItem) privateAlbum.photoList.get(0)).selected);
    }

    /**
     * Clicks the row at position and returns the intent it started, or null if none.
     */
    private static Intent rowClick(ClassifyActivity a, int position) {
        RecyclerView rows = a.findViewById(R.id.recycleView);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void doneFromHomePrivateAlbumCategoryAndRecycleBin() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // From home, the private entry leads through the PIN screen, which on first use stores
        // 1234 and opens the private album.
        view(home, R.id.ll_private).performClick();
        PriPwdActivity pin = Robolectric.buildActivity(PriPwdActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        pin.pwdEditText.setText("1234");
        ClassifyDetailActivity privateAlbum = open(shadowOf(pin).getNextStartedActivity());
        view(privateAlbum, R.id.tv_bottom).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(privateAlbum).getNextStartedActivityForResult();
        ClassifyDetailActivity all = open(picker.intent);
        // Photos at positions 1 and 2 go into the private album; releasing one through the second
        // action leaves one.
        select(all, 1, 2);
        view(all, R.id.tv_bottom).performClick();
        shadowOf(privateAlbum).receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertEquals(2, privateAlbum.photoList.size());
        select(privateAlbum, 0);
        view(privateAlbum, R.id.iv_right2).performClick();
        confirm();
        assertEquals(1, privateAlbum.photoList.size());

        PhotoDao.updateClazz(idOf(camera), 1);
        ClassifyDetailActivity kept = open(2); // nothing in the app opens the kept list (type 2)
        select(kept, 0);
        view(kept, R.id.iv_right1).performClick();
        ShadowActivity.IntentForResult move = shadowOf(kept).getNextStartedActivityForResult();
        // Row 0 here is Family, so the home category entry's first row then lists the camera
        // photo.
        rowClick(Robolectric.buildActivity(ClassifyActivity.class, move.intent).setup().get(), 0);
        shadowOf(kept).receiveResult(move.intent, Activity.RESULT_OK, null);
        view(home, R.id.ll_category).performClick();
        ClassifyActivity categories = Robolectric.buildActivity(ClassifyActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ClassifyDetailActivity family = open(rowClick(categories, 0));
        assertEquals(camera, ((PhotoItem) family.photoList.get(0)).getBucketPath());

        // The screenshot entry's list loses one photo to the trash; restoring it from the recycle
        // bin entry empties the bin and brings the list back to two.
        view(home, R.id.ry_screenshot_texts).performClick();
        ClassifyDetailActivity shots = open(shadowOf(home).getNextStartedActivity());
        select(shots, 0);
        view(shots, R.id.iv_right1).performClick();
        confirm();
        finishWork();
        assertEquals(1, shots.photoList.size());
        view(home, R.id.ll_recycle_bin).performClick();
        ClassifyDetailActivity trash = open(shadowOf(home).getNextStartedActivity());
        select(trash, 0);
        view(trash, R.id.iv_right1).performClick();
        confirm();
        finishWork();
        assertEquals(0, trash.photoList.size());
        assertEquals(2, open(1).photoList.size());
    }
}
