/*
 * Drives a banner's image loading from its UI state. While loading, it clears the bitmap and the
 * failure flag. Otherwise it resets both, downloads the image on the IO dispatcher when a URL is
 * present, publishes the result into the bitmap state and reports readiness through onLoaded. A
 * download failure sets the failure flag and passes a network error to whichever listener and
 * message the state objects hold at that moment.
 */
package jp.co.zalvinix.messaging.android.ui.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import jp.co.zalvinix.messaging.android.ZalvinixException
import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.model.InAppMessage
import jp.co.zalvinix.messaging.android.network.ImageDownloader
import jp.co.zalvinix.messaging.android.ui.state.BannerUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BannerContentEffect(
    state: BannerUiState,
    onLoaded: ((String) -> Unit)?,
    bitmapState: MutableState<ImageBitmap?>,
    loadFailed: MutableState<Boolean>,
    messageState: State<InAppMessage.EmbeddedBannerMessage?>,
    listenerState: State<ZalvinixInAppMessagingListener?>
) {
    when {
        state.isLoading -> {
            bitmapState.value = null
            loadFailed.value = false
        }
        else -> {
            loadFailed.value = false
            bitmapState.value = null

            // Without an image URL, readiness is reported only when there is title or body text,
            // so an empty banner never calls onLoaded.
            if (state.imageUrl.isEmpty()) {
                if (state.titleText.isNotEmpty() || state.bodyText.isNotEmpty()) {
                    onLoaded?.invoke(state.imageUrl)
                }
            } else {
                var errorResult: Exception? = null

                // A download failure is caught and recorded, and the block yields null, so the
                // bitmap state is still written before the error is reported.
                val compressedBitmap: ImageBitmap? = withContext(Dispatchers.IO) {
                    try {
                        ImageDownloader.downloadBitmap(state.imageUrl).asImageBitmap()
                    } catch (e: Exception) {
                        errorResult = e
                        null
                    }
                }

                bitmapState.value = compressedBitmap

                // A failed image still counts as loaded when text can be shown, and onLoaded
                // receives the URL either way.
                if (compressedBitmap != null || state.titleText.isNotEmpty() || state.bodyText.isNotEmpty()) {
                    onLoaded?.invoke(state.imageUrl)
                }

                errorResult?.let { ex ->
                    loadFailed.value = true
                    messageState.value?.let { msg ->
                        listenerState.value?.messageError(
                            msg,
                            ZalvinixException.NetworkError(ex)
                        )
                    }
                }
            }
        }
    }
}
