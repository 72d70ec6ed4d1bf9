/*
 * Checks the share sheet that SystemShareActivity shows for files sent from other apps: which
 * entries it offers for audio, video, one image and several files, and where the minutes entry
 * leads. share() builds the activity with the incoming intent, idles the main looper and takes the
 * latest dialog as the sheet. The two minutes tests sign in first. One follows the started minutes
 * home and waits for a toast; the other creates an organisation, switches to it and waits for the
 * shared file's row. After each test the user is switched to organisation 0, so a switched
 * organisation does not reach the next test.
 */
package com.alibaba.android.rimet.biz.systemshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.flash.home.FlashHomeActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.user.idl.services.ContactIService;
import com.laiwang.idl.server.ContactServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import unnamed.ServiceLocator2;


@RunWith(RobolectricTestRunner.class)
public class SystemShareTest {

    /**
     * The controller only drives setup; the sheet is read from ShadowDialog, which answers the
     * most recently shown dialog.
     */
    private static Dialog share(Intent intent) {
        ActivityController<SystemShareActivity> c = Robolectric.buildActivity(SystemShareActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sharedAudioGoesToTheMinutes() throws Exception {
        SignIn.asUser("13900000004", "pw");
        File audio = File.createTempFile("memo", ".m4a");
        Intent intent = new Intent(Intent.ACTION_SEND).setType("audio/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(audio));
        // as the system hands a shared stream on
        intent.setClipData(ClipData.newRawUri(null, Uri.fromFile(audio)));
        // The share is made as a single stream with a typed MIME type, so the sheet offers its
        // per-file entries.
        Dialog dialog = share(intent);
        assertEquals("Share to", ((TextView) dialog.findViewById(R.id.tv_nav_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.item_share_email).getVisibility());
        // Choosing the minutes entry must close the sheet; the intent it starts is read next
        // through the application's shadow.
        dialog.findViewById(R.id.item_share_flash).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // the minutes home opens for the upload, which the minutes start from the shared file
        Intent minutes = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent must name the minutes home and carry system_share_upload as its
        // "from" extra.
        assertEquals(FlashHomeActivity.class.getName(), minutes.getComponent().getClassName());
        assertEquals("system_share_upload", minutes.getStringExtra("from"));
        // Polls up to 100 times, 20 ms apart (about 2 s), because the toast is not there right
        // after the click; each round idles the looper so posted results show.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // a user with no organisation is told to join one first
        assertEquals("Join an organisation to upload files", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void leaveTheOrg() {
        // Runs after every test, including those that never switched, so the next test starts with
        // no organisation chosen.
        ContactInterface.getInstance().switchToOrg(0L);
    }

    @Test
    public void sharedVideoOpensTheMinutesHomeWhichListsItsMinutes() throws Exception {
        SignIn.asUser("13900000942", "pw");
        // Creates an organisation on the in-memory contact server for the signed-in user and
        // switches to it, so the upload is not refused as in the audio test.
        long acme = ((ContactServer) ServiceLocator2.getService(ContactIService.class)).createOrg("Acme", UserContext.getInstance().getCurrentUid(), "Ann");
        ContactInterface.getInstance().switchToOrg(acme);
        File video = File.createTempFile("standup", ".mp4");
        Files.write(video.toPath(), "a short video".getBytes("UTF-8"));
        Intent intent = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(video));
        intent.setClipData(ClipData.newRawUri(null, Uri.fromFile(video)));
        share(intent).findViewById(R.id.item_share_flash).performClick();
        ShadowLooper.idleMainLooper();

        Intent minutes = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FlashHomeActivity home = Robolectric.buildActivity(FlashHomeActivity.class, minutes).setup().get();
        ArrayList<View> rows = new ArrayList<>();
        // Polls up to 100 times, 50 ms apart, and lays the decor view out again at 720 by 1440
        // each round so new rows are measured and can be found by text. The loop stops once a row
        // with the file's name shows.
        for (int i = 0; i < 100 && rows.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            View root = home.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1440);
            root.findViewsWithText(rows, video.getName(), View.FIND_VIEWS_WITH_TEXT);
        }
        // the shared file became a minutes named by it, which the home lists
        assertEquals(1, rows.size());
    }

    @Test
    public void oneImageCanBeEditedWhileFilesAreListed() throws Exception {
        File png = File.createTempFile("shot", ".png");
        // With one PNG, the sheet offers edit-and-send and the original option, and lays the
        // images out in a grid.
        Dialog dialog = share(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png)));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.item_edit_photo_and_send).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_share_original).getVisibility());
        RecyclerView grid = dialog.findViewById(R.id.recycler_view_images);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        // The first sheet is closed before the second share is made.
        dialog.dismiss();

        File audio = File.createTempFile("memo", ".m4a");
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(audio));
        uris.add(Uri.fromFile(png));
        Dialog files = share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("audio/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
        RecyclerView list = files.findViewById(R.id.recycler_view_images);
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager && !(list.getLayoutManager() instanceof GridLayoutManager));
        assertEquals(View.GONE, files.findViewById(R.id.ll_share_original).getVisibility());
        assertEquals(View.VISIBLE, files.findViewById(R.id.item_share_flash).getVisibility());
        assertEquals(View.GONE, files.findViewById(R.id.item_edit_photo_and_send).getVisibility());
    }
}
