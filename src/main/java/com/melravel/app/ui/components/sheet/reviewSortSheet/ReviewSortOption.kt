/*
 * Pairs a display label with the review sort type it selects.
 */
package com.melravel.app.ui.components.sheet.reviewSortSheet

import com.melravel.app.modules.revico.constants.ReviCoConstants

data class ReviewSortOption(
    val label: String,
    val sortType: ReviCoConstants.SortType,
)
