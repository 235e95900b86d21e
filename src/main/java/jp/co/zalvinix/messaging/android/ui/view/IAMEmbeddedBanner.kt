/*
 * Renders an embedded banner in Compose from a per-component state slot. IAMEmbeddedBanner looks
 * up the slot in EmbeddedBannerRegistry, collects its state and passes it to
 * EmbeddedBannerContent, along with callbacks that write back into the registry.
 * EmbeddedBannerContent downloads the image off the main thread whenever the image URL or loading
 * flag changes. It reports an impression once per message object on the first successful load. It
 * then shows one of three phases: a shimmer, the content, or a zero-height spacer. A tap goes
 * through ViewUtils.openLink, whose trailing block runs the slot's click reaction and then the
 * listener's messageClicked.
 */
package jp.co.zalvinix.messaging.android.ui.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.model.InAppMessage
import jp.co.zalvinix.messaging.android.network.ImageDownloader
import jp.co.zalvinix.messaging.android.ui.state.BannerUiState
import jp.co.zalvinix.messaging.android.ui.state.ComponentId
import jp.co.zalvinix.messaging.android.ui.state.EmbeddedBannerRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Composable that renders an embedded banner identified by a [componentId].
 *
 * Place it anywhere in the host app's Compose UI where the banner should appear.
 * Content is provided by the SDK via the [EmbeddedBannerRegistry].
 *
 * The banner automatically handles three visual states:
 * - **Collapsed**: When no content is available, the composable occupies zero height
 * - **Shimmer**: A skeleton placeholder animates while the banner image loads
 * - **Content**: The banner image and optional text labels are displayed; tapping
 *   the banner opens its tap link and notifies the [ZalvinixInAppMessagingListener]
 *
 * @param componentId Identifier matching the embedded banner message to display.
 * @param modifier Modifier applied to the banner container.
 */
@Composable
public fun IAMEmbeddedBanner(componentId: String, modifier: Modifier = Modifier) {
    // Keyed on componentId, so recompositions with the same id keep this ComponentId and slot, and
    // a new id creates fresh ones.
    val stableId = remember(componentId) { ComponentId(componentId) }
    val slot = remember(componentId) { EmbeddedBannerRegistry.getOrCreateSlot(stableId) }
    // Collecting the slot's state makes this composable recompose whenever the registry publishes
    // a new BannerUiState.
    val uiState by slot.state.collectAsState()

    // onClick runs the slot's onClickReaction through invokeDismissCallback, and onLoaded stores a
    // load-result label in the registry.
    EmbeddedBannerContent(
        uiState = uiState,
        onClick = { invokeDismissCallback(stableId) },
        onLoaded = { storeBannerState(stableId, it) },
        modifier = modifier
    )
}

