package com.alibaba.android.rimet.biz.systemshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.rimet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ModuleManager;

@RunWith(RobolectricTestRunner.class)
public class SystemShareTest {

    /** The chat module as the sheet reaches it: keeps what it is asked to open. */
    static class RecordingIM extends IMInterface {
        final List<Bundle> opened = new ArrayList<>();

        RecordingIM() {
            super(true);
        }

        @Override
        public void openChatPage(Activity activity, Bundle extras, String action, String mimeType, int flags) {
            extras.putString("action", action);
            extras.putString("type", mimeType);
            opened.add(extras);
        }
    }

    @After
    public void tearDown() {
        ModuleManager.getInstance().unregister(IMInterface.class);
    }

    private static Dialog share(Intent intent) {
        ActivityController<SystemShareActivity> c = Robolectric.buildActivity(SystemShareActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sharedTextGoesToAChat() {
        RecordingIM im = new RecordingIM();
        ModuleManager.getInstance().register(IMInterface.class, im);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see you at 5");
        Dialog dialog = share(intent);
        assertEquals("Share to", ((TextView) dialog.findViewById(R.id.tv_nav_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.item_share_ding).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.item_share_email).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.item_edit_photo_and_send).getVisibility());
        dialog.findViewById(R.id.item_share_to_friend).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, im.opened.size());
        Bundle sent = im.opened.get(0);
        assertEquals("see you at 5", sent.getCharSequence(Intent.EXTRA_TEXT).toString());
        assertEquals(Intent.ACTION_SEND, sent.getString("action"));
        assertEquals("text/plain", sent.getString("type"));
        assertFalse(sent.getBoolean("forward_send_original", true));
        assertFalse(dialog.isShowing());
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
