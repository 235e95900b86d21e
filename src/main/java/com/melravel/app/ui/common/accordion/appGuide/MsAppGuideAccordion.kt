/*
 * Wraps caller-supplied header and body composables in a full-width card holding an expandable
 * accordion. TcAccordion receives initialExpanded as its initialValue and hands the header lambda
 * the current isExpanded flag plus an onSwitch callback. The header row wires onSwitch to its
 * click handler and swaps a chevron icon to match the flag. The body is laid out in a full-width,
 * top-aligned column.
 */
package com.melravel.app.ui.common.accordion.appGuide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.accordion.TcAccordion
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * [MsAppGuideAccordion]
 *
 * @param initialExpanded 아코디언의 초기 상태 (기본값: false - 닫힌 상태)
 */
@Composable
fun MsAppGuideAccordion(
    initialExpanded: Boolean = false,
    header: @Composable RowScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The card uses the medium theme shape, a white background and a tradewind750 shadow at 15%
    // alpha, so the accordion reads as a raised surface.
    TcCard(
        modifier = Modifier.fillMaxWidth(),
        shape = MsAppTheme.shapes.medium,
        shadowColor = MsAppTheme.colors.primitive.tradewind750.copy(alpha = 0.15f),
        backgroundColor = MsAppTheme.colors.primitive.white
    ) {
        // In the header row, tcClickable comes before padding, so the padded area also toggles the
        // accordion. heightIn keeps the row at least 64.sdp tall, even when the caller's header is
        // short.
        TcAccordion(
            initialValue = initialExpanded,
            header = { isExpanded, onSwitch ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(
                            min = 64.sdp
                        )
                        .tcClickable(
                            onClick = onSwitch
                        )
                        .padding(
                            start = MsAppTheme.spaces.space6,
                            end = MsAppTheme.spaces.space2,
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the caller's header all width left after the chevron, so
                    // the chevron stays at the end however long the header is.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The caller's header runs in this inner row's RowScope, top-aligned.
                        header()
                    }

                    // A 48.sdp box with 12.sdp padding on each side leaves 24.sdp for the glyph.
                    // The chevron points up while expanded and down while collapsed.
                    TcIcon(
                        modifier = Modifier
                            .size(48.sdp)
                            .padding(12.sdp),
                        icon = if (isExpanded) MsIcons.Chevron.Up else MsIcons.Chevron.Down,
                    )
                }
            },
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The caller's content runs in this column's ColumnScope, aligned to
                    // top-start.
                    content()
                }
            }
        )
    }
}
