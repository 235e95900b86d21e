/*
 * Defines every event the search products result screen's state machine can receive, as a sealed
 * interface extending TcAction, so a Kotlin when over it can be checked at compile time to cover
 * all cases. User input such as typing, sorting, filtering, history edits and favorites sits
 * alongside completion events, such as SuggestionLoaded and AsyncSearchCompleted, that bring
 * results back in. Data objects stand for events with no payload. Data classes give the other
 * events equality by their property values.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.useCase.GvProductSearchExecutionResult
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcAction

/**
 * 검색 상품 결과 화면에서 발생한 이벤트와 유스케이스 완료 결과를 정의한다.
 *
 * `Action`은 이벤트 자체다.
 */
sealed interface SearchProductsResultAction : TcAction {
    /**
     * The code property is internal, so only code in the same module can read it, while every
     * other payload here is public.
     */
    data class Show(internal val code: String) : SearchProductsResultAction
    data class SearchTextInput(val text: String) : SearchProductsResultAction
    data class SearchTextChanged(val text: String) : SearchProductsResultAction
    /**
     * latencyMs is nullable, so a loaded result may arrive without a timing value; requestId here
     * is an Int, while the search completion events use a Long.
     */
    data class SuggestionLoaded(
        val requestId: Int,
        val text: String,
        val suggestions: List<String>,
        val latencyMs: Int?
    ) : SearchProductsResultAction

    /**
     * Failure counterpart of SuggestionLoaded, carrying the same requestId and text with an
     * AppException in place of suggestions.
     */
    data class SuggestionLoadFailed(
        val requestId: Int,
        val text: String,
        val error: AppException
    ) : SearchProductsResultAction
    data class ApplySort(val sortKey: GvProductSortKey) : SearchProductsResultAction
    data object Load : SearchProductsResultAction
    data object Refresh : SearchProductsResultAction
    data object Retry : SearchProductsResultAction
    data object RefreshSearchHistory : SearchProductsResultAction
    data class CacheSearchHistory(val keyword: String) : SearchProductsResultAction
    data class RemoveCurrentKeyword(val keyword: String) : SearchProductsResultAction
    data class TrackSuggestionTap(
        val query: String,
        val suggestion: String
    ) : SearchProductsResultAction
    data class ClearSearchHistoryItem(val keyword: String) : SearchProductsResultAction
    /**
     * Distinct type from ClearSearchHistoryItem although both carry only a keyword, so a handler
     * receives them as separate events.
     */
    data class RequestClearSearchHistoryItem(val keyword: String) : SearchProductsResultAction
    data object ClearSearchHistoryAll : SearchProductsResultAction
    data object RequestClearSearchHistoryAll : SearchProductsResultAction
    data class AddCategoryFilter(val categoryName: String) : SearchProductsResultAction
    data class ApplyCategoryFilter(val categoryId: String) : SearchProductsResultAction
    data class AddBrandFilter(val brandName: String) : SearchProductsResultAction
    data class RemoveCurrentBrand(val brandName: String) : SearchProductsResultAction
    data class RemoveCurrentCategory(val categoryName: String) : SearchProductsResultAction
    data class ApplyBrandFilter(
        val brandIds: List<String>,
        val selectedTypeId: String,
        val brandSearchKind: BrandSearchKind,
        val beautyBrandCodes: List<String>
    ) : SearchProductsResultAction
    /**
     * Same payload as ApplyRefineSearchFilter, with clearProductGroupContext also defaulting to
     * false when omitted, but a separate type so the two can be handled differently.
     */
    data class UpdateRefineSearchSelection(
        val filters: RefineSearchFilters,
        val clearProductGroupContext: Boolean = false
    ) : SearchProductsResultAction
    data class ApplyRefineSearchFilter(
        val filters: RefineSearchFilters,
        val clearProductGroupContext: Boolean = false
    ) : SearchProductsResultAction
    data class ApplyTypeFilter(val typeId: String) : SearchProductsResultAction
    data class ToggleFavoriteProduct(
        val productId: String,
        val variationId: String
    ) : SearchProductsResultAction
    /**
     * Unlike ToggleFavoriteProduct, which carries only the two ids, this also carries explicit
     * isFavorite and isProductFavorite values.
     */
    data class ApplyFavoriteFromSheet(
        val productId: String,
        val variationId: String,
        val isFavorite: Boolean,
        val isProductFavorite: Boolean
    ) : SearchProductsResultAction
    data object RefreshProductFavorites : SearchProductsResultAction
    /**
     * The shouldScrollToTop and shouldLogSearch flags travel with the execution result in the same
     * event.
     */
    data class AsyncSearchCompleted(
        val requestId: Long,
        val execution: GvProductSearchExecutionResult,
        val shouldScrollToTop: Boolean,
        val shouldLogSearch: Boolean
    ) : SearchProductsResultAction
    /**
     * Failure counterpart of AsyncSearchCompleted, with the same Long requestId and an
     * AppException in place of the execution result.
     */
    data class AsyncSearchFailed(
        val requestId: Long,
        val exception: AppException
    ) : SearchProductsResultAction
    data object DisplaySwitching : SearchProductsResultAction
}
