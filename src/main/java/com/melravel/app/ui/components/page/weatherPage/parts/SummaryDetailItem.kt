/*
 * Pairs a summary label with its icon spec and a display size, which defaults to 56.dp.
 */
package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal data class SummaryDetailItem(
    val label: SummaryLabelItem,
    val icon: SummaryDetailIconSpec,
    val size: Dp = 56.dp
)
