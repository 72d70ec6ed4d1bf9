package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;
import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.snapshot.IVideoSnapshotHelper;







public class ReplayHelper {
    public static void reportFunction(ReplayActivity activity, Object title, Object subtitle, Object reportId, long orgId) { }
    /** Takes the frame the player shows and saves it as a picture the gallery lists; a toast says whether it was saved. */
    public static void snapshot(ReplayActivity activity, IVideoKit videoKit, IVideoSnapshotHelper snapshotHelper) {
        Bitmap frame = snapshotHelper.snapshot(videoKit);
        String saved = frame == null ? null : MediaStore.Images.Media.insertImage(activity.getContentResolver(), frame, activity.getCurrentTitle(), null);
        ToastHelper2.show(saved == null ? activity.getString(PicStringRes.pic_save_fail) : activity.getString(PicStringRes.pic_save_success) + Environment.DIRECTORY_PICTURES);
    }
}
