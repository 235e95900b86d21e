/*
 * Renders a tappable row with a title at the start and, at the end, either a fallback value text
 * or a strip of color swatches, followed by a forward arrow. The caller supplies all text, style,
 * height and the tap handler. The only state the row holds is a remembered interaction source. An
 * ellipsis appears when more colors are selected than can be drawn.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.top.parts

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.components.sheet.SearchFilterSheet.parts.SearchFilterColorIcon
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * Caps how many swatches are drawn; any further selected colors are signalled only by the
 * ellipsis.
 */
private const val MAX_DISPLAY_COLORS = 6

@Composable
fun ColorSection(
    title: String,
    titleStyle: TextStyle,
    valueText: String,
    selectedColorImageUrls: List<String>,
    height: Dp,
    onClick: () -> Unit,
) {
    // heightIn sets only a minimum, so the row can grow taller than height if its content needs
    // it. SpaceBetween pushes the title to the start and the value group to the end. A tap
    // anywhere in the row calls onClick.
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = height)
            .tcClickable(remember { MutableInteractionSource() }, null, onClick = onClick), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title, style = titleStyle
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.sdp), verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty list means no color is selected, so valueText is shown in place of
            // swatches.
            if (selectedColorImageUrls.isEmpty()) {
                Text(
                    text = valueText,
                    color = MsAppTheme.colors.primitive.primary,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
                )
            } else {

                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.sdp), verticalAlignment = Alignment.CenterVertically
                ) {
                    // With 9 URLs, take draws the first 6 in list order; with 3 it draws all 3.
                    selectedColorImageUrls.take(MAX_DISPLAY_COLORS).forEach { imageUrl ->
                        SearchFilterColorIcon(
                            iconImageUrl = imageUrl,
                        )
                    }
                    // The check is strictly greater than, so exactly 6 URLs draws 6 swatches and
                    // no ellipsis, while 7 draws 6 plus the ellipsis.
                    if (selectedColorImageUrls.size > MAX_DISPLAY_COLORS) {
                        Text(
                            text = "···",
                            color = MsAppTheme.colors.primitive.primary,
                            fontSize = MsAppTheme.typography.fontSize.small2,
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            lineHeight = MsAppTheme.typography.fontSize.small2
                        )
                    }
                }
            }

            // The arrow sits outside the if/else, so it ends the row whether swatches or text are
            // shown.
            TcIcon(
                modifier = Modifier.size(16.sdp),
                icon = MsIcons.Arrow.Next.Black,
            )
        }
    }
}
