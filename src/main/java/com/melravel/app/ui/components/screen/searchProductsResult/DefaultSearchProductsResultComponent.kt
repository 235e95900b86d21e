/*
 * Connects a product search results screen to its state machine, its bottom sheet and modal slots,
 * and the parent screen. User actions are either sent to SearchProductsResultStateMachine as
 * actions, or turned into a new keyword search condition and passed up through onEmit as a
 * SearchForKeyWord event. The state machine's stateFlow is collected in the background, and each
 * distinct condition-and-filters pair is reported to the parent through onSearchContextChanged.
 * Many handlers read state.value and only use it when it is SearchProductsResultState.Stable,
 * falling back to the constructor's initial filters otherwise. Sheets and modals are opened
 * through push inside scope.launch, and their callbacks come back into the machine or into this
 * component's filter handlers.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.appliedCategoryChipTexts
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.buildKeywordSearchCondition
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.extractExplicitKeywordTerms
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.normalizePresetKeywordText
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.splitSearchInputKeywords
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.toRefineSearchFilters
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultAction
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultEvent
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultStateMachine
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultSearchProductsResultComponent(
    context: ComponentContext,
    override val screenUniqueKey: String,
    private val initialSearchCondition: ProductSearchCondition? = null,
    private val initialShowRefineButton: Boolean = true,
    private val initialSearchHistory: List<String>? = null,
    private val initialSelectedRefineFilters: RefineSearchFilters = RefineSearchFilters(),
    private val onSearchContextChanged: (ProductSearchCondition.Filter?, RefineSearchFilters) -> Unit = { _, _ -> },
    private val onEmit: (SearchProductsResultComponentEvent) -> Unit,
) : SearchProductsResultComponent.Base(),
    ComponentContext by context {

    // Pairs the current condition with the selected filters. Data-class equality lets
    // observeSearchContext skip states where neither value changed.
    private data class SearchContextSnapshot(
        val condition: ProductSearchCondition.Filter?,
        val filters: RefineSearchFilters,
    )

    // Essenty's lifecycle-bound scope is cancelled when the component is destroyed. The
    // SupervisorJob keeps one failing child coroutine from cancelling the others, such as the
    // state collector started in init.
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())

    // The machine starts with the same initial condition, history and filters given to this
    // component, so the first Stable state matches what the parent passed in.
    private val machine = SearchProductsResultStateMachine(
        scope,
        initialSearchCondition,
        initialSearchHistory,
        initialSelectedRefineFilters,
    )
    override val state: StateFlow<SearchProductsResultState> = machine.stateFlow
    override val event: Flow<SearchProductsResultEvent> = machine.eventFlow

    // Before the machine has resolved a model type, the caller's initialShowRefineButton flag is
    // used. Once a type is known, the button shows only for W2_API_PRODUCT_LIST, whatever the
    // initial flag said.
    override fun shouldShowRefineButton(): Boolean {
        val type = machine.currentResolvedModelType ?: return initialShowRefineButton
        return type == GvSearchModelType.W2_API_PRODUCT_LIST
    }

    // 반응형 검색 조건 추적
    private var latestSearchContext: SearchContextSnapshot? = null

    // Declared before sheetSlot because the bound reference sheetChild::factory reads this
    // property when sheetSlot is initialized. Moving it below would make that reference see an
    // uninitialized field.
    private val sheetChild: DefaultSheetSubComponent =
        DefaultSheetSubComponent(
            onClose = sheetNavigation::dismiss,
            onShowAddCartModal = { productId, variationId ->
                scope.launch {
                    // The add-cart modal is opened from the sheet callback on the component scope,
                    // so the modal slot, not the sheet, owns it.
                    push(SearchProductsResultConfig.Modal.AddCart(productId, variationId))
                }
            },
            onShowRequireLoginModal = {
                scope.launch {
                    push(SearchProductsResultConfig.Modal.RequireLogin())
                }
            },
            onFavoriteChanged = { id, varid, isLiked, isOptimistic ->
                machine.send(SearchProductsResultAction.ApplyFavoriteFromSheet(id, varid, isLiked, isOptimistic))
            },
            onSortSelected = { key ->
                machine.send(SearchProductsResultAction.ApplySort(key))
            }
        )

    // Back presses close an open sheet first because handleBackButton is true. The null serializer
    // means the slot's configuration is not written to saved state.
    override val sheetSlot: Value<ChildSlot<TcGuardConfig.Sheet, SearchProductsResultChild.Sheet>> =
        this.childSlot(
            source = sheetNavigation,
            serializer = null,
            key = sheetSlotKey,
            handleBackButton = true,
            childFactory = sheetChild::factory,
        )

    // Like sheetChild, this must be initialized before modalSlot, which binds modalChild::factory.
    private val modalChild: DefaultModalSubComponent =
        DefaultModalSubComponent(
            onSignOut = { onEmit(SearchProductsResultComponentEvent.System.SignOut) },
            onBack = {
                onEmit(
                    SearchProductsResultComponentEvent.System.Back(false)
                )
            },
            onClose = modalNavigation::dismiss,
            onLogin = {
                onEmit(SearchProductsResultComponentEvent.System.Login)
            },
            onBrandFilterApply = ::onBrandFilterApplied,
            onCategoryFilterApply = ::onCategoryFilterApplied,
            onTypeFilterApply = ::onTypeFilterApplied,
            onRefineSearchApply = ::onRefineSearchApplied,
            onRefineSearchSelectionUpdate = { filters, clearProductGroupContext ->
                machine.send(
                    SearchProductsResultAction.UpdateRefineSearchSelection(
                        filters = filters,
                        clearProductGroupContext = clearProductGroupContext,
                    ),
                )
            },
            currentRefineFiltersProvider = {
                (state.value as? SearchProductsResultState.Stable)?.selectedRefineFilters
                    ?: initialSelectedRefineFilters
            },
            onEmit = onEmit
        )

    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, SearchProductsResultChild.Modal>> =
        this.childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )



    // observeSearchContext is started first so the collector is running before any
    // resume-triggered actions change state.
    init {
        observeSearchContext()

        // 입력 텍스트 초기화, 히스토리·즐겨찾기 갱신
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            // This runs on every resume, including a return from a pushed screen. Sending an empty
            // SearchTextInput clears the typed text, and the two refresh actions reload history
            // and favorites that another screen may have changed.
            override fun onResume() {
                machine.send(SearchProductsResultAction.SearchTextInput(""))
                machine.send(SearchProductsResultAction.RefreshSearchHistory)
                machine.send(SearchProductsResultAction.RefreshProductFavorites)
            }
        })
    }

    override fun onBackClicked() {
        onEmit(
            SearchProductsResultComponentEvent.System.Back(
                canReload = false
            )
        )
    }

    override fun onCartClicked() {
        onEmit(SearchProductsResultComponentEvent.Feature.Cart)
    }

    // With no Stable state, the keyword becomes "", and performKeywordSearch then returns without
    // doing anything.
    override fun onSearchClicked() {
        val keyword = (state.value as? SearchProductsResultState.Stable)
            ?.searchText
            ?.trim()
            .orEmpty()
        performKeywordSearch(keyword)
    }

    // 업체 클릭시,
    override fun onShowClicked(shop: MsShop) {
        machine.send(SearchProductsResultAction.Show(shop.code))
    }

    override fun onRetryClicked() {
        machine.send(SearchProductsResultAction.Retry)
    }

    override fun onDisplaySwitchingClicked()  {
        machine.send(SearchProductsResultAction.DisplaySwitching)
    }

    // 정렬버튼 클릭시,
    override fun onSortClicked() {
        // When state is not Stable, every GvProductSortKey entry is offered. The current key is
        // kept only if it is in the offered list. For example, a stored key missing from
        // availableSortKeys falls back to GvProductSortKey.default, so the sheet never opens on a
        // key it cannot show.
        val stableState = state.value as? SearchProductsResultState.Stable
        val availableSortKeys = stableState?.availableSortKeys ?: GvProductSortKey.entries
        val currentSortKey = stableState?.sortKey?.takeIf { availableSortKeys.contains(it) }
            ?: GvProductSortKey.default
        scope.launch {
            push(
                SearchProductsResultConfig.Sheet.ProductSort(
                    initialSortKey = currentSortKey,
                    availableSortKeys = availableSortKeys,
                ),
            )
        }
    }

    override fun onSearchByBrandClicked() {
        // Filters are read inside the launched coroutine, so the modal gets the state as it is
        // when the coroutine runs.
        scope.launch {
            val stableState = state.value as? SearchProductsResultState.Stable
            val selectedFilters = stableState?.selectedRefineFilters ?: initialSelectedRefineFilters
            push(
                SearchProductsResultConfig.Modal.BrandFilter(
                    initialSelectedBrands = selectedFilters.selectedBrands,
                    initialTypeId = selectedFilters.selectedTypeId,
                ),
            )
        }
    }

    override fun onSearchByCategoryClicked() {
        scope.launch {
            val stableState = state.value as? SearchProductsResultState.Stable
            val selectedFilters = stableState?.selectedRefineFilters ?: initialSelectedRefineFilters
            push(
                SearchProductsResultConfig.Modal.CategoryFilter(
                    selectedFilters.selectedCategoryTypeId,
                    selectedFilters.subCategoryId,
                    selectedFilters.subCategoryId,
                    selectedFilters.parentCategoryId,
                ),
            )
        }
    }

    // There are three cases. If the removed chip is one of the applied refine category chips,
    // every category field is cleared and the search is rerun through the filter path. Otherwise,
    // if it is the only category of the current search, the filters are first rebuilt from the
    // current condition and then cleared. Anything else is handled by the machine's
    // RemoveCurrentCategory.
    override fun onRemoveCurrentCategory(categoryName: String) {
        val stableState = state.value as? SearchProductsResultState.Stable
        val selectedFilters = stableState?.selectedRefineFilters ?: initialSelectedRefineFilters
        val appliedCategoryBadges =
            selectedFilters.appliedCategoryChipTexts(stableState?.currentSearchCategories.orEmpty())
        // Any one non-blank category field counts as an applied filter. For example, a set
        // subCategoryId with all other fields null is enough.
        val hasAppliedCategoryFilters =
            !selectedFilters.selectedCategoryTypeId.isNullOrBlank() ||
                !selectedFilters.parentCategoryId.isNullOrBlank() ||
                selectedFilters.subCategoryId != null ||
                !selectedFilters.selectedCategoryDisplayText.isNullOrBlank()
        if (stableState != null && hasAppliedCategoryFilters && categoryName in appliedCategoryBadges) {
            onRefineSearchApplied(
                selectedFilters.copy(
                    selectedCategoryTypeId = null,
                    parentCategoryId = null,
                    subCategoryId = null,
                    selectedCategoryDisplayText = null,
                ),
                false,
            )
            return
        }
        if (
            stableState?.currentSearchCategories?.size == 1 &&
            categoryName in stableState.currentSearchCategories
        ) {
            // toRefineSearchFilters folds the condition's own values into the selected filters, so
            // the cleared filters keep the rest of the current condition instead of only the
            // refine selection.
            val currentCondition: ProductSearchCondition.Filter? = machine.currentSearchCondition
            val baseFilters = currentCondition?.let { condition ->
                condition.toRefineSearchFilters(selectedFilters)
            } ?: selectedFilters
            onRefineSearchApplied(
                baseFilters.copy(
                    selectedCategoryTypeId = null,
                    parentCategoryId = null,
                    subCategoryId = null,
                    selectedCategoryDisplayText = null,
                ),
                false,
            )
            return
        }
        machine.send(SearchProductsResultAction.RemoveCurrentCategory(categoryName))
    }

    override fun onRemoveCurrentBrand(brandName: String) {
        machine.send(SearchProductsResultAction.RemoveCurrentBrand(brandName))
    }

    override fun onRemoveCurrentKeyword(keyword: String) {
        machine.send(SearchProductsResultAction.RemoveCurrentKeyword(keyword))
    }

    // The raw input is stored first, and then the change action is sent, so whatever handles
    // SearchTextChanged can see the updated text.
    override fun onSearchTextChanged(text: String) {
        machine.send(SearchProductsResultAction.SearchTextInput(text))
        machine.send(SearchProductsResultAction.SearchTextChanged(text))
    }

    override fun onSearchSuggestionClicked(suggestion: String) {
        // Suggestions are normalized as presets. An input that normalizes to empty is ignored, and
        // nothing is tracked.
        val normalizedSuggestion = normalizePresetKeywordText(suggestion)

        if (normalizedSuggestion.isEmpty()) return

        val stableState = state.value as? SearchProductsResultState.Stable
        // The previously typed text is read before the suggestion replaces it, so the tap is
        // tracked as typed text paired with the chosen suggestion.
        val keyword = stableState?.searchText?.trim().orEmpty()
       machine.send(SearchProductsResultAction.TrackSuggestionTap(keyword, normalizedSuggestion))
        machine.send(SearchProductsResultAction.SearchTextInput(normalizedSuggestion))
        machine.send(SearchProductsResultAction.SearchTextChanged(normalizedSuggestion))
        performPresetKeywordSearch(normalizedSuggestion)
    }

    override fun onSearchHistoryAllClearClicked() {
        machine.send(SearchProductsResultAction.RequestClearSearchHistoryAll)
    }

    // Surrounding spaces are removed before the clear request, and blank keywords are dropped, so
    // "  shoes " asks to clear "shoes".
    override fun onSearchHistoryClearClicked(keyword: String) {
        val targetKeyword = keyword.trim()
        if (targetKeyword.isEmpty()) return
        machine.send(SearchProductsResultAction.RequestClearSearchHistoryItem(targetKeyword))
    }

    // Unlike a suggestion tap, a history tap sends no SearchTextChanged and is not tracked. It
    // only fills the input and searches.
    override fun onSearchHistoryClicked(keyword: String) {
        val presetKeyword = normalizePresetKeywordText(keyword)
        if (presetKeyword.isEmpty()) return

        machine.send(SearchProductsResultAction.SearchTextInput(presetKeyword))
        performPresetKeywordSearch(presetKeyword)
    }

    // 검색결과에 재검색하는 모달 일때.
    override fun onRefineSearchClicked() {
        scope.launch {
            push(SearchProductsResultConfig.Modal.RefineSearch())
        }
    }

    override fun onProductClicked(
        productId: String,
        primaryImgUrl: String,
        uniqueTransitionKey: String
    ) {
        onEmit(
            SearchProductsResultComponentEvent.Feature.ProductDetail(
                productId = productId,
                primaryImgUrl = primaryImgUrl,
                uniqueTransitionKey = uniqueTransitionKey
            )
        )
    }

    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(SearchProductsResultConfig.Modal.Error(exception))
        }
    }

    override fun onNewsClicked() {
        onEmit(SearchProductsResultComponentEvent.Feature.News)
    }

    override fun onFavoriteToggle(
        productId: String,
        variationId: String,
    ) {
        scope.launch {
            // Members get the color and size picker sheet, and non-members get the login modal
            // instead. No favorite action is sent from here. Favorite changes come back through
            // the sheet's onFavoriteChanged.
            if (AuthorizationGuard.checkMember()) {
                push(SearchProductsResultConfig.Sheet.ColorSizePiker(productId))
            } else {
                push(SearchProductsResultConfig.Modal.RequireLogin())
            }
        }
    }

    override fun onLoadClicked() {
        machine.send(SearchProductsResultAction.Load)
    }

    // The brand modal's choices replace only the brand-related fields. Category and other fields
    // stay as they are in the current filters.
    private fun onBrandFilterApplied(
        selectedBrands: List<SelectedBrand>,
        selectedTypeId: String,
        brandSearchKind: BrandSearchKind,
        beautyBrandCodes: List<String>,
    ) {
        val stableState = state.value as? SearchProductsResultState.Stable
        val baseFilters = stableState?.selectedRefineFilters ?: initialSelectedRefineFilters
        val nextFilters = baseFilters.copy(
            selectedBrands = selectedBrands,
            selectedTypeId = selectedTypeId,
            brandSearchKind = brandSearchKind,
            beautyBrandCodes = beautyBrandCodes,
        )
        searchWithFilters(nextFilters, stableState, clearProductGroupContext = false)
    }

    private fun onCategoryFilterApplied(
        typeId: String,
        parentCategoryId: String?,
        categoryId: String,
        selectedCategoryDisplayText: String,
    ) {
        val stableState = state.value as? SearchProductsResultState.Stable
        val baseFilters = stableState?.selectedRefineFilters ?: initialSelectedRefineFilters
        // Trimmed blank values become null, so an all-space category id counts as no category in
        // currentCategoryFallback and in the removal checks.
        val normalizedFilters = baseFilters.copy(
            selectedCategoryTypeId = typeId.trim().ifEmpty { null },
            parentCategoryId = parentCategoryId?.trim()?.ifEmpty { null },
            subCategoryId = categoryId.trim().ifEmpty { null },
            selectedCategoryDisplayText = selectedCategoryDisplayText.trim().ifEmpty { null },
        )
        searchWithFilters(normalizedFilters, stableState, clearProductGroupContext = false)
    }

    private fun onTypeFilterApplied(
        typeId: String,
        selectedCategoryDisplayText: String,
    ) {
        val stableState = state.value as? SearchProductsResultState.Stable
        val baseFilters = stableState?.selectedRefineFilters ?: initialSelectedRefineFilters
        // Picking only a type clears the parent and sub category, so a deeper category chosen
        // earlier does not survive under a new type.
        val nextFilters = baseFilters.copy(
            selectedCategoryTypeId = typeId.trim().ifEmpty { null },
            parentCategoryId = null,
            subCategoryId = null,
            selectedCategoryDisplayText = selectedCategoryDisplayText.trim().ifEmpty { null },
        )
        searchWithFilters(nextFilters, stableState, clearProductGroupContext = false)
    }

    private fun onRefineSearchApplied(
        filters: RefineSearchFilters,
        clearProductGroupContext: Boolean,
    ) {
        val stableState = state.value as? SearchProductsResultState.Stable
        searchWithFilters(filters, stableState, clearProductGroupContext)
    }

    // 검색 조건이 바뀌면 상위에 전달
    private fun observeSearchContext() {
        // Runs for the component's lifetime. Non-Stable states are skipped, and
        // machine.currentSearchCondition is read at collection time rather than taken from the
        // state object.
        scope.launch {
            machine.stateFlow.collect { currentState ->
                val stableState = currentState as? SearchProductsResultState.Stable ?: return@collect
                val snapshot = SearchContextSnapshot(
                    condition = machine.currentSearchCondition,
                    filters = stableState.selectedRefineFilters ?: initialSelectedRefineFilters,
                )
                // Prevents repeated parent callbacks when the state changes in other ways, such as
                // loading more or toggling favorites, while the condition and filters stay the
                // same.
                if (snapshot == latestSearchContext) return@collect
                latestSearchContext = snapshot
                onSearchContextChanged(snapshot.condition, snapshot.filters)
            }
        }
    }

    // The keyword is split into terms, and the terms already explicit in the current search are
    // put in front of them, so a new search narrows the current keywords rather than replacing
    // them. If buildKeywordSearchCondition returns null, the method stops before anything is
    // cached or emitted.
    private fun performKeywordSearch(keyword: String) {
        val normalizedKeyword = keyword.trim()
        if (normalizedKeyword.isEmpty()) return

        // The split uses the untrimmed keyword. The second emptiness check covers input that trims
        // to text but splits into no terms.
        val inputKeywords = splitSearchInputKeywords(keyword)
        if (inputKeywords.isEmpty()) return

        val stableState = state.value as? SearchProductsResultState.Stable
        val baseFilters = stableState?.selectedRefineFilters ?: initialSelectedRefineFilters
        val currentKeywordSearchTerms = extractExplicitKeywordTerms(
            currentKeywords = stableState?.currentSearchKeywords.orEmpty(),
            filters = baseFilters,
            fallbackCategories = stableState?.currentSearchCategories.orEmpty(),
        )

        val condition = buildKeywordSearchCondition(
            inputKeywords = currentKeywordSearchTerms + inputKeywords,
            filters = baseFilters,
            fallbackCategories = currentCategoryFallback(baseFilters, stableState),
        ) ?: return

        // Order matters here. History is cached, the parent is told the filters with a null
        // condition, and then navigation is requested with a history preview that already contains
        // the new keyword.
        machine.send(SearchProductsResultAction.CacheSearchHistory(normalizedKeyword))
        onSearchContextChanged(null, baseFilters)
        onEmit(
            SearchProductsResultComponentEvent.Feature.SearchForKeyWord(
                condition = condition,
                initialShowRefineButton = shouldShowRefineButton(),
                initialSearchHistory = buildNextSearchHistory(stableState?.searchHistory.orEmpty(), normalizedKeyword),
            ),
        )
    }

    // Same flow as performKeywordSearch, except that the whole normalized preset is added as a
    // single term instead of being split into several keywords.
    private fun performPresetKeywordSearch(keyword: String) {
        val normalizedKeyword = normalizePresetKeywordText(keyword)
        if (normalizedKeyword.isEmpty()) return

        val stableState = state.value as? SearchProductsResultState.Stable
        val baseFilters = stableState?.selectedRefineFilters ?: initialSelectedRefineFilters
        val currentKeywordSearchTerms = extractExplicitKeywordTerms(
            currentKeywords = stableState?.currentSearchKeywords.orEmpty(),
            filters = baseFilters,
            fallbackCategories = stableState?.currentSearchCategories.orEmpty(),
        )

        val condition = buildKeywordSearchCondition(
            inputKeywords = currentKeywordSearchTerms + normalizedKeyword,
            filters = baseFilters,
            fallbackCategories = currentCategoryFallback(baseFilters, stableState),
        ) ?: return

        machine.send(SearchProductsResultAction.CacheSearchHistory(normalizedKeyword))
        onSearchContextChanged(null, baseFilters)
        onEmit(
            SearchProductsResultComponentEvent.Feature.SearchForKeyWord(
                condition = condition,
                initialShowRefineButton = shouldShowRefineButton(),
                initialSearchHistory = buildNextSearchHistory(stableState?.searchHistory.orEmpty(), normalizedKeyword),
            ),
        )
    }

    // If the current search has explicit keyword terms, the new filters start a fresh keyword
    // search on a new screen, and history is passed on unchanged. Otherwise the filters are
    // applied in place by the machine. The terms are taken from the current state's filters, not
    // from the incoming ones.
    private fun searchWithFilters(
        filters: RefineSearchFilters,
        currentState: SearchProductsResultState.Stable?,
        clearProductGroupContext: Boolean,
    ) {
        val keywordTerms = extractExplicitKeywordTerms(
            currentKeywords = currentState?.currentSearchKeywords.orEmpty(),
            filters = currentState?.selectedRefineFilters ?: initialSelectedRefineFilters,
            fallbackCategories = currentState?.currentSearchCategories.orEmpty(),
        )
        if (keywordTerms.isNotEmpty()) {
            val condition = buildKeywordSearchCondition(
                inputKeywords = keywordTerms,
                filters = filters,
                fallbackCategories = currentCategoryFallback(filters, currentState),
            ) ?: return
            // The parent is given a null condition because the new screen builds its own condition
            // from the emitted event.
            onSearchContextChanged(null, filters)
            onEmit(
                SearchProductsResultComponentEvent.Feature.SearchForKeyWord(
                    condition = condition,
                    initialShowRefineButton = shouldShowRefineButton(),
                    initialSearchHistory = (currentState?.searchHistory.orEmpty()),
                ),
            )
            return
        }

        // The parent hears about the cleared product-group context before the machine applies the
        // filters, so it does not keep the old context until the next Stable state arrives.
        if (clearProductGroupContext) {
            onSearchContextChanged(machine.currentSearchCondition?.clearedProductGroupContext(), filters)
        }
        machine.send(
            SearchProductsResultAction.ApplyRefineSearchFilter(
                filters = filters,
                clearProductGroupContext = clearProductGroupContext,
            ),
        )
    }

    // The current search's categories are only used as a fallback when the filters carry some
    // category selection. Without one, an empty list stops old categories from leaking into the
    // new condition.
    private fun currentCategoryFallback(
        filters: RefineSearchFilters,
        currentState: SearchProductsResultState.Stable?,
    ): List<String> {
        return if (
            !filters.selectedCategoryTypeId.isNullOrBlank() ||
            !filters.parentCategoryId.isNullOrBlank() ||
            filters.subCategoryId != null ||
            !filters.selectedCategoryDisplayText.isNullOrBlank()
        ) {
            currentState?.currentSearchCategories.orEmpty()
        } else {
            emptyList()
        }
    }

    // Puts the keyword first, removes entries equal to it after trimming, and keeps at most 5. For
    // example, five old entries plus a new keyword drop the oldest one. A blank keyword returns
    // the history as it is.
    private fun buildNextSearchHistory(currentHistory: List<String>, keyword: String): List<String> {
        val normalizedKeyword = keyword.trim()
        return if (normalizedKeyword.isEmpty()) {
            currentHistory
        } else {
            (listOf(normalizedKeyword) + currentHistory.filter { it.trim() != normalizedKeyword }).take(5)
        }
    }

}
