package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

// This part of the weather tab content file holds two private composables:
// a temperature value drawn as a bottom-aligned row of text, and a selectable tab item.

@Composable
private fun TemperatureValue(
    value: String,
    color: Color,
) {
    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Both texts align by baseline, so the smaller ℃ in a different font sits on the same
        // baseline as the larger number instead of being bottom-aligned by its box.
        Text(
            text = value,
            modifier = Modifier.alignByBaseline(),
            color = color,
            textAlign = TextAlign.Center,
            fontFamily = MsAppTheme.typography.customFont.num,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontWeight = FontWeight(500)
        )

        Text(
            text = "℃",
            modifier = Modifier.alignByBaseline(),
            color = color,
            textAlign = TextAlign.Center,
            fontFamily = MsAppTheme.typography.customFont.en,
            fontSize = MsAppTheme.typography.fontSize.small5,
        )

    }
}

@Composable
private fun TabItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole full-width, 36.sdp-high box is the tap target, not just the label. The interaction
    // source is remembered so it persists across recompositions, and indication is passed as null.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(36.sdp)
            .tcClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        // Text colour is the only selection cue this item draws: charcoal900 when selected, white
        // otherwise.
        Text(
            text = text,
            color = if (isSelected) MsAppTheme.colors.primitive.charcoal900 else MsAppTheme.colors.primitive.white,
            textAlign = TextAlign.Center,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
            fontSize = MsAppTheme.typography.fontSize.small2
        )
    }
}
