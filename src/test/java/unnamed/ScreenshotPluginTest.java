package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.activity.WebViewBaseActivity;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotPluginTest {

    @Test
    public void aRegisteredPageIsToldOfEachScreenshot() {
        FeatureToggles.getInstance().setEnabled("ra_6030x_screenshot_listen_enable_android", true);
        WebViewBaseActivity page = Robolectric.buildActivity(WebViewBaseActivity.class).setup().get();
        ScreenshotPlugin plugin = new ScreenshotPlugin(page);
        plugin.init();
        IUniqueChannel channel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("screenshot");
        final List<String> events = new ArrayList<>();
        channel.subscribe("onScreenshot", false, (ch, event, sticky, source, payload) -> events.add(event));
        channel.publish("registerScreenshotListener", false, new JSONObject());

        page.getScreenShotDetector().onImageAdded("/sdcard/Pictures/Screenshots/Screenshot_1.png");
        page.getScreenShotDetector().onImageAdded("/sdcard/DCIM/Camera/IMG_2.jpg");
        assertEquals(List.of("onScreenshot"), events);

        plugin.onDestroy();
        assertFalse(page.getScreenShotDetector().hasListeners());
        assertNull(plugin.screenshotListener);
    }
}
