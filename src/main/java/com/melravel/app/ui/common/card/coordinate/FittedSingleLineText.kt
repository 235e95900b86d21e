package com.melravel.app.ui.common.card.coordinate

/**
 * Pairs a text with a width and a height.
 */
internal data class FittedSingleLineText(
    val text: String,
    val width: Int,
    val height: Int,
)
