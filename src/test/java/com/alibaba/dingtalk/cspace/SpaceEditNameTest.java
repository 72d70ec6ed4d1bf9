/*
 * Robolectric tests for the name-editing screen. The screen takes a Parcelable args object under
 * intent_key_args and, by its type, either creates a folder or renames a cooperation folder. setUp
 * registers one receiver on the two local broadcast actions the screen sends and collects every
 * intent in got. submit opens the screen, types a name, presses confirm and drains the main
 * looper, so any broadcast and toast have happened before the assertions. Refused names keep the
 * screen open and show a toast instead.
 */
package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.view.Menu;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.dingtalk.cspace.functions.editname.SpaceCreateFolderArgs;
import com.alibaba.dingtalk.cspace.functions.editname.SpaceEditNameActivity;
import com.alibaba.dingtalk.cspace.functions.editname.SpaceRenameCoFolderArgs;
import com.laiwang.idl.cspace.SpaceDentryServer;

import com.alibaba.android.rimet.FromHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class SpaceEditNameTest {

    /**
     * Intents from both actions land here in arrival order; each test reads index 0 for its first
     * success.
     */
    private final List<Intent> got = new ArrayList<>();
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // One receiver serves both filters, so the actions are told apart only by the extras a
        // test reads.
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(ctx).registerReceiver(r, new IntentFilter("com.alibaba.dingtalk.space.file.create"));
        LocalBroadcastManager.getInstance(ctx).registerReceiver(r, new IntentFilter("com.alibaba.dingtalk.space.cooperation.folder.rename"));
    }

    /**
     * Launches through the home activity with this intent, sets the name, clicks confirm
     * (Menu.FIRST + 1), then idles the main looper so the work the click posted has run before
     * returning.
     */
    private SpaceEditNameActivity submit(Parcelable args, String name) {
        Intent intent = new Intent(ctx, SpaceEditNameActivity.class).putExtra("intent_key_args", args);
        SpaceEditNameActivity a = FromHome.open(SpaceEditNameActivity.class, intent);
        a.editNameFragment.nameEditText.setText(name);
        shadowOf(a).clickMenuItem(Menu.FIRST + 1);
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void createFolderUnderParent() {
        // Args carry space id s1, parent path /docs and null as the third argument.
        SpaceEditNameActivity a = submit(new SpaceCreateFolderArgs("s1", "/docs", null), "plans");
        // The title the screen sets for create-folder args.
        assertEquals("New folder", a.getTitle().toString());
        assertTrue(a.isFinishing());
        // The created folder comes back in the broadcast as a serializable DentryModel under
        // dentry_model.
        DentryModel created = (DentryModel) got.get(0).getSerializableExtra("dentry_model");
        assertEquals("s1", created.getSpaceId());

        // The same name under /docs/ with a trailing slash is expected to clash with the folder
        // just made, so the screen stays open with a toast.
        SpaceEditNameActivity again = submit(new SpaceCreateFolderArgs("s1", "/docs/", null), "plans");
        assertFalse(again.isFinishing());
        assertEquals("A folder with this name already exists", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameCoFolder() {
        // A successful rename is stored for cid1 and broadcast with the cid under
        // cooperation_folder_cid.
        SpaceEditNameActivity a = submit(new SpaceRenameCoFolderArgs("cid1", "Old"), "New");
        assertTrue(a.isFinishing());
        assertEquals("New", SpaceDentryServer.getInstance().getCoFolderName("cid1"));
        assertEquals("cid1", got.get(0).getStringExtra("cooperation_folder_cid"));
        // An empty name is refused with a toast and the screen stays open.
        SpaceEditNameActivity empty = submit(new SpaceRenameCoFolderArgs("cid2", "Old"), "");
        assertFalse(empty.isFinishing());
        assertEquals("Name cannot be empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownArgsCloseTheScreen() {
        // No args extra at all leaves the screen nothing to act on, so it finishes.
        Intent intent = new Intent(ctx, SpaceEditNameActivity.class);
        assertTrue(FromHome.open(SpaceEditNameActivity.class, intent).isFinishing());
    }
}
