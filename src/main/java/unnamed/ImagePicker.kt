package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.alibaba.android.dingtalk.photoui.PhotoUIInterface

/** Picks a photo for a note: from the album, or taken with the camera. */
object ImagePicker {
    private var photoPath: String? = null

    /** Opens the album for one picture; the pick comes back as the album's local broadcast. */
    @JvmStatic
    fun pickFromAlbum(activity: Activity) {
        val params = Bundle()
        params.putBoolean("album_single", true)
        PhotoUIInterface.getInstance().openAlbum(activity, 0, params)
    }

    /** Opens the camera; the photo goes to a file of the app's cache, read back by getPhotoPath. */
    @JvmStatic
    fun takePhoto(fragment: Fragment, requestCode: Int, frontCamera: Boolean) {
        val context = fragment.context ?: return
        val file = java.io.File(context.cacheDir, "note_" + System.currentTimeMillis() + ".jpg")
        photoPath = file.absolutePath
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
        intent.putExtra("android.intent.extras.CAMERA_FACING", if (frontCamera) 1 else 0)
        fragment.startActivityForResult(intent, requestCode)
    }

    /** The path of the photo a camera result brought: the result's own, else the file takePhoto named. */
    @JvmStatic
    fun getPhotoPath(data: Intent?): String {
        return data?.data?.path ?: photoPath ?: ""
    }
}
