/*
 * Draws a circular count badge that fades in once count reaches the start of the range and fades
 * out below it. The shown text is capped to the range, and each text change crossfades inside
 * AnimatedContent. The layout step keeps the badge's measured size but draws it shifted, so it
 * overlaps neighbouring content, and zIndex keeps it drawn above siblings.
 */
package com.melravel.libs.ui.component.badge

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toRoundPx

/**
 * With this default, a count of 0 hides the badge and a count of 10 shows "9+".
 */
private val DefaultBadgeCountRange = IntRange(1, 9)

@Composable
fun TcBadge(
    modifier: Modifier = Modifier,
    offset: TcBadgeOffset = TcBadgeOffset(0.sdp, 0.sdp),
    contentPadding: PaddingValues = PaddingValues(),
    backgroundColor: Color = Color.White,
    count: Int = 0,
    range: IntRange = DefaultBadgeCountRange,
    textStyle: TextStyle = defaultTcTextStyle()
) {

    // Converted once per composition, outside the layout lambda, because place takes whole-pixel
    // Int coordinates.
    val offsetXPx = offset.x.toRoundPx()
    val offsetYPx = offset.y.toRoundPx()

    // Only range.first is checked here, so any count above range.last still shows the badge.
    AnimatedVisibility(
        visible = count >= range.first,
        modifier = modifier
            .zIndex(1f)
            // Places the badge one own-width to the right, shifted by the given offset
            .layout { measurable, constraints ->
                val placeable: Placeable = measurable.measure(constraints)
                // The reported size is the badge's own size, so siblings are laid out as if it
                // were not shifted.
                layout(placeable.width, placeable.height) {
                    // Example: a 20px wide badge with a 4px x offset is drawn starting at x = 24.
                    placeable.place(
                        x = placeable.width + offsetXPx,
                        y = offsetYPx
                    )
                }
            }
            .clip(CircleShape),
        enter = fadeIn(
            animationSpec = Tween.fast()
        ),
        exit = fadeOut(
            animationSpec = Tween.fast()
        )
    ) {

        // Counts above the range are shown as "<last>+"
        val contentText = if (count > range.last) {
            "${range.last()}+"
        } else {
            // During the exit fade, a count below range.first is shown as range.first, so 0
            // appears as "1".
            count.coerceIn(range).toString()
        }

        // Background and padding sit on this container, so the outer circle clip also bounds the
        // background.
        AnimatedContent(
            targetState = contentText,
            modifier = Modifier
                .background(backgroundColor)
                .padding(contentPadding),
            transitionSpec = {
                fadeIn(animationSpec = Tween.default()) togetherWith
                        fadeOut(animationSpec = Tween.default())
            },
            contentAlignment = Alignment.Center,
            content = {
                Box(contentAlignment = Alignment.Center) {
                    Text(
                        it,
                        style = textStyle,
                        textAlign = TextAlign.Center
                    )
                }
            }
        )

    }
}
