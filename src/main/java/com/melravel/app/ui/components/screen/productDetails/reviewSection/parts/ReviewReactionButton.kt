/*
 * Draws a pill-shaped review reaction button that animates between an Idle look and an active
 * look, driven by ReviewReactionButtonPhase. The caller passes the phase, the active fill color, a
 * fixed content width and an idle-content lambda. That lambda receives the animated content and
 * count colors, so text such as CountText fades with the button. Colors fade over 300 ms, while
 * the idle content and ThanksText sit stacked in one Box and cross-fade over 180 ms. Taps reach
 * onClick only in the Idle phase.
 */
package com.melravel.app.ui.components.screen.productDetails.reviewSection.parts

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * Used by all three color animations, so background, content and count colors change in step.
 */
internal const val ReactionColorFadeDurationMillis = 300

internal const val ReactionContentDelayMillis = 450L

/**
 * Shorter than the 300 ms color fade, so on entering Thanks the idle content is fully hidden at
 * 180 ms while the colors still have 120 ms of their tween left.
 */
private const val ReactionContentFadeDurationMillis = 180

/**
 * Minimum height of the inner row, so the button does not shrink when the idle content is shorter
 * than this.
 */
private val ReactionButtonMinContentHeight = 24.dp

@Composable
internal fun ReviewReactionButton(
    phase: ReviewReactionButtonPhase,
    activeBackgroundColor: Color,
    width: Dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    idleContent: @Composable (contentColor: Color, countColor: Color) -> Unit
) {
    // Every phase except Idle uses the active colors, but only Thanks drives the alpha cross-fade
    // below. Any other non-idle phase therefore shows the idle content in white on the active
    // fill.
    val isIdlePhase = phase == ReviewReactionButtonPhase.Idle
    val backgroundColor by animateColorAsState(
        targetValue = if (isIdlePhase) {
            MsAppTheme.colors.primitive.white
        } else {
            activeBackgroundColor
        },
        animationSpec = tween(
            durationMillis = ReactionColorFadeDurationMillis
        ),
        label = "reaction_button_background"
    )
    val contentColor by animateColorAsState(
        targetValue = if (isIdlePhase) {
            MsAppTheme.colors.primitive.primary
        } else {
            MsAppTheme.colors.primitive.white
        },
        animationSpec = tween(
            durationMillis = ReactionColorFadeDurationMillis
        ),
        label = "reaction_button_text"
    )
    val countColor by animateColorAsState(
        targetValue = if (isIdlePhase) {
            MsAppTheme.colors.primitive.tertiary
        } else {
            MsAppTheme.colors.primitive.white
        },
        animationSpec = tween(
            durationMillis = ReactionColorFadeDurationMillis
        ),
        label = "reaction_button_count"
    )
    // This alpha and thanksAlpha use the same duration with opposite targets, so the two layers
    // mirror each other during the swap.
    val idleContentAlpha by animateFloatAsState(
        targetValue = if (phase == ReviewReactionButtonPhase.Thanks) 0f else 1f,
        animationSpec = tween(ReactionContentFadeDurationMillis),
        label = "reaction_button_idle_alpha"
    )
    val thanksAlpha by animateFloatAsState(
        targetValue = if (phase == ReviewReactionButtonPhase.Thanks) 1f else 0f,
        animationSpec = tween(ReactionContentFadeDurationMillis),
        label = "reaction_button_thanks_alpha"
    )

    // The border always uses activeBackgroundColor, so the white Idle pill is outlined in the
    // active color and the active fill hides the outline. The clickable modifier comes before
    // padding, so the padded area is tappable too. Its enabled flag is false outside Idle, which
    // ignores repeat taps.
    Box(
        modifier = modifier
            .border(
                width = 1.dp,
                color = activeBackgroundColor,
                shape = MsAppTheme.shapes.full
            )
            .background(
                color = backgroundColor,
                shape = MsAppTheme.shapes.full
            )
            .tcClickable(
                enabled = isIdlePhase,
                onClick = onClick
            )
            .padding(
                horizontal = MsAppTheme.spaces.space3,
                vertical = MsAppTheme.spaces.space2
            ),
        contentAlignment = androidx.compose.ui.Alignment.TopStart
    ) {
        // The fixed width from the caller keeps the button the same size whether the idle content
        // or the thanks text is visible.
        Row(
            modifier = Modifier
                .width(width)
                .heightIn(min = ReactionButtonMinContentHeight),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Idle content and the thanks text overlap and cross-fade via alpha
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                // A graphicsLayer alpha hides the row without removing it from layout, so it still
                // sizes the overlay Box while invisible in Thanks.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer(alpha = idleContentAlpha),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 1.dp,
                        alignment = Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Receives the animated colors, so whatever the lambda draws fades together
                    // with the button.
                    idleContent(contentColor, countColor)
                }
                Box(
                    modifier = Modifier.graphicsLayer(alpha = thanksAlpha),
                    contentAlignment = androidx.compose.ui.Alignment.Center
                ) {
                    // Reuses contentColor, which targets white in every non-idle phase, including
                    // Thanks.
                    ThanksText(contentColor)
                }
            }
        }
    }
}

@Composable
internal fun ThanksText(color: Color) {
    Text(
        text = "Thanks!",
        style = defaultTcTextStyle(
            color = color,
            fontSize = MsAppTheme.typography.fontSize.small4,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.en,
            letterSpacing = 0.36.ssp
        )
    )
}

@Composable
internal fun CountText(
    count: Int,
    color: Color
) {
    // lineHeight equals the 12.ssp font size, so the number adds no extra vertical space next to
    // the other idle content.
    Text(
        text = count.toString(),
        style = defaultTcTextStyle(
            color = color,
            fontSize = 12.ssp,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.jostRegular,
            lineHeight = 12.ssp
        )
    )
}
