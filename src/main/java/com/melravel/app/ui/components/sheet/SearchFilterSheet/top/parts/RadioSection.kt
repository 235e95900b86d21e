/*
 * Renders one filter row: a fixed-width label followed by radio choices that wrap two per line.
 * RadioSection keeps no selection state of its own; it marks each option equal to selectedOption
 * as selected and forwards taps to onOptionSelected. RadioOption makes the whole button-and-text
 * pair the tap target.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.top.parts

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSearchFilterOption
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 라디오 선택 섹션 (1행 레이아웃: 라벨 + 옵션*)
 */
@Composable
fun <T : GvProductSearchFilterOption> RadioSection(
    title: String,
    titleStyle: TextStyle,
    minHeight: Dp,
    options: List<T>,
    selectedOption: T,
    onOptionSelected: (T) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = minHeight),
        horizontalArrangement = Arrangement.spacedBy(16.sdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 70.sdp width keeps option columns aligned across stacked sections whatever the
        // title length.
        Text(
            text = title,
            modifier = Modifier.width(70.sdp),
            style = titleStyle
        )

        // weight(1f) gives the options whatever width remains after the label and the 16.sdp gap;
        // with maxItemsInEachRow = 2, five options lay out as rows of 2, 2 and 1.
        FlowRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(24.sdp),
            verticalArrangement = Arrangement.spacedBy(16.sdp),
            maxItemsInEachRow = 2
        ) {
            // Selection uses T's equals, so if no option equals selectedOption none appears
            // checked; the UI changes only once the caller passes a new selectedOption.
            options.forEach { option ->
                RadioOption(
                    text = option.displayName,
                    selected = selectedOption == option,
                    onClick = { onOptionSelected(option) }
                )
            }
        }
    }
}

/**
 * Row 전체가 클릭 영역인 라디오 옵션 (라디오 버튼 + 텍스트)
 */
@Composable
private fun RadioOption(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition of this option.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .tcClickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.spacedBy(4.sdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selected and unselected colors are identical, so state is shown only by the filled inner
        // dot.
        val radioColors = RadioButtonDefaults.colors(
            selectedColor = MsAppTheme.colors.primitive.charcoal800,
            unselectedColor = MsAppTheme.colors.primitive.charcoal800
        )

        // With a null onClick, Material3 gives the button no click handling of its own; its size
        // is in dp, not sdp, so it does not scale with the label.
        RadioButton(
            selected = selected,
            onClick = null, // 바깥쪽 Row의 clickable에 의존
            modifier = Modifier.size(24.dp),
            colors = radioColors
        )

        Text(
            text = text,
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight.Normal,
            fontFamily = MsAppTheme.typography.customFont.en
        )
    }
}
