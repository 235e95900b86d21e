/*
 * Shows one notification as a card that fades in when the notification is not yet visible, then
 * reports it through onShown. The notification's visibleState picks the starting opacity. The
 * card's image, title, short delivery time and new badge come from the notification, the badge
 * showing while readState is false.
 */
package com.melravel.app.ui.common.listItem.notification

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

import com.melravel.app.ui.common.card.MsContentsCard
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.util.dateTime.TcDateTimeFormatter
import com.melravel.libs.notification.uiObject.TcNotification

import kotlinx.datetime.format

@Composable
fun MsNotificationItem(
    modifier: Modifier = Modifier,
    animationSpec: AnimationSpec<Float>,
    notification: TcNotification.Base,
    onShown: (TcNotification.Base) -> Unit = {},
    onClick: (TcNotification.Base) -> Unit,
) {
    val isVisible = notification.visibleState.value
    // Keyed on isVisible, so a change builds a fresh Animatable: 0f while hidden, 1f once visible,
    // so the card does not fade again.
    val alpha = remember(isVisible) {
        val targetAlpha = if (isVisible) 1f else 0f
        Animatable(targetAlpha)
    }
    // A not yet visible notification fades in and is then reported as shown.
    LaunchedEffect(isVisible) {
        if (!isVisible) {
            try {
                alpha.animateTo(
                    targetValue = 1f,
                    animationSpec = animationSpec,
                )
            } finally {
                // Runs in finally, so onShown also fires if the fade is cancelled, for example
                // when the item leaves composition.
                onShown(notification)
            }
        }
    }
    // The caller's modifier follows fillMaxWidth and alpha. The remembered click lambda stays the
    // same until onClick or notification changes.
    MsContentsCard(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(alpha.value)
            .then(modifier),
        contentPadding = PaddingValues(MsAppTheme.spaces.space4),
        shape = MsAppTheme.shapes.large,
        dropShadowColor = MsAppTheme.colors.primitive.tradewind750.copy(alpha = 0.15f),
        containerColor = MsAppTheme.colors.primitive.white,
        isImagePreview = true,
        thumbnailUrl = notification.imageUrl,
        title = notification.title,
        timeForRTL = notification.deliveryDate.format(TcDateTimeFormatter.shortNoPadding),
        isNew = notification.readState.value.not(),
        onContentsClicked = remember(onClick, notification) { { onClick(notification) } },
    )
}
