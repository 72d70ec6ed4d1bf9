// Stands in for the IM kit's photo editor: it applies no edits and hands the picture back unchanged.
package com.alibaba.mobileim.kit.photodeal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;

public class PhotoDealActivity extends Activity {
    public static final String EXTRA_PATH = "intent_key_original_path";

    public static void start(Context context, String path, boolean fromCamera) {
        open(context, PhotoDealActivity.class, path, fromCamera);
    }

    static void open(Context context, Class<?> editor, String path, boolean fromCamera) {
        Intent intent = new Intent(context, editor);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra("from_camera", fromCamera);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (path != null) {
            Intent result = new Intent("action_edit_picture_change");
            result.putExtra(EXTRA_PATH, path);
            result.putExtra("intent_key_repath_url", Uri.fromFile(new File(path)).toString());
            LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        }
        finish();
    }
}
