package com.alibaba.android.rimet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.FeatureConfig;
import unnamed.FeatureToggles;

/**
 * Runs the program: its Application, then the launcher (the home, under its sign-in page while nobody
 * is signed in). With -Daccount=A -Dpassword=P it signs A in through that page first (the account's
 * "Password" factor). -Dapp=ID opens that home app (LauncherActivity.HOME_APPS). With -Dscreen=URL (a Navigator
 * URL) or -Dscreen=ACTIVITY_CLASS it opens that screen the way the program does (Navigator, or an
 * intent), then prints the texts on the shown screen and draws it into target/screen.png.
 * -Dswitch=key[,key] turns those remote switches on before the program starts (pushSwitches).
 * mvn -o -q test -pl app -Dtest=RunApp -Dscreen=...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = RimetApplication.class, qualifiers = "w360dp-h720dp-xhdpi")
public class RunApp {

    /** Runs before Robolectric creates the Application: the switches are on from the program's start. */
    @BeforeClass
    public static void switches() {
        pushSwitches(System.getProperty("switch", ""));
    }

    /**
     * Turns the switches on as the config centre pushes them: a key (e.g. home_odyssey_entry) into the
     * switches read by key (FeatureConfig, FeatureToggles), a module/key (e.g. conf/ding_password_switch)
     * into that module's config (GaeaConfigInterface).
     */
    public static void pushSwitches(String keys) {
        for (String key : keys.split(",")) {
            String[] moduleKey = key.trim().split("/", 2);
            if (moduleKey.length == 2) {
                GaeaConfigInterface.getInstance().put(moduleKey[0], moduleKey[1], "true");
            } else if (!key.trim().isEmpty()) {
                FeatureConfig.setSwitch(key.trim(), true);
                FeatureToggles.getInstance().setEnabled(key.trim(), true);
            }
        }
    }

    @Test
    public void run() throws Exception {
        String account = System.getProperty("account");
        Activity shown = account != null && !account.trim().isEmpty()
                ? SignIn.asUser(account.trim(), System.getProperty("password", ""))
                : Robolectric.buildActivity(LauncherActivity.class).setup().visible().get();
        String app = System.getProperty("app");
        if (app != null && !app.trim().isEmpty()) {
            ((LauncherActivity) shown).openApp(app.trim());
        }
        String screen = System.getProperty("screen");
        if (screen != null && !screen.trim().isEmpty()) {
            shown = open(shown, screen.trim());
        }
        ShadowLooper.idleMainLooper();
        View root = shown.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1440;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        System.out.println("screen: " + shown.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // view animations (the minutes list's rows fade in, say) run on the window's frame time, which no
        // frame moves on here: a frame starts them, one 5 s on ends them, the next is the picture
        long now = SystemClock.uptimeMillis();
        for (long time : new long[] {now, now + 5000, now + 5000}) {
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", time);
            bitmap.eraseColor(0);
            root.draw(new Canvas(bitmap));
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getAbsolutePath());
        assertTrue(png.length() > 0);
    }

    /** Opens the screen from the launcher and returns the Activity that the program started. */
    static Activity open(Activity from, String screen) throws Exception {
        if (screen.contains("://")) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(from).to(screen);
        } else {
            from.startActivity(new Intent(from, Class.forName(screen)));
        }
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) {
            throw new IllegalStateException("nothing opened for " + screen);
        }
        String cls = started.getComponent() != null ? started.getComponent().getClassName() : null;
        if (cls == null) {
            ResolveInfo info = from.getPackageManager().resolveActivity(started, 0);
            if (info == null) {
                throw new IllegalStateException("no screen takes " + started);
            }
            cls = info.activityInfo.name;
        }
        return Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), started).setup().visible().get();
    }

    static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
