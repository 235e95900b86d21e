/*
 * Renders a full-width white panel whose header row toggles a saved expanded flag on click. The
 * flag picks the chevron icon and decides whether the body content is composed at all. The body's
 * column animates its size as content appears or disappears.
 */
package com.melravel.app.ui.common.accordion

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun MsAccordion(
    initialExpanded: Boolean = false,
    header: @Composable RowScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The initializer runs only when nothing is saved, so later changes to initialExpanded have no
    // effect; the value survives recomposition and saved-state restoration.
    var expanded by rememberSaveable { mutableStateOf(initialExpanded) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MsAppTheme.colors.primitive.white),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 64.sdp)
                .tcClickable(onClick = { expanded = !expanded })
                .padding(MsAppTheme.spaces.space6),
            horizontalArrangement = Arrangement.spacedBy(
                space = MsAppTheme.spaces.space3,
                alignment = Alignment.Start,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the header all width left after the icon and spacing, keeping the
            // chevron pinned at the end.
            Row(
                modifier = Modifier.weight(1f),
            ) {
                header()
            }

            TcIcon(
                modifier = Modifier
                    .size(36.sdp)
                    .padding(start = (6.1).sdp, end = (5.8).sdp),
                icon = when (expanded) {
                    true -> MsIcons.Chevron.Up
                    else -> MsIcons.Chevron.Down
                },
                tint = MsAppTheme.colors.primitive.gray800,
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(),
        ) {
            // When collapsed, content is left out of composition entirely, so state held inside it
            // is dropped.
            if (expanded) {
                content()
            }
        }
    }
}
