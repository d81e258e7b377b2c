/*
 * Loads an image into an ImageView from a url: local uris are set at once, and http or https urls
 * are downloaded on a new thread and applied on the main thread.
 */
package com.elranix.lib_base.binding.viewadapter.image

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.concurrent.thread

object ViewAdapter {
    private val client by lazy { OkHttpClient() }

    /** 显示图片：先显示占位图；网络图片在后台下载，读不出时显示 error */
    @JvmStatic
    fun setImageUri(imageView: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
        imageView.setImageDrawable(placeholder)
        // The tag records the latest url, so a download that finishes after the view was given
        // another url is dropped instead of overwriting it.
        imageView.tag = url
        if (url.isNullOrBlank()) {
            return
        }
        if (!url.startsWith("http")) {
            imageView.setImageURI(Uri.parse(url))
            // setImageURI leaves no drawable when the uri cannot be read, and that is when error
            // is shown.
            if (imageView.drawable == null) imageView.setImageDrawable(error)
            return
        }
        thread {
            val bitmap = runCatching {
                // Any exception from the request or the read becomes a null bitmap, as does a
                // stream decodeStream cannot decode, and a null bitmap shows error.
                client.newCall(Request.Builder().url(url).build()).execute().use { BitmapFactory.decodeStream(it.body()!!.byteStream()) }
            }.getOrNull()
            Handler(Looper.getMainLooper()).post {
                if (imageView.tag == url) {
                    if (bitmap != null) imageView.setImageBitmap(bitmap) else imageView.setImageDrawable(error)
                }
            }
        }
    }
}
