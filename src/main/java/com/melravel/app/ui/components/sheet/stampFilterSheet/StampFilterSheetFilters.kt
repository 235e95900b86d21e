/*
 * Holds the selected brand codes and an optional shop code and name.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet

data class StampFilterSheetFilters(
	val brandCodes: Set<String?> = setOf(null),
	val shopCode: String? = null,
	val shopName: String? = null,
) {
	/**
	 * Returns the defaults, so brandCodes holds only null rather than being empty.
	 */
	fun clear(): StampFilterSheetFilters = StampFilterSheetFilters()
}
