/*
 * Renders the "helpful" reaction for a review. ReviewReactionButton handles the phase, the click
 * and the frame, using this file's active color and 98dp width. Its trailing lambda gets a text
 * color and a count color, and fills the button with the Japanese label, a 24dp icon and the
 * count.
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
 * This is a getter, so the color is read from MsAppTheme on every access rather than once when the
 * file is initialized.
 */
private val helpfulButtonActiveColor
    get() = MsAppTheme.colors.primitive.reviewHelpfulActive

/**
 * This fixed width is wider than the like button's 66dp, which leaves room for the longer label.
 */
private val HelpfulButtonWidth = 98.dp

@Composable
fun HelpfulButton(
    helpfulCount: Int,
    phase: ReviewReactionButtonPhase,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ReviewReactionButton(
        phase = phase,
        activeBackgroundColor = helpfulButtonActiveColor,
        width = HelpfulButtonWidth,
        onClick = onClick,
        modifier = modifier
    ) { textColor, countColor ->
        Text(
            text = "参考になった",
            style = defaultTcTextStyle(
                color = textColor,
                fontSize = MsAppTheme.typography.fontSize.small5,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                letterSpacing = 0.36.ssp,
                lineHeight = 9.ssp
            )
        )

        // No color is passed to the icon, so the phase colors reach only the label and the count.
        TcIcon(
            modifier = Modifier.size(24.dp),
            icon = MsIcons.Good
        )

        CountText(
            count = helpfulCount,
            color = countColor
        )
    }
}
