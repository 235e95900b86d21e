package jp.co.zalvinix.messaging.android.ui.view

import android.graphics.Bitmap
import jp.co.zalvinix.messaging.android.network.ImageDownloader
import kotlin.jvm.internal.Ref

/**
 * Fetches the banner image and returns the bitmap plus its aspect ratio (width / height).
 * Returns null when the download fails and stores the error in [errorHolder].
 */
internal suspend fun IAMEmbeddedBannerView.ImageSizeFetcher(
    url: String,
    errorHolder: Ref.ObjectRef<Exception?>
): Pair<Bitmap, Float>? {
    return try {
        val bitmap = ImageDownloader.downloadBitmap(url)
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        // Width over height, e.g. a 600 x 200 bitmap gives 3.0.
        Pair(bitmap, width / height)
    } catch (e: Exception) {
        // A null return alone hides the cause, so the error goes to errorHolder.
        errorHolder.element = e
        null
    }
}
