package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.platform.OS
import com.melravel.app.util.platform.Platform
import com.melravel.libs.ui.utils.layout.responsive.getSdp
import com.melravel.libs.ui.utils.layout.responsive.getSsp

// Draws one titled section of radio options, with an optional divider below it.
@Composable
private fun RadioSection(
    title: String,
    options: List<List<String>>,
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
    showDivider: Boolean = true
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.getSdp()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.width(70.getSdp()),
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.jp,
                lineHeight = 18.getSsp()
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(12.getSdp())
            ) {
                // Each inner list is drawn as one row, so the caller decides the line breaks. An
                // empty inner list still takes a row slot and its 12 sdp gap.
                options.forEach { rows ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(24.getSdp()),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Selection is matched by label text, so two options with the same label
                        // both show as selected and both report that label when tapped.
                        rows.forEach { option ->
                            val isSelected = selectedOption == option
                            RadioOption(
                                label = option,
                                selected = isSelected,
                                onClick = { onOptionSelected(option) }
                            )
                        }

                    }
                }
            }
        }
        // The divider is on by default, so the last section must pass false to avoid a trailing
        // line.
        if (showDivider) {
            Spacer(modifier = Modifier.height(16.getSdp()))
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical =
                            when (Platform.os) {
                                // Only Android gets 1 sdp above and below the divider; other
                                // platforms draw it with no extra padding.
                                OS.ANDROID -> 1.getSdp()
                                else -> 0.getSdp()
                            }
                    ),
                thickness = 1.dp,
                color = MsAppTheme.colors.primitive.gray035
            )
        }

    }
}
