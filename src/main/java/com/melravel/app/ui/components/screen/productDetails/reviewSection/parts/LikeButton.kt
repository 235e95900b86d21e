/*
 * Renders the "Like!" reaction for a review in the same way as the helpful button, through
 * ReviewReactionButton. Only a few things differ: the active color, a 66dp width, a Poppins label
 * whose line height equals its font size, and a pink heart icon. The two colors that the lambda
 * receives are chosen by ReviewReactionButton, not here.
 */
package com.melravel.app.ui.components.screen.productDetails.reviewSection.parts

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * The getter re-reads the theme on each access, so a changed MsAppTheme palette is picked up.
 */
private val likeButtonActiveColor
    get() = MsAppTheme.colors.primitive.reviewLikeActive

private val LikeButtonWidth = 66.dp

@Composable
fun LikeButton(
    likeCount: Int,
    phase: ReviewReactionButtonPhase,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The phase and the click handler go straight through, so this composable keeps no state of
    // its own.
    ReviewReactionButton(
        phase = phase,
        activeBackgroundColor = likeButtonActiveColor,
        width = LikeButtonWidth,
        onClick = onClick,
        modifier = modifier
    ) { textColor, countColor ->
        Text(
            text = "Like!",
            style = defaultTcTextStyle(
                color = textColor,
                fontSize = MsAppTheme.typography.fontSize.small4,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                letterSpacing = 0.4.ssp,
                lineHeight = MsAppTheme.typography.fontSize.small4,
            )
        )

        // The icon is always the pink heart, whatever phase is passed in.
        TcIcon(
            modifier = Modifier.size(24.dp),
            icon = MsIcons.Heart.Pink
        )

        // likeCount goes to CountText as it is, with no formatting or bounds applied here.
        CountText(
            count = likeCount,
            color = countColor
        )
    }
}
