package com.alibaba.android.mozisdk.mozi.client.screencast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment without a view that asks the user for the screen capture permission and reports the
 * answer once, then removes itself.
 */
public class ScreenCastPermissionFragment extends Fragment {
    private static final int REQUEST_SCREEN_CAST = 0x5c;

    public interface PermissionCallback {
        void onGranted(Intent data);

        void onDenied();
    }

    private PermissionCallback permissionCallback;

    public void setPermissionCallback(PermissionCallback callback) {
        this.permissionCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across the host's recreation (rotation): onCreate does not run again, so the dialog
        // is asked once and the answer reaches the callback this instance holds.
        setRetainInstance(true);
        MediaProjectionManager manager = (MediaProjectionManager)
                requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (manager == null) {
            finish(null);
            return;
        }
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_CAST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCREEN_CAST) {
            finish(resultCode == Activity.RESULT_OK ? data : null);
        }
    }

    private void finish(@Nullable Intent data) {
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        if (callback != null) {
            if (data != null) {
                callback.onGranted(data);
            } else {
                callback.onDenied();
            }
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
