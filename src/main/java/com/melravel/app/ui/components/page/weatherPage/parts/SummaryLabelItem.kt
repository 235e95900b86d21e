/*
 * Holds a summary label's text and the color it is shown in.
 */
package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.ui.graphics.Color

internal data class SummaryLabelItem(
    val text: String,
    val color: Color
)
