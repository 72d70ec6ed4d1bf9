/*
 * onCreate starts the system picker once, and onActivityResult turns whatever comes back into a
 * PhotoPickResult list. That list then feeds both the local broadcast and the page's result before
 * the activity finishes.
 */
package com.alibaba.android.dingtalk.photoui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.laiwang.photokit.picker.PhotoPickResult;

import java.util.ArrayList;

import unnamed.UriUtils;

/**
 * The album page: the user picks in the system picker (videos too with "album_show_video"); the
 * pick is answered as the page's result and as the local broadcast
 * "com.workapp.choose.pictire.from.album" with the picked files (PhotoPickResult list) under
 * "com.workapp.choose.pictire.from.album.results", or "com.workapp.choose.picture.from.album.cancel"
 * when nothing was picked.
 */
public class AlbumActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the picker has already been started, so it is not opened a second time;
        // its result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !getIntent().getBooleanExtra("album_single", false));
        if (getIntent().getBooleanExtra("album_show_video", false)) {
            // The type widens to any, and EXTRA_MIME_TYPES narrows it back to images and videos.
            pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // The result path does not check request code 1.
        startActivityForResult(pick, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<PhotoPickResult> results = new ArrayList<>();
        // Multiple picks come back as ClipData, so each item's URI is turned into a path.
        ClipData clip = data == null ? null : data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            add(results, UriUtils.getPath(clip.getItemAt(i).getUri()));
        }
        // A single pick comes back only as getData, which is used when there is no ClipData.
        if (clip == null && data != null) {
            add(results, UriUtils.getPath(data.getData()));
        }
        // RESULT_OK alone is not enough: if every URI's path was null, the list is empty and the
        // cancel broadcast is sent instead.
        boolean picked = resultCode == RESULT_OK && !results.isEmpty();
        Intent answer = new Intent(picked ? "com.workapp.choose.pictire.from.album" : "com.workapp.choose.picture.from.album.cancel");
        if (picked) {
            answer.putExtra("com.workapp.choose.pictire.from.album.results", results);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(answer);
        // The result copies the picker's intent and adds the broadcast's extras; with no data the
        // result carries no intent at all.
        setResult(resultCode, data == null ? null : new Intent(data).putExtras(answer));
        finish();
    }

    /**
     * Skips null paths; url and originUrl both get the same path.
     */
    private static void add(ArrayList<PhotoPickResult> results, String path) {
        if (path != null) {
            PhotoPickResult result = new PhotoPickResult();
            result.url = path;
            result.originUrl = path;
            results.add(result);
        }
    }
}
