package jp.co.zalvinix.messaging.android.ui.state

import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.model.InAppMessage

/**
 * UI state of a single embedded banner slot. The default value is the loading state with no
 * content.
 */
internal data class BannerUiState(
    val imageUrl: String = "",
    val titleText: String = "",
    val titleTextColor: String = "",
    val titleBackgroundColor: String = "",
    val bodyText: String = "",
    val bodyTextColor: String = "",
    val bodyBackgroundColor: String = "",
    val backgroundColor: String = "",
    val tapLinkUrl: String = "",
    val isLoading: Boolean = true,
    val listener: ZalvinixInAppMessagingListener? = null,
    val message: InAppMessage.EmbeddedBannerMessage? = null,
)
