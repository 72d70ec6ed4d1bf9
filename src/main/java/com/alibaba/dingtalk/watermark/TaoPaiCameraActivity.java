package com.alibaba.dingtalk.watermark;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.rimet.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera the watermark opens: a plain stand-in for the capture kit's camera page (no sensor
 * here, the preview is blank). It hosts the watermark over the preview as the kit does, and a shot
 * is confirmed to the watermark as the picture of what the preview shows. Opened by the unified
 * jump (…/page/watermark_camera.html?cid=), it opens the watermark camera for that chat.
 */
public class TaoPaiCameraActivity extends Activity {
    public FrameLayout preview;
    public WatermarkInterface watermark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.DKGRAY);
        FrameLayout watermarkLayout = new FrameLayout(this);
        FrameLayout container = new FrameLayout(this);
        TextView guide = new TextView(this);
        watermarkLayout.addView(container);
        watermarkLayout.addView(guide, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        preview.addView(watermarkLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        Button shutter = new Button(this);
        shutter.setText(R.string.dt_watermark_take_photo);
        shutter.setOnClickListener(v -> {
            v.setVisibility(View.INVISIBLE);
            capture();
            v.setVisibility(View.VISIBLE);
        });
        preview.addView(shutter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(preview);
        watermark = WatermarkInterface.getInterfaceImpl();
        Uri jump = getIntent().getData();
        if (jump != null) {
            watermark.openWaterMark(this, jump.getQueryParameter("cid"));
        }
        watermark.setWaterContainer(container);
        watermark.setWatermarkLayout(watermarkLayout);
        watermark.setGuideTextView(guide);
        watermark.loadWatermark();
    }

    /** Takes the shot (the preview with its watermark) and confirms it to the watermark. */
    public void capture() {
        watermark.onCapture();
        int w = Math.max(preview.getWidth(), 1);
        int h = Math.max(preview.getHeight(), 1);
        Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(shot));
        File file = new File(getCacheDir(), "watermark_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            watermark.onConfirmBack();
            return;
        }
        watermark.onConfirmPageShow();
        watermark.onConfirm(new Intent().putExtra("IMAGE_PATH", "[{\"path\":\"" + file.getPath() + "\"}]"));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        watermark.onResume();
    }

    @Override
    protected void onPause() {
        watermark.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        watermark.onDestroy();
        super.onDestroy();
    }
}