@Composable
internal fun EmbeddedBannerContent(
    uiState: BannerUiState,
    onClick: (() -> Unit)? = null,
    onLoaded: ((String) -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The long-running effect and the click handler read the latest listener and message through
    // these holders, so a change to either does not restart the download.
    val currentListener = rememberUpdatedState(uiState.listener)
    val currentMessage = rememberUpdatedState(uiState.message)
    // These are local to this composition and are reset each time the effect below restarts.
    var bitmap by remember { mutableStateOf<ImageBitmap?>(null) }
    var imageLoadFailed by remember { mutableStateOf(false) }

    // The effect restarts only when imageUrl or isLoading changes, and a restart cancels any
    // download still in flight.
    LaunchedEffect(uiState.imageUrl, uiState.isLoading) {
        // Clearing first makes a new URL show the shimmer instead of the previous image.
        bitmap = null
        imageLoadFailed = false
        // With no URL or while loading, nothing is fetched and onLoaded is not called.
        if (uiState.imageUrl.isEmpty() || uiState.isLoading) return@LaunchedEffect

        // A null result from the downloader counts as a failure.
        val loadedBitmap = withContext(Dispatchers.IO) { ImageDownloader.downloadImage(uiState.imageUrl) }
        if (loadedBitmap != null) {
            bitmap = loadedBitmap
            // The impression flag lives on the message object itself, so a second load for the
            // same message, from a recomposition or a URL change, reports nothing.
            currentMessage.value
                ?.takeUnless { it.impression }
                ?.let { message ->
                    ViewUtils.reportAnalytics("impressionEmbeddedBanner", message, currentListener.value)
                    message.impression = true
                }
        } else {
            imageLoadFailed = true
        }
        // Runs after both success and failure, so the registry always receives a status label for
        // each attempted download.
        onLoaded?.invoke(if (loadedBitmap != null) "Banner image loaded" else "Failed to load banner image")
    }

    val hasImage = bitmap != null
    val hasText = uiState.titleText.isNotEmpty() || uiState.bodyText.isNotEmpty()
    val hasPendingImage = uiState.imageUrl.isNotEmpty() && bitmap == null && !imageLoadFailed
    // Example: isLoading false, a URL set, no bitmap yet and no failure gives SHIMMER. If the load
    // then fails with titleText "Sale", the result is CONTENT with text only. If it fails with
    // both texts empty, the result is COLLAPSED.
    val phase = when {
        uiState.isLoading || hasPendingImage -> BannerPhase.SHIMMER
        hasImage || hasText -> BannerPhase.CONTENT
        else -> BannerPhase.COLLAPSED
    }

    when (phase) {
        BannerPhase.SHIMMER -> ShimmerEffect(modifier = modifier)
        BannerPhase.CONTENT -> {
            // An empty or unparsable background color falls back to white.
            val bgColor = parseColor(uiState.backgroundColor).takeIf { it != Color.Unspecified } ?: parseColor("ffffff")
            Column(
                modifier = modifier
                    .background(bgColor)
                    .clickable {
                        // The tap link comes from the current uiState, and the listener and
                        // message come from the updated-state holders.
                        reportBannerClick(
                            context = context,
                            url = uiState.tapLinkUrl,
                            listener = currentListener.value,
                            message = currentMessage.value,
                            onClick = onClick
                        )
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With weight 1f, the image takes whatever height the Column has left after the
                // text rows.
                bitmap?.let { bmp ->
                    Image(
                        bitmap = bmp,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentScale = ContentScale.Crop
                    )
                }
                if (uiState.titleText.isNotEmpty()) {
                    // The background is added only when the color parses. The padding before it
                    // acts as an outer margin, and the padding after it as an inner inset.
                    val bg = parseColor(uiState.titleBackgroundColor)
                    Text(
                        text = uiState.titleText,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth()
                            .then(if (bg != Color.Unspecified) Modifier.background(bg) else Modifier)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = parseColor(uiState.titleTextColor).takeIf { it != Color.Unspecified } ?: parseColor("1d2635"),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
                if (uiState.bodyText.isNotEmpty()) {
                    // Same layout as the title, but with its own colors and a darker-grey default
                    // text color.
                    val bg = parseColor(uiState.bodyBackgroundColor)
                    Text(
                        text = uiState.bodyText,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth()
                            .then(if (bg != Color.Unspecified) Modifier.background(bg) else Modifier)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = parseColor(uiState.bodyTextColor).takeIf { it != Color.Unspecified } ?: parseColor("333333"),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // requiredHeight(0.dp) keeps the spacer at zero height even if the caller's modifier asks
        // for a size.
        BannerPhase.COLLAPSED -> Spacer(modifier = modifier.requiredHeight(0.dp))
    }
}

@Composable
private fun ShimmerEffect(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "shimmer")
    // progress rises linearly from 0 to 1 every 1200 ms and then restarts from 0.
    val progress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing)
        ),
        label = "shimmerProgress"
    )

    Spacer(
        modifier = modifier.drawWithCache {
            // Values that depend only on size are computed here, and are recomputed only when the
            // size changes.
            val gradientWidth = size.width * 0.4f
            val colors = listOf(
                Color.Transparent,
                Color(0x33FFFFFF),
                Color.Transparent
            )

            // progress is read inside the draw block, so each animation frame triggers a redraw
            // rather than a recomposition.
            onDrawBehind {
                val totalWidth = size.width + gradientWidth
                // The band's left edge moves from -gradientWidth to size.width, so the band starts
                // and ends fully off screen. Example: width 100 gives gradientWidth 40 and
                // totalWidth 140, so startX is -40 at progress 0, 30 at 0.5 and 100 at 1.
                val startX = totalWidth * progress - gradientWidth

                // A solid grey base is drawn first, then the translucent white band sweeps over
                // it.
                drawRect(Color(0xFFE0E0E0))
                drawRect(
                    brush = Brush.linearGradient(
                        colors = colors,
                        start = Offset(startX, 0f),
                        end = Offset(startX + gradientWidth, 0f)
                    )
                )
            }
        }
    )
}

/**
 * A '#' is prepended, so callers pass bare hex digits. An empty or rejected string becomes
 * Color.Unspecified, which callers treat as "use the default".
 */
private fun parseColor(hex: String): Color {
    if (hex.isEmpty()) return Color.Unspecified
    return try {
        val argb = android.graphics.Color.parseColor("#$hex")
        Color(argb)
    } catch (_: IllegalArgumentException) {
        Color.Unspecified
    }
}

private enum class BannerPhase { SHIMMER, CONTENT, COLLAPSED }

private fun reportBannerClick(
    context: android.content.Context,
    url: String,
    listener: ZalvinixInAppMessagingListener?,
    message: InAppMessage.EmbeddedBannerMessage?,
    onClick: (() -> Unit)?
) {
    // Whether and when the click notification runs is decided by openLink, through the block
    // passed here.
    ViewUtils.openLink(context, url, listener, message) {
        notifyMessageClicked(onClick, message, listener)
    }
}

private fun notifyMessageClicked(
    onClick: (() -> Unit)?,
    message: InAppMessage.EmbeddedBannerMessage?,
    listener: ZalvinixInAppMessagingListener?
) {
    // The slot's reaction runs first. The listener is notified only when a message is present.
    onClick?.invoke()
    if (message != null) {
        listener?.messageClicked(message)
    }
}

private fun invokeDismissCallback(componentId: ComponentId) {
    // The slot is looked up by id on each tap, and nothing happens if there is no slot or no
    // reaction.
    EmbeddedBannerRegistry.slots[componentId]?.onClickReaction?.invoke()
}

private fun storeBannerState(componentId: ComponentId, label: String) {
    // Stores the load-result label produced by EmbeddedBannerContent's onLoaded callback.
    EmbeddedBannerRegistry.setStatusText(componentId, label)
}
