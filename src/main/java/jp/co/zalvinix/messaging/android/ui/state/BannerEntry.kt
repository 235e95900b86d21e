package jp.co.zalvinix.messaging.android.ui.state

import java.lang.ref.WeakReference
import jp.co.zalvinix.messaging.android.ui.view.IAMEmbeddedBannerView
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One embedded-banner slot of EmbeddedBannerRegistry: the views registered for it, its UI state
 * (collected by IAMEmbeddedBanner), the last content for late views, the open and click reactions
 * of the current message and the last status text.
 */
internal class BannerEntry(initialState: BannerUiState) {
    val views = mutableListOf<WeakReference<IAMEmbeddedBannerView>>()
    val state = MutableStateFlow(initialState)
    var cached: CachedContent? = null
    var onOpenReaction: (() -> Unit)? = null
    var onClickReaction: (() -> Unit)? = null
    var statusText: String? = null
}
