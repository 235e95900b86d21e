/*
 * Picks the chip texts for applied categories, preferring the selected category label over the
 * fallback names.
 */
@file:JvmName("RefineSearchSheetStateKt")

package com.melravel.app.stateMachine.feature.search.refineSearchSheet

/** 적용된 카테고리 칩 표시용 텍스트 */
fun RefineSearchFilters.appliedCategoryChipTexts(
    fallbackCategories: List<String> = emptyList(),
): List<String> {
    val label = selectedCategoryDisplayText?.trim().orEmpty()
    return if (label.isNotEmpty()) {
        listOf(label)
    } else {
        // Fallbacks are trimmed, blanks are dropped and duplicates are removed in order: [" A",
        // "A", ""] gives ["A"].
        fallbackCategories.map(String::trim).filter { it.isNotEmpty() }.distinct()
    }
}
