/*
 * Runs the album import end to end from the home screen. A user signed in to a fresh org opens the
 * Minutes tab, chooses to import a video, and returns a temp file from the content picker that the
 * album launches. The test polls the fake minutes server until a dentry appears in the org's
 * minutes space with the file's bytes uploaded. It then polls the laid-out list until a card named
 * after the file shows. minutesTab is public and static and needs only the activity it is given.
 */
package com.alibaba.android.flash.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.photoui.AlbumActivity;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.flash.home.fragment.FlashActionImportContainerFragment;
import com.alibaba.android.flash.home.fragment.FlashHomeFragment;
import com.alibaba.android.flash.idl.model.DentryCreateRequest;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.user.idl.services.ContactIService;
import com.laiwang.idl.cspace.SpaceUploadServer;
import com.laiwang.idl.server.ContactServer;
import com.laiwang.idl.server.FlashMinutesServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import unnamed.ModuleManager;
import unnamed.ServiceLocator2;
import unnamed.ViewIds;

/** The Minutes tab's "Import from album": the video picked in the album is uploaded to the org's minutes space. */
@RunWith(RobolectricTestRunner.class)
public class AlbumImportJobTest {

    @After
    public void leaveTheOrg() {
        // Runs after each test and switches the current org to id 0, so the org made by the test
        // is no longer current.
        ContactInterface.getInstance().switchToOrg(0L);
    }

    /** Taps the home's Minutes tab and returns the minutes home it shows. */
    public static FlashHomeFragment minutesTab(LauncherActivity home) {
        // Clicks each tab whose label is exactly Minutes. Every child of the tab row must be a
        // TextView for the cast to succeed.
        ViewGroup tabs = home.findViewById(R.id.home_tab_row);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("Minutes".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        // The minutes home is looked up in the child manager of the fragment filling the home
        // container. The tag lookup returns null if no fragment carries that tag.
        FlashHomeFragment minutes = (FlashHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_app_container)
                .getChildFragmentManager().findFragmentByTag("FlashMinutesHomeContainerFragment");
        return minutes;
    }

    @Test
    public void aVideoPickedInTheAlbumIsUploaded() throws Exception {
        // Signs in a test user, creates an org with that user's uid, and makes it current so the
        // import targets that org's space.
        LauncherActivity home = SignIn.asUser("13900000373", "pw");
        long org = ((ContactServer) ServiceLocator2.getService(ContactIService.class)).createOrg("Acme", UserContext.getInstance().getCurrentUid(), "Ann");
        ContactInterface.getInstance().switchToOrg(org);
        FlashHomeFragment minutes = minutesTab(home);
        minutes.requireView().findViewById(ViewIds.tv_import).performClick();
        ShadowLooper.idleMainLooper();
        // The import options sheet is a dialog fragment on the minutes home's child manager.
        FlashActionImportContainerFragment sheet = (FlashActionImportContainerFragment) minutes.getChildFragmentManager().findFragmentByTag("fragment_tag_import");
        sheet.requireDialog().findViewById(ViewIds.layout_import_video).performClick();
        ShadowLooper.idleMainLooper();

        // Starts the album from the intent that MinutesHome.started returns for AlbumActivity. The
        // album then launches the GET_CONTENT picker checked below.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, MinutesHome.started(home, AlbumActivity.class)).setup().get();
        Intent picker = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File video = File.createTempFile("standup", ".mp4");
        Files.write(video.toPath(), "a short video".getBytes("UTF-8"));
        // Returns the picker's result as if the user chose the temp video, identified by its file
        // URI.
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        FlashMinutesServer server = ModuleManager.getInstance().getModule(FlashMinutesServer.class);
        // Polls up to 100 rounds of 50 ms, about five seconds, until the server records a created
        // dentry. Each round idles the main looper, and the sleep lets work on other threads
        // progress.
        for (int i = 0; i < 100 && server.createdDentries.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        DentryCreateRequest created = server.createdDentries.get(0);
        // The space id is built from the org id, and the uploaded bytes must equal the file's
        // bytes.
        assertEquals("minutes-space-" + org, created.spaceId);
        assertArrayEquals(Files.readAllBytes(video.toPath()), SpaceUploadServer.getInstance().getFile(Long.parseLong(created.dentryId)));

        // the file became a minutes named by it, which the Minutes list shows
        ArrayList<View> rows = new ArrayList<>();
        // Each round runs posted work, then measures and lays out the whole window at 720 × 1440
        // so newly added views are placed. Only then does it search for views whose text matches
        // the file's name.
        for (int i = 0; i < 100 && rows.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            View root = home.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1440);
            minutes.requireView().findViewsWithText(rows, video.getName(), View.FIND_VIEWS_WITH_TEXT);
            Thread.sleep(50);
        }
        // Exactly one view shows the file's name.
        assertEquals(1, rows.size());
        // a file's minutes has no length: its card shows its time alone, no 00:00
        String info = ((TextView) ((ViewGroup) rows.get(0).getParent()).getChildAt(2)).getText().toString();
        // The third child of the row's parent must read as a bare date and time in the form
        // yyyy-MM-dd HH:mm. The assertion message carries the actual text if it does not match.
        assertTrue(info, info.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }
}
