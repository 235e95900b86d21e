package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.platform.OS
import com.melravel.app.util.platform.Platform
import com.melravel.libs.ui.utils.layout.responsive.getSdp
import com.melravel.libs.ui.utils.layout.responsive.getSsp

// Lays out a section title, a wrapping row of option checkboxes, and an optional divider below them.
@Composable
private fun CheckboxSection(
    title: String,
    options: List<String>,
    selectedOptions: Set<String>,
    onOptionToggled: (String) -> Unit,
    showDivider: Boolean = true,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(getSdp(16)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.width(getSdp(70)),
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.jp,
                lineHeight = getSsp(18)
            )

            // Takes whatever width remains after the fixed 70-sdp title and the 16-sdp gap,
            // wrapping options with 24-sdp horizontal and 12-sdp vertical spacing.
            FlowRow(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(getSdp(24)),
                verticalArrangement = Arrangement.spacedBy(getSdp(12))
            ) {
                // The boolean from a row is discarded and only the option string is passed up, so
                // the caller must flip that option's membership in selectedOptions itself. A
                // duplicate string in options renders twice, and both copies show and toggle
                // together.
                options.forEach { option ->
                    CheckboxOption(
                        text = option,
                        checked = option in selectedOptions,
                        onCheckedChange = { onOptionToggled(option) }
                    )
                }
            }
        }

        if (showDivider) {
            Spacer(modifier = Modifier.height(getSdp(16)))

            // Vertical padding around the divider is 2 sdp above and below on Android and none on
            // other platforms, so section spacing differs by OS.
            val sdpAndroid = if(Platform.os == OS.ANDROID) {
                getSdp(2)
            } else {
                getSdp(0)
            }

            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = sdpAndroid),
                thickness = 1.dp,
                color = MsAppTheme.colors.primitive.gray035
            )
        }
    }
}

/** 체크박스 관련 */
@Composable
private fun CheckboxOption(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // This clickable has no indication and an empty handler, so tapping the box or the gap does
    // not toggle; only the label text below does.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(getSdp(6)),
        modifier = Modifier
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }
            ) {
            }
    ) {
        Box(
            modifier = Modifier
                .size(getSdp(12))
                .background(
                    color = when {
                        // When checked, fill and border use the same colour, so the border is not
                        // visible as a separate edge.
                        checked -> MsAppTheme.colors.primitive.secondary
                        else -> MsAppTheme.colors.primitive.gray120
                    },
                    shape = RoundedCornerShape(getSdp(3.5))
                )
                .border(
                    width = getSdp(1.5),
                    color = when {
                        checked -> MsAppTheme.colors.primitive.secondary
                        else -> MsAppTheme.colors.primitive.gray085
                    },
                    shape = RoundedCornerShape(getSdp(3.5))
                ),
            contentAlignment = Alignment.Center
        ) {
            // 체크 표시
            if (checked) {
                Text(
                    text = "✓",
                    fontSize = getSsp(8),
                    fontWeight = FontWeight.Bold,
                    color = MsAppTheme.colors.primitive.primaryWhite,
                )
            }
        }

        // The label sends the negation of the current checked value, which the section ignores in
        // favour of toggling by option name.
        Text(
            modifier = Modifier
                .noRippleClickable(
                    onClick = {
                        onCheckedChange(!checked)
                    }
                )
                ,
            text = text,
            fontSize = getSsp(10.5),
            fontWeight = FontWeight(500),
            lineHeight = getSsp(15),
            fontFamily = MsAppTheme.typography.customFont.primaryFont,
            color = when {
                checked -> MsAppTheme.colors.primitive.secondary
                else -> MsAppTheme.colors.primitive.gray085
            }
        )
    }
}
