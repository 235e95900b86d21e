package com.melravel.app.ui.common.card.coordinate

/**
 * Pairs a text with a width and a height; visible only in this file.
 */
private data class FittedSingleLineText(
    val text: String,
    val width: Int,
    val height: Int,
)
