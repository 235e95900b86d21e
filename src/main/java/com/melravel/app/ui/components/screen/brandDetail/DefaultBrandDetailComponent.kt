/*
 * Drives the brand detail screen: UI callbacks become either actions sent to
 * BrandDetailStateMachine or events passed to the parent through onEmit, and the machine's state
 * and event flows are exposed unchanged. Sheets and modals live in two child slots whose
 * sub-components turn their outputs back into events, actions or further pushes. Search text,
 * suggestions and history are kept here as Compose state, and suggestion results are applied only
 * for the newest request id and the current trimmed text. Each resume refreshes search history;
 * resumes after the first also reload favorites.
 */
package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.runtime.mutableStateOf
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.createBeautyBrandSearchCondition
import com.melravel.app.modules.growthVerse.search.uiObject.createBrandCategorySearchCondition
import com.melravel.app.modules.growthVerse.search.uiObject.createBrandTypeSearchCondition
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailAction
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailState
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailStateMachine
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.createKeywordSearchCondition
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.createPresetKeywordSearchCondition
import com.melravel.app.ui.common.brand.MsBrandRankingTagSelect
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** For You 탭의 index. */
private const val FOR_YOU_TAB_INDEX = 1

class DefaultBrandDetailComponent(
    context: ComponentContext,
    initialBrand: MsBrandTop,
    override val screenUniqueKey: String,
    private val onEmit: (BrandDetailComponentEvent) -> Unit,
) : BrandDetailComponent.Base(), ComponentContext by context {

    /**
     * Runs the machine and every push; essenty's coroutineScope cancels it when the lifecycle is
     * destroyed, and SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Goes up by one for each non-blank text change; only replies carrying this exact id are
     * applied.
     */
    private var latestSuggestionRequestId: Long = 0L
    /**
     * Cleared by the first onResume; from then on each resume also reloads favorites.
     */
    private var isFirstResume = true

    override val selectedRankingTabIndex = mutableStateOf(0)
    override val selectedTabIndex = mutableStateOf(0) // 1: FOR YOU
    override val rankingDisplayCount = mutableStateOf(6)
    override val searchTextState = mutableStateOf("")
    override val searchSuggestionsState = mutableStateOf<List<String>>(emptyList())
    override val searchHistoryState = mutableStateOf<List<String>>(emptyList())

    private val machine = BrandDetailStateMachine(
        scope = scope,
        initialBrand = initialBrand
    )

    override val state = machine.stateFlow
    override val event = machine.eventFlow

    /**
     * History is requested here and again on each resume, so it can be sent twice when the
     * component first starts.
     */
    init {
        // 생성 시 검색 기록을 한 번 채워 둔다.
        machine.send(BrandDetailAction.RefreshSearchHistory)

        lifecycle.subscribe(
            object: Lifecycle.Callbacks{
                override fun onResume() {
                    machine.send(BrandDetailAction.RefreshSearchHistory)

                    // 첫 resume 이후에만 즐겨찾기 상태를 다시 불러온다.
                    if (isFirstResume) {
                        isFirstResume = false
                    } else {
                        machine.send(BrandDetailAction.RefreshBrandFavoriteState)
                        machine.send(BrandDetailAction.RefreshProductFavorites)
                    }
                    super.onResume()
                }
            }
        )
    }

    /**
     * Each modal output maps to a parent event, except onClose, which dismisses the modal slot
     * directly.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(BrandDetailComponentEvent.System.SignOut) },

        onClose = { modalNavigation.dismiss() },

        onEmit = { outputEvent -> onEmit(outputEvent) },

        onSearch = { searchCondition ->
            onEmit(BrandDetailComponentEvent.Feature.Search(searchCondition))
        },

        onLink = { type ->
            onEmit(BrandDetailComponentEvent.System.Link(type))
        },

        onLogin = { onEmit(BrandDetailComponentEvent.System.Login) }

    )
    /**
     * serializer = null keeps the open modal out of saved state, so it is not restored after the
     * state is recreated; handleBackButton lets back close the modal before it reaches the screen.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, BrandDetailChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )

    /**
     * Sheet outputs become modal pushes or machine actions, so a sheet can open a modal on this
     * same component.
     */
    private val sheetChild = DefaultSheetSubComponent(
        onClose = { sheetNavigation.dismiss() },

        onShowAddCartModal = { productId, variationId ->
            onShowAddCartModal(productId=productId, variationId = variationId)

        },

        onShowRequireLoginModal = {
            scope.launch {
                push(BrandDetailConfig.Modal.RequireLogin())
            }
        },

        onRefreshProductFavorites = {
            machine.send(BrandDetailAction.RefreshProductFavorites)
        },

        onFavoriteChanged = { productId, _, optionsLabel, isFavorite ->
            machine.send(
                BrandDetailAction.ApplyFavoriteFromSheet(
                    productId = productId,
                    isProductFavorite = isFavorite
                )
            )
        }

    )

    /**
     * Same slot settings as modalSlot, applied to sheets.
     */
    override val sheetSlot: Value<ChildSlot<TcGuardConfig.Sheet, BrandDetailChild.Sheet>> =
        childSlot(
            source = sheetNavigation,
            serializer = null,
            key = sheetSlotKey,
            handleBackButton = true,
            childFactory = sheetChild::factory
        )

    override fun onLinkClicked(type: TcLinkType) {
        onEmit(BrandDetailComponentEvent.System.Link(type = type))
    }

    /**
     * Always emits the navigation event. A For You tap is tracked before it only when tab 1 is
     * selected and the id appears in the current Stable state's forYouProducts; the same product
     * tapped on tab 0 is not tracked.
     */
    override fun onProductDetailClicked(productId: String, primaryImgUrl: String, uniqueTransitionKey: String) {
        val currentState = state.value as? BrandDetailState.Stable
        val isForYouTab = selectedTabIndex.value == 1
        // A non-Stable state or missing data makes this false.
        val isForYouProduct = currentState
            ?.brandDetail
            ?.forYouProducts
            ?.any { it.productId == productId } == true

        if (isForYouTab && isForYouProduct) {
            machine.send(
                BrandDetailAction.TrackForYouProductTap(productId = productId)
            )
        }

        onEmit(
            BrandDetailComponentEvent.Feature.ProductDetail(
                productId = productId,
                primaryImgUrl = primaryImgUrl,
                uniqueTransitionKey= uniqueTransitionKey)
        )
    }

    /**
     * The member check runs inside the coroutine, so the sheet or login modal opens afterwards;
     * members get the color and size sheet for that product.
     */
    override fun onFavoriteProductToggle(productId: String) {
        scope.launch {

            if(AuthorizationGuard.checkMember()) {
                push(BrandDetailConfig.Sheet.ColorSizePiker(productId))
            } else {
                push(BrandDetailConfig.Modal.RequireLogin())
            }
        }
    }

    override fun onCoordinateDetailClicked(
        coordinateCode: String,
        uniqueCoordinateTransitionKey:String,
    ) {
        onEmit(
            BrandDetailComponentEvent.Feature.CoordinateDetail(
                coordinateCode = coordinateCode,
                uniqueCoordinateTransitionKey = uniqueCoordinateTransitionKey
            )
        )
    }

    /**
     * Sent straight to the machine; no sheet or member check is involved.
     */
    override fun onFavoriteCoordinateToggle(coordinateCode: String) {
        machine.send(BrandDetailAction.ToggleFavoriteState(coordinateCode))
    }

    override fun onNewsClicked() {
        onEmit(
            BrandDetailComponentEvent.Feature.News
        )
    }

    override fun onCartClicked() {
        onEmit(
            BrandDetailComponentEvent.Feature.Cart
        )
    }

    override fun onTopicsClicked() {
        onEmit(
            BrandDetailComponentEvent.Feature.Topics
        )
    }

    override fun onTopicsContentClicked(content: TcContents.Base) {
        onEmit(
            BrandDetailComponentEvent.Feature.Detail(content = content)
        )
    }

    override fun onKeywordSearch(keyword: String) {
        performKeywordSearch(keyword = keyword)
    }

    /**
     * The field keeps the raw text while the request uses the trimmed query. Example: typing "ab "
     * sends "ab" with the next id; clearing the field then empties suggestions without a new id,
     * and a late reply for "ab" is dropped because the trimmed text no longer matches.
     */
    override fun onSearchTextChanged(text: String) {
        searchTextState.value = text

        val normalizedKeyword = text.trim()
        if (normalizedKeyword.isEmpty()) {
            searchSuggestionsState.value = emptyList()
            return
        }

        val requestId = latestSuggestionRequestId + 1L
        latestSuggestionRequestId = requestId
        machine.send(
            BrandDetailAction.RequestSearchSuggestions(
                query = normalizedKeyword,
                requestId = requestId
            )
        )
    }

    /**
     * Tracking is sent before the field is overwritten, so it pairs the typed text with the chosen
     * suggestion.
     */
    override fun onSearchSuggestionClicked(suggestion: String) {
        val keyword = suggestion.trim()
        if (keyword.isEmpty()) {
            return
        }

        machine.send(
            BrandDetailAction.TrackSuggestionTap(
                searchTextState.value.trim(),
                keyword
            )
        )

        searchTextState.value = keyword
        searchSuggestionsState.value = emptyList()
        performPresetKeywordSearch(keyword = keyword)
    }

    override fun onSearchHistoryAllClearClicked() {
        machine.send(BrandDetailAction.ClearSearchHistoryAll)
    }

    /**
     * Blank keywords are ignored; others are sent trimmed.
     */
    override fun onSearchHistoryClearClicked(keyword: String) {
        val normalizedKeyword = keyword.trim()
        if (normalizedKeyword.isEmpty()) {
            return
        }

        machine.send(
            BrandDetailAction.ClearSearchHistoryItem(keyword = normalizedKeyword)
        )
    }

    /**
     * Blank entries are ignored; the preset search may then replace the field with the condition's
     * own keyword.
     */
    override fun onSearchHistoryClicked(keyword: String) {
        val normalizedKeyword = keyword.trim()
        if (normalizedKeyword.isEmpty()) {
            return
        }

        searchTextState.value = normalizedKeyword
        performPresetKeywordSearch(keyword = normalizedKeyword)
    }

    /**
     * Both guards must pass. Example: "a" sends id 1 and "ab" id 2, so a reply for id 1 is
     * ignored; if the field is then cleared, a reply for id 2 fails the text check.
     */
    override fun onSearchSuggestionsLoaded(
        requestId: Long,
        query: String,
        suggestions: List<String>
    ) {
        if (requestId != latestSuggestionRequestId) {
            return
        }

        if (searchTextState.value.trim() != query) {
            return
        }

        searchSuggestionsState.value = suggestions
    }

    /**
     * Uses the same guards, so a stale failure never wipes newer suggestions.
     */
    override fun onSearchSuggestionsLoadFailed(requestId: Long, query: String) {
        if (requestId != latestSuggestionRequestId) {
            return
        }

        if (searchTextState.value.trim() != query) {
            return
        }

        searchSuggestionsState.value = emptyList()
    }

    /**
     * Replaces the whole list with what the machine reports.
     */
    override fun onSearchHistoryUpdated(history: List<String>) {
        searchHistoryState.value = history
    }

    /**
     * Returns without touching any state when the input is blank or no condition can be built.
     * Otherwise the keyword is cached through the machine and the Search event carries a locally
     * built history, so it does not depend on onSearchHistoryUpdated having run.
     */
    private fun performKeywordSearch(keyword: String) {
        val normalizedKeyword = keyword.trim()
        if (normalizedKeyword.isEmpty()) {
            return
        }

        val searchCondition = createKeywordSearchCondition(
            rawInput = normalizedKeyword
        ) ?: return
        searchTextState.value = normalizedKeyword
        searchSuggestionsState.value = emptyList()

        machine.send(BrandDetailAction.CacheSearchHistory(keyword = normalizedKeyword))
        onEmit(
            BrandDetailComponentEvent.Feature.Search(
                searchCondition = searchCondition,
                initialSearchHistory = buildNextSearchHistory(
                    currentHistory = searchHistoryState.value,
                    keyword = normalizedKeyword
                )
            )
        )
    }

    /**
     * There is no blank check here; a null condition ends the call, and the keyword stored and
     * cached is searchCondition.keyword rather than the raw input.
     */
    private fun performPresetKeywordSearch(keyword: String) {
        val searchCondition = createPresetKeywordSearchCondition(
            rawInput = keyword
        ) ?: return
        val normalizedKeyword = searchCondition.keyword

        searchTextState.value = normalizedKeyword
        searchSuggestionsState.value = emptyList()
        machine.send(
            BrandDetailAction.CacheSearchHistory(
                keyword = normalizedKeyword
            )
        )
        onEmit(
            BrandDetailComponentEvent.Feature.Search(
                searchCondition = searchCondition,
                initialSearchHistory = buildNextSearchHistory(
                    currentHistory = searchHistoryState.value,
                    keyword = normalizedKeyword
                )
            )
        )
    }

    /**
     * Type, category and brand selections emit Search without caching history or touching the
     * search field.
     */
    override fun onTypeSelected(
        typeCode: String,
        brandCode: String,
        brandSearchKind: BrandSearchKind
    ) {
        onEmit(
            BrandDetailComponentEvent.Feature.Search(
                searchCondition = createBrandTypeSearchCondition(
                    brandCode = brandCode,
                    brandSearchKind = brandSearchKind,
                    typeCode = typeCode
                )
            )
        )
    }

    override fun onCategorySelected(
        parentCategoryId: String,
        brandCode: String,
        brandSearchKind: BrandSearchKind
    ) {
        onEmit(
            BrandDetailComponentEvent.Feature.Search(
                searchCondition = createBrandCategorySearchCondition(
                    brandCode = brandCode,
                    brandSearchKind = brandSearchKind,
                    parentCategoryId = parentCategoryId
                )
            )
        )
    }

    override fun onBrandSelected(brandCode: String) {
        onEmit(
            BrandDetailComponentEvent.Feature.Search(
                searchCondition = createBeautyBrandSearchCondition(
                    brandCode = brandCode
                )
            )
        )
    }

    override fun onFavoriteClicked() {
        machine.send(BrandDetailAction.ToggleBrandFavorite)
    }

    /**
     * Puts the trimmed keyword first, drops entries equal to it after trimming and keeps at most
     * 5. Example: [" a", "b", "c", "d", "e"] with "a" gives [a, b, c, d, e]; [b, c, d, e, f] with
     * "x" gives [x, b, c, d, e].
     */
    private fun buildNextSearchHistory(
        currentHistory: List<String>,
        keyword: String
    ): List<String> {
        val normalizedKeyword = keyword.trim()
        if (normalizedKeyword.isEmpty()) {
            return currentHistory
        }

        return listOf(normalizedKeyword)
            .plus(currentHistory.filter { it.trim() != normalizedKeyword })
            .take(5)
    }

    override fun onRetryClicked() {
        machine.send(BrandDetailAction.Retry)
    }

    override fun onRefreshClicked() {
        machine.send(BrandDetailAction.Refresh)
    }

    override fun onRankingTagClicked(tagItem: MsBrandRankingTagSelect) {
        machine.send(BrandDetailAction.SelectRankingTag(tagItem))
    }

    override fun onLoadNewArrival() {
        machine.send(BrandDetailAction.LoadNewArrival)
    }

    override fun onLoadForYou() {
        machine.send(BrandDetailAction.LoadForYou)
    }

    override fun onLoadCoordinate() {
        machine.send(BrandDetailAction.LoadCoordinate)
    }

    /**
     * Opens the error modal for this exception through the modal slot.
     */
    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(BrandDetailConfig.Modal.Error(exception))
        }
    }

    /**
     * Back always reports canReload = false.
     */
    override fun onBackClicked() {
        onEmit(
            BrandDetailComponentEvent.System.Back(canReload = false)
        )
    }

    /**
     * Used by the sheet; pushes the add-cart modal for the chosen product and variation.
     */
    private fun onShowAddCartModal(productId: String, variationId: String) {
        scope.launch { push(BrandDetailConfig.Modal.AddCart(productId, variationId)) }
    }
}
