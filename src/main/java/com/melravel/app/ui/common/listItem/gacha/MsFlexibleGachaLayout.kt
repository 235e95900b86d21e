/*
 * Lays out a clickable themed card whose body holds two caller-supplied slots, top then bottom,
 * stacked in an outer column spaced by space6. Both slot lambdas run in a ColumnScope with start
 * alignment and top arrangement.
 */
package com.melravel.app.ui.common.listItem.gacha

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.card.TcCard

/**
 * The caller's modifier goes only to the card; each inner column builds its padding from a fresh
 * Modifier.
 */
@Composable
fun MsFlexibleGachaLayout(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    topContent: @Composable ColumnScope.() -> Unit,
    bottomContent: @Composable ColumnScope.() -> Unit,
) {
    // The shadow is the theme's black at 10% alpha over a white background, and clickable is fixed
    // to true rather than exposed as a parameter.
    TcCard(
        modifier = modifier,
        onClick = onClick,
        shape = MsAppTheme.shapes.medium,
        shadowColor = MsAppTheme.colors.primitive.black.copy(alpha = 0.1f),
        backgroundColor = MsAppTheme.colors.primitive.white,
        clickable = true,
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6),
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.padding(
                    start = MsAppTheme.spaces.space6,
                    end = MsAppTheme.spaces.space6,
                    top = MsAppTheme.spaces.space6,
                    bottom = 0.dp
                )
            ) {
                topContent()
            }

            // The top slot has no bottom padding and this slot has no top padding, so the space
            // between them is the outer column's single space6 gap, not space6 twice.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.padding(
                    start = MsAppTheme.spaces.space6,
                    end = MsAppTheme.spaces.space6,
                    top = 0.dp,
                    bottom = MsAppTheme.spaces.space6,
                )
            ) {
                bottomContent()
            }
        }
    }
}
