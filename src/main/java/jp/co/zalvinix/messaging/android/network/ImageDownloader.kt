/*
 * Fetches an image over HTTP or HTTPS and decodes it into a Bitmap, or into an ImageBitmap for
 * Compose. downloadBitmap throws on a malformed URL, another scheme, a non-200 status, an I/O
 * error or undecodable data. downloadImage catches any Exception from it and returns null.
 */
package jp.co.zalvinix.messaging.android.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** HTTP/HTTPS・タイムアウト付き (connect 15秒 / read 15秒) のブロッキング画像ダウンロード。IO スレッドから呼ぶこと。 */
internal object ImageDownloader {

    @Throws(IOException::class)
    fun downloadBitmap(urlString: String): Bitmap {
        val parsedUrl = URL(urlString)
        require(parsedUrl.protocol == "https" || parsedUrl.protocol == "http") {
            "Unsupported URL scheme: ${parsedUrl.protocol}"
        }

        val conn = parsedUrl.openConnection() as HttpURLConnection
        conn.doInput = true
        conn.connectTimeout = 15_000
        conn.readTimeout = 15_000

        return try {
            // Reading responseCode sends the request, so the timeouts must already be set.
            val code = conn.responseCode
            // Only 200 is accepted; 204 or any redirect left unfollowed also throws.
            if (code != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("HTTP $code for ${parsedUrl.host}")
            }
            // The whole body is read into memory before decoding, and use closes the stream.
            val data = conn.inputStream.use { it.readBytes() }
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                ?: throw IllegalStateException(
                    "Failed to decode image from ${parsedUrl.host} (${data.size} bytes)",
                )
            // 密度を DENSITY_NONE にして、描画時の密度スケーリングを行わないようにする。
            bitmap.density = Bitmap.DENSITY_NONE
            bitmap
        } finally {
            // Runs on success and on every failure, so the connection is released before the
            // bitmap or the exception leaves.
            conn.disconnect()
        }
    }

    /**
     * The image for a Compose banner, or null when it cannot be downloaded or decoded (the failure
     * is not reported here).
     */
    fun downloadImage(urlString: String): ImageBitmap? =
        try {
            downloadBitmap(urlString).asImageBitmap()
        } catch (e: Exception) {
            null
        }
}
