/*
 * Drives two entry points that end in a web runtime page under Robolectric. Each test starts from
 * a set-up LauncherActivity and reads the Intent it started through its shadow. It then builds the
 * target activity from that Intent and inspects the WebView inside runtimeEntry's view through
 * webViewOf. The first test also checks that the Navigator still routes a URL to a declared
 * activity. The second calls the WebViewClient callbacks by hand to check the loading indicator.
 */
package com.alibaba.lightapp.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.dingtalkim.activities.ConversationOwnerManagerActivity;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.user.contact.activities.NoLoginWebViewActivity;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.lightapp.runtime.activity.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChangePwdController;

/** Web pages: the Navigator hands an https URL no screen takes to the web runtime, which shows it in a web view. */
@RunWith(RobolectricTestRunner.class)
public class WebRuntimeTest {

    /**
     * Assumes the runtime entry's view is a ViewGroup whose first child is the WebView; any other
     * layout makes the casts throw ClassCastException.
     */
    private static WebView webViewOf(android.view.View view) {
        return (WebView) ((android.view.ViewGroup) view).getChildAt(0);
    }

    @Test
    public void anHttpsUrlNoScreenTakesOpensAsAWebPage() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Passing true here leads to the TARGET extra checked below; the Intent is only recorded
        // by the shadow, not launched, so the page is then built from it explicitly.
        ChangePwdController.openChangePwdPage(launcher, true);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("intent_key_change_pwd_from_setting", started.getStringExtra("TARGET"));
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, started).setup().get();
        // getLastLoadedUrl reports the URL most recently passed to loadUrl on that WebView, so
        // this shows the page loaded its target during setup.
        assertEquals("https://qr.dingtalk.com/pwd.html", shadowOf(webViewOf(page.runtimeEntry.getView())).getLastLoadedUrl());

        // a URL that a declared screen takes still opens that screen
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(launcher).to("https://qr.dingtalk.com/conversation/conversation_owner_settings.html?cid=1");
        // The started Intent is resolved through the package manager rather than read from
        // getComponent, so the check uses the activity that would actually be picked for it.
        assertEquals(ConversationOwnerManagerActivity.class.getName(),
                launcher.getPackageManager().resolveActivity(shadowOf(launcher).getNextStartedActivity(), 0).activityInfo.name);
    }

    @Test
    public void theNoLoginPageShowsItsUrlAndSpinsWhileItLoads() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://qr.example/login/privacy.html");
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToNoLoginCommonWebView(launcher, bundle);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        NoLoginWebViewActivity page = Robolectric.buildActivity(NoLoginWebViewActivity.class, started).setup().get();
        WebView web = webViewOf(page.runtimeEntry.getView());
        assertEquals("https://qr.example/login/privacy.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads no real pages, so the client callbacks are called directly:
        // onPageStarted should make the refresh layout's first child visible and onPageFinished
        // should hide it again.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://qr.example/login/privacy.html", null);
        assertEquals(android.view.View.VISIBLE, page.refreshLayout.getChildAt(0).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://qr.example/login/privacy.html");
        assertEquals(android.view.View.GONE, page.refreshLayout.getChildAt(0).getVisibility());
    }
}
