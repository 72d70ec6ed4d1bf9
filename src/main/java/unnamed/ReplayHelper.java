package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;
import com.alibaba.android.dingtalk.videokit.base.IVideoKit;
import com.alibaba.android.dingtalk.videokit.base.snapshot.IVideoSnapshotHelper;







public class ReplayHelper {
    public static void reportFunction(ReplayActivity a0, Object a1, Object a2, Object a3, long a4) { }
    /** Takes the frame the player shows and saves it as a picture the gallery lists; a toast says whether it was saved. */
    public static void snapshot(ReplayActivity a0, IVideoKit a1, IVideoSnapshotHelper a2) {
        Bitmap frame = a2.snapshot(a1);
        String saved = frame == null ? null : MediaStore.Images.Media.insertImage(a0.getContentResolver(), frame, a0.getCurrentTitle(), null);
        ToastHelper2.show(saved == null ? a0.getString(PicStringRes.pic_save_fail) : a0.getString(PicStringRes.pic_save_success) + Environment.DIRECTORY_PICTURES);
    }
}
