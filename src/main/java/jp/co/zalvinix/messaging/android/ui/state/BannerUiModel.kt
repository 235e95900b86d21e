package jp.co.zalvinix.messaging.android.ui.state

/**
 * Immutable display data for the embedded banner, passed straight through to any view that
 * registers for the slot.
 */
internal data class BannerUiModel(
    val imageUrl: String,
    val titleText: String,
    val titleTextColor: String,
    val titleBackgroundColor: String,
    val bodyText: String,
    val bodyTextColor: String,
    val bodyBackgroundColor: String,
    val backgroundColor: String,
    val tapLinkUrl: String,
)
