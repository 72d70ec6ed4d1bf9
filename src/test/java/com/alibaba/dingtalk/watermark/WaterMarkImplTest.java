package com.alibaba.dingtalk.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.dingtalk.watermark.client.CHKCommonIService;
import com.alibaba.dingtalk.watermark.model.WatermarkOpenRequest;
import com.laiwang.idl.server.CHKCommonServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class WaterMarkImplTest {
    private WatermarkInterface watermark;

    @After
    public void tearDown() {
        if (watermark != null) {
            watermark.onDestroy();
        }
    }

    @Test
    public void cameraShowsTheDefaultWatermarkWithTheTime() {
        watermark = WatermarkInterface.getInterfaceImpl();
        assertTrue(watermark instanceof WaterMarkImpl);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        layout.addView(container);
        activity.setContentView(layout);
        watermark.setWaterContainer(container);
        watermark.setWatermarkLayout(layout);
        watermark.setMaxWatermarkWidth(300);
        final List<String> results = new ArrayList<>();
        watermark.loadWatermark(new WatermarkLoadCallback() {
            @Override
            public void onLoadFinish() {
                results.add("finish");
            }

            @Override
            public void onLoadError(String code, String message) {
                results.add("error " + code);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[finish]", results.toString());
        assertEquals(View.VISIBLE, layout.getVisibility());
        TextView time = (TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertTrue(time.getText().toString(), Pattern.matches("\\d\\d:\\d\\d:\\d\\d", time.getText()));
    }

    @Test
    public void confirmedPhotoIsUploadedAndCheckedIn() throws Exception {
        watermark = WatermarkInterface.getInterfaceImpl();
        CHKCommonServer server = (CHKCommonServer) ServiceLocator2.get(CHKCommonIService.class);
        File photo = File.createTempFile("shot", ".jpg");
        photo.deleteOnExit();
        Intent confirm = new Intent().putExtra("IMAGE_PATH", "[{\"path\":\"" + photo.getPath() + "\"}]");
        watermark.onConfirm(confirm);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, server.checkIns.size());
        assertTrue(server.checkIns.get(0).waterMarkModel.mediaIdV1.startsWith("@"));
    }

    @Test
    public void deviceWithoutCameraEndsTheOpen() {
        watermark = WatermarkInterface.getInterfaceImpl();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        watermark.openWaterMark(activity, new WatermarkOpenRequest());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
