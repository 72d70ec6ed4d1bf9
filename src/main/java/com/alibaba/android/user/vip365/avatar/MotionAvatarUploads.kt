package com.alibaba.android.user.vip365.avatar

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.wukong.upload.UploadListener
import com.alibaba.wukong.upload.UploadParams
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ApiResult2
import unnamed.ResultWrapper
import unnamed.StringRes4
import unnamed.UploadManager
import unnamed.UploadResponse

/**
 * Uploads a file (of the given media type) and answers its new media id, or the upload's error.
 */
suspend fun uploadFile(params: UploadParams, mediaType: String): ResultWrapper<String> =
    suspendCancellableCoroutine { continuation ->
        params.setMimeType(mediaType)
        UploadManager.getInstance().doUploadFile(params, object : UploadListener<UploadResponse> {
            override fun onSuccess(result: UploadResponse) {
                if (continuation.isActive) continuation.resume(ResultWrapper.success(result.mediaId))
            }

            override fun onException(errorCode: Int, message: String?) {
                if (continuation.isActive) continuation.resume(ResultWrapper.error(errorCode.toString(), message))
            }
        })
    }

/**
 * Sets the user's motion avatar: the still picture and the GIF are uploaded, and the picture
 * becomes the signed-in user's avatar. Fails with the first upload's error, or when nobody is
 * signed in.
 */
suspend fun uploadMotionAvatar(context: Context, picturePath: String, gifPath: String, fromAi: Boolean): ApiResult2<String> {
    val picture = uploadFile(UploadParams().apply { setFilePath(picturePath); setBizType("profileAvatar") }, "PIC")
    if (!picture.isSuccess) {
        return ApiResult2.failure(picture.errorCode(), picture.errorMessage())
    }
    val gif = uploadFile(UploadParams().apply { setFilePath(gifPath); setBizType("profileAvatar") }, "GIF")
    if (!gif.isSuccess) {
        return ApiResult2.failure(gif.errorCode(), gif.errorMessage())
    }
    val profile = UserEngineInterface.getInstance().getCurrentUserProfile()
        ?: return ApiResult2.failure(ResultCodes.NullActivity.name, "No user signed in")
    profile.avatarMediaId = picture.data()
    return ApiResult2.success(picture.data())
}

/**
 * Tells the user the day's makings are used up (the server's message); onDismiss runs when the
 * dialog goes.
 */
fun showUsageExceedDialog(activity: Activity?, message: String?, onDismiss: () -> Unit) {
    val act = activity as AppCompatActivity? ?: return onDismiss()
    DtAlertDialogFragment.Builder(act, act.supportFragmentManager)
        .setMessage(message)
        .setPositiveButton(StringRes4.dt_i_know) { face, _ -> face.dismiss() }
        .setOnDismissListener { onDismiss() }
        .show()
}
