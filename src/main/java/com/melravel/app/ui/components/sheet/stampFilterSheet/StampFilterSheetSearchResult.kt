/*
 * Pairs a filter state with a set of candidate shop names.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet

data class StampFilterSheetSearchResult(
	val filters: StampFilterSheetFilters,
	val candidateShopNames: Set<String>,
)
