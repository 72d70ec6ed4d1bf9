/*
 * Turns an incoming send intent into ShareFileItem rows and hands them to SystemShareDialog.
 * Streams from ACTION_SEND or ACTION_SEND_MULTIPLE each become an item through toItem, which reads
 * name and size from the file or the content provider. Plain text becomes one text item only when
 * no stream arrived.
 */
package com.alibaba.android.rimet.biz.systemshare

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.appcompat.app.AppCompatActivity
import unnamed.ShareFileItem
import java.io.File

/**
 * Receives what another app shares (ACTION_SEND / ACTION_SEND_MULTIPLE) and shows the system
 * share sheet over it; the sheet finishes this activity when it closes.
 */
class SystemShareActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val streams: List<Uri> = when (intent.action) {
            Intent.ACTION_SEND -> listOfNotNull(intent.getParcelableExtra(Intent.EXTRA_STREAM))
            Intent.ACTION_SEND_MULTIPLE -> intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM) ?: emptyList()
            else -> emptyList()
        }
        val text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()
        val items = streams.map { toItem(it, intent.type) }.toMutableList()
        // Text is dropped when streams exist; two images with a caption give two image items and
        // isText false.
        val isText = items.isEmpty() && !text.isNullOrEmpty()
        if (isText) {
            // A text item's size is its character count, for example 5 for "hello".
            items.add(ShareFileItem(ShareFileItem.TYPE_TEXT, null, text!!.length.toLong(), null, text))
        }
        // On recreation no second dialog is created; only an empty share finishes the activity.
        if (items.isEmpty() || savedInstanceState != null) {
            if (items.isEmpty()) finish()
            return
        }
        // The three MIME flags come from the intent's type, not from each item; a missing type
        // sets all of them to false.
        val type = intent.type.orEmpty()
        SystemShareDialog.create(
            this, intent, items, isText, type.startsWith("image/"), type.startsWith("audio/"), type.startsWith("video/")
        ).showAllowingStateLoss(supportFragmentManager, TAG)
    }

    private fun toItem(uri: Uri, intentType: String?): ShareFileItem {
        // The provider's type wins over the intent's shared type.
        val mime = contentResolver.getType(uri) ?: intentType.orEmpty()
        var name: String? = null
        // Stays -1 when a provider gives no row; a missing file: path gives 0, as File.length
        // does.
        var size = -1L
        if (uri.scheme == "file") {
            val file = File(uri.path.orEmpty())
            name = file.name
            size = file.length()
        } else {
            try {
                contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
                    // Name and size are taken from the first row, in projection order.
                    if (it.moveToFirst()) {
                        name = it.getString(0)
                        size = it.getLong(1)
                    }
                }
            } catch (e: Exception) {
                // a provider that cannot answer leaves the name to the URI
            }
        }
        val kind = when {
            mime.startsWith("image/") -> ShareFileItem.TYPE_IMAGE
            mime.startsWith("video/") -> ShareFileItem.TYPE_VIDEO
            else -> ShareFileItem.TYPE_FILE
        }
        // A null name falls back to the URI's last path segment.
        return ShareFileItem(kind, uri.toString(), size, name ?: uri.lastPathSegment, null)
    }

    companion object {
        private const val TAG = "system_share"
    }
}
