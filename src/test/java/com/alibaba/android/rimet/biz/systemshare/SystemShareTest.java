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

import com.alibaba.android.flash.detail.FlashDetailActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;


@RunWith(RobolectricTestRunner.class)
public class SystemShareTest {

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
        Dialog dialog = share(intent);
        assertEquals("Share to", ((TextView) dialog.findViewById(R.id.tv_nav_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.item_share_email).getVisibility());
        dialog.findViewById(R.id.item_share_flash).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // the minutes screen opens for the upload, which the minutes start from the shared file
        Intent minutes = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FlashDetailActivity.class.getName(), minutes.getComponent().getClassName());
        assertEquals("system_share_upload", minutes.getStringExtra("from"));
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // a user with no organisation is told to join one first
        assertEquals("Join an organisation to upload files", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneImageCanBeEditedWhileFilesAreListed() throws Exception {
        File png = File.createTempFile("shot", ".png");
        Dialog dialog = share(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png)));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.item_edit_photo_and_send).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_share_original).getVisibility());
        RecyclerView grid = dialog.findViewById(R.id.recycler_view_images);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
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
