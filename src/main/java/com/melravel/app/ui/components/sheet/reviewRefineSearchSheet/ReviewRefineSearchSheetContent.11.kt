package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.font.FontWeight
import com.melravel.app.ui.common.checkbox.MsCheckbox
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

// A checkbox followed by its label; tapping anywhere on the row toggles the checkbox.
@Composable
private fun CheckboxOption(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The interaction source is remembered so the same instance survives recomposition.
    Row(
        modifier = Modifier.tcClickable(remember { MutableInteractionSource() }, null) {
            // The row sends the inverse of the current value, so the caller must feed the new
            // value back into checked; otherwise every tap reports the same value.
            onCheckedChange(!checked)
        },
        horizontalArrangement = Arrangement.spacedBy(4.sdp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Drop the minimum touch target so the checkbox keeps its own size.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            // The box reports changes straight to the caller, so the row and the box share one
            // callback.
            MsCheckbox(
                modifier = Modifier.size(20.sdp),
                checked = checked,
                onCheckedChange = onCheckedChange,
            )
        }
        Text(
            text = text,
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight.Normal,
            fontFamily = MsAppTheme.typography.customFont.jp,
            lineHeight = 18.ssp,
        )
    }
}
