package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.getSdp
import com.melravel.libs.ui.utils.layout.responsive.getSsp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * A radio button with a label. The caller owns the selected state and updates it in onClick.
 */
@Composable
private fun RadioOption(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Remembered so the same interaction source is kept across recompositions.
    val clickableInteractionSource = remember { MutableInteractionSource() }

    // The whole row, radio plus label, is one click target calling onClick.
    Row(
        modifier =
            Modifier.tcClickable(
                clickableInteractionSource,
                null,
                onClick = onClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(getSdp(4)),
    ) {
        // Lets the radio button drop the minimum touch target size
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentSize provides Dp.Unspecified
        ) {
            // onClick is null so the button is display-only and the Row takes the tap. Both colors
            // are the same, so only the inner dot marks the selection. Size is fixed dp while the
            // Row uses scaled spacing.
            RadioButton(
                modifier = Modifier.size(24.dp),
                selected = selected,
                onClick = null,
                colors =
                    RadioButtonDefaults.colors(
                        selectedColor = MsAppTheme.colors.primitive.charcoal800,
                        unselectedColor = MsAppTheme.colors.primitive.charcoal800,
                    ),
            )
        }

        Text(
            text = text,
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight.Normal,
            fontFamily = MsAppTheme.typography.customFont.jp,
            lineHeight = getSsp(18),
        )
    }
}
