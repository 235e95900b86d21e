/*
 * Bundles what one product search yields: the condition and model type actually used, the results,
 * the active filter, the selected and available sort keys, and paging details. requestedOffset
 * defaults to 1, the same default GvW2PagingBuffer.seed uses.
 */
package com.melravel.app.modules.growthVerse.search.useCase

import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSearchResult
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition

data class GvProductSearchExecutionResult(
    val resolvedCondition: ProductSearchCondition,
    val resolvedModelType: GvSearchModelType,
    val searchResult: GvProductSearchResult,
    val filterCondition: ProductSearchCondition.Filter?,
    val selectedSortKey: GvProductSortKey,
    val availableSortKeys: List<GvProductSortKey>,
    val supportsPaging: Boolean,
    val requestedOffset: Int = 1,
    val pagingStrategy: GvProductPagingStrategy = GvProductPagingStrategy.NONE
)
