/*
 * Pairs a ranking tag with its selection state and shows the tag's name as the label.
 */
package com.melravel.app.ui.common.brand

import kotlinx.serialization.Serializable

@Serializable
data class MsBrandRankingTagSelect(
    val tag: MsBrandRankingTag,
    val isSelected: Boolean = false,
) {

    val label: String
        get() = tag.tagName
}
