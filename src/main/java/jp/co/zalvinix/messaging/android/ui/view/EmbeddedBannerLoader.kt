/*
 * Downloads the embedded banner's bitmap on the IO dispatcher, then, back on the caller's context,
 * either shows it in the view or hides the image and reports the failure. When shown, the new
 * bitmap replaces and recycles the previous one. Any bitmap that never reaches the view is
 * recycled in the finally block.
 */
package jp.co.zalvinix.messaging.android.ui.view

import android.graphics.Bitmap
import android.view.View
import jp.co.zalvinix.messaging.android.ZalvinixException
import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.model.InAppMessage
import jp.co.zalvinix.messaging.android.network.ImageDownloader
import jp.co.zalvinix.messaging.android.ui.state.ComponentId
import jp.co.zalvinix.messaging.android.ui.state.EmbeddedBannerRegistry
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the banner image off the main thread and updates the view on the main thread.
 * Recycles temporary bitmaps when the download or the attachment state prevents reuse.
 */
internal suspend fun IAMEmbeddedBannerView.EmbeddedBannerLoader(
    view: IAMEmbeddedBannerView,
    bannerImageUrl: String,
    listener: ZalvinixInAppMessagingListener?,
    message: InAppMessage.EmbeddedBannerMessage
) {
    // These Ref holders let the IO block store results that the code after withContext reads; each
    // stays null unless the block sets it.
    val downloadedBitmap = Ref.ObjectRef<Bitmap?>()
    val downloadError = Ref.ObjectRef<Exception?>()
    try {
        withContext(Dispatchers.IO) {
            // Exceptions from the download are caught inside the IO block, so a failure becomes a
            // null bitmap plus a stored error and does not leave withContext.
            try {
                downloadedBitmap.element = ImageDownloader.downloadBitmap(bannerImageUrl)
            } catch (error: Exception) {
                downloadError.element = error
            }
        }

        view.stopShimmer()
        // A bitmap that arrives after the view is detached is discarded like a failed download.
        // Unlike a failure, it neither updates the status text nor reports an error.
        if (downloadedBitmap.element == null || !view.isAttachedToWindow) {
            val downloadFailed = downloadedBitmap.element == null
            downloadedBitmap.element?.recycle()
            downloadedBitmap.element = null
            view.bannerImage.visibility = View.GONE

            // If the title or body is still visible, the view keeps its text and only a failed
            // download sets the status. If neither is visible, the whole view collapses.
            if (view.titleText.visibility == View.VISIBLE || view.bodyText.visibility == View.VISIBLE) {
                if (downloadFailed) {
                    view.componentId?.let { EmbeddedBannerRegistry.setStatusText(ComponentId(it), bannerImageUrl) }
                }
            } else {
                view.collapseToZeroHeight()
            }

            val error = downloadError.element
            // The listener is told only about a real exception, not about a detached view.
            if (error != null) {
                listener?.messageError(message, ZalvinixException.NetworkError(error))
            }
            return
        }

        val previousBitmap = view.bannerBitmap
        previousBitmap?.recycle()
        view.bannerBitmap = downloadedBitmap.element
        // Clearing the local ref hands ownership to the view, so the finally block will not
        // recycle the bitmap now being shown.
        downloadedBitmap.element = null
        view.bannerImage.setImageBitmap(view.bannerBitmap)
        view.bannerImage.visibility = View.VISIBLE

        view.componentId?.let { EmbeddedBannerRegistry.setStatusText(ComponentId(it), bannerImageUrl) }
    } finally {
        // A bitmap is recycled here only if it was never handed over, for example when an
        // exception interrupts before the hand-off.
        downloadedBitmap.element?.recycle()
    }
}
