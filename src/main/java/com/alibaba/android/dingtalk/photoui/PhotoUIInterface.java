package com.alibaba.android.dingtalk.photoui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The photo album: lets the user pick pictures for a page.
 */
public class PhotoUIInterface {
    private static final PhotoUIInterface INSTANCE = new PhotoUIInterface();

    public static PhotoUIInterface getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the album (AlbumActivity) for activity's result under requestCode; params (single pick,
     * videos, original quality...) go along as extras.
     */
    public void openAlbum(Activity activity, int requestCode, Bundle params) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AlbumActivity.class);
        if (params != null) {
            intent.putExtras(params);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
