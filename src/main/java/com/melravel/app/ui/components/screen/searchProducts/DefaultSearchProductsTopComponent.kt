package com.melravel.app.ui.components.screen.searchProducts

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.appliedCategoryChipTexts
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.buildKeywordSearchCondition
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.createPresetKeywordSearchCondition
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.normalizePresetKeywordText
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.splitSearchInputKeywords
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.toProductSearchConditionFilter
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.toRefineSearchFilters
import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordAction
import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordEvent
import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordState
import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchProductsTopStateMachine
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * [SearchProductsTopComponent]의 기본 구현체이다.
 */
class DefaultSearchProductsTopComponent(
    context: ComponentContext,
    override val screenUniqueKey: String,
    private val initialFilterCondition: ProductSearchCondition.Filter? = null,
    private val initialRefineFilters: RefineSearchFilters = RefineSearchFilters(),
    private val currentFilterConditionProvider: (() -> ProductSearchCondition.Filter?)? = null,
    private val currentRefineFiltersProvider: (() -> RefineSearchFilters)? = null,
    private val onRefineFiltersChanged: (RefineSearchFilters, Boolean) -> Unit = { _, _ -> },
    private val onEmit: (SearchProductsComponentEvent) -> Unit,
) : SearchProductsTopComponent.Base(), ComponentContext by context {

    /** 컴포넌트 고유 코루틴 스코프 */
    private val scope: CoroutineScope =
        coroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /** 상태 머신 (한 화면 한 머신) */
    private val machine: SearchProductsTopStateMachine =
        SearchProductsTopStateMachine(scope = scope)

    /** 현재 자식 필터 조건(외부 전달값이 없을 때 fallback). */
    private var latestFilterCondition: ProductSearchCondition.Filter =
        initialFilterCondition ?: ProductSearchCondition.Filter()

    /** 현재 하단 시트에서 선택한 정제 검색 필터. */
    private var latestRefineFilters: RefineSearchFilters = initialRefineFilters

    /**
     * Modal 자식 컴포넌트.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = {
            onEmit(SearchProductsComponentEvent.System.SignOut)
        },
        onClose = modalNavigation::dismiss,
        onEmit = onEmit,
        onBrandFilterApply = ::onBrandFilterApplied,
        onCategoryFilterApply = ::onCategoryFilterApplied,
        onTypeFilterApply = ::onTypeFilterApplied,
        onRefineSearchApply = ::executeRefineSearch,
        onRefineSearchSelectionUpdate = ::rememberRefineFilters,
        currentRefineFiltersProvider = ::currentRefineFilters,
        onLogin = onRequireLogin@{
            // 여기서 직접 이동 **금지**
            onEmit(SearchProductsComponentEvent.System.Login)
        },
    )

    /**
     * Modal 슬롯.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, SearchProductsChild.Modal>> =
        childSlot(
            source = modalNavigation,
            key = modalSlotKey,
            serializer = null,
            handleBackButton = false,
            childFactory = modalChild::factory,
        )

    /**
     * Sheet 자식 컴포넌트.
     */
    private val sheetChild = DefaultSheetSubComponent(
        onClose = sheetNavigation::dismiss,
        onShowAddCartModal = { productId, variationId ->
            onShowAddCartModal(productId, variationId)
        },
        onShowRequireLoginModal = {
            scope.launch() {
                // The push goes through the component scope, so it is dropped if that scope has
                // been cancelled.
                push(config = SearchProductsConfig.Modal.RequireLogin())
            }
        },
        onFavoriteChanged = { productId, _, _, favorite ->
            machine.send(SearchKeywordAction.ApplyFavoriteFromSheet(productId, favorite))
        }
    )

    /**
     * Sheet 슬롯.
     */
    override val sheetSlot: Value<ChildSlot<TcGuardConfig.Sheet, SearchProductsChild.Sheet>> =
        childSlot(
            source = sheetNavigation,
            key = sheetSlotKey,
            serializer = null,
            handleBackButton = false,
            childFactory = sheetChild::factory,
        )

    init {
        lifecycle.subscribe(
            callbacks = object : Lifecycle.Callbacks {
                // Runs on every resume, including a return from product detail. Any typed text is
                // cleared each time.
                override fun onResume() {
                    // 화면 재진입 시 입력칸/검색 상태를 명시적으로 초기화.
                    clearSearchText()
                    // 검색 이력은 항상 새로고침.
                    machine.send(SearchKeywordAction.RefreshSearchHistory)
                    machine.send(SearchKeywordAction.RefreshProductFavorites)
                }
            },
        )
    }

    /** 뒤로가기: 검색어를 초기화하고 상위로 Back 이벤트를 전달 */
    override fun onBackClicked() {
        clearSearchText() // 백버튼 클릭 시, 서치 필드 텍스트 초기화 함수를 호출
        onEmit(SearchProductsComponentEvent.System.Back(canReload = false))
    }

    /** 서치 필드 텍스트 초기화 */
    override fun clearSearchText() {
        // Skips the two machine actions when the field is already empty.
        if (state.value.searchText.isNotEmpty()) {
            onSearchTextChanged("")
        }
    }

    /** top 영역 - 장바구니 클릭 이벤트 */
    override fun onCartClicked() {
        onEmit(SearchProductsComponentEvent.Feature.Cart)
    }

    /** top 영역 - 현재 searchText로 키워드 검색 */
    override fun onSearchClicked() {
        // Uses the text held in the state flow, not a value passed in by the view.
        onSearchProductsForKeyWord(state.value.searchText)
    }

    /** top 영역 - 소식 클릭 이벤트 */
    override fun onNewsClicked() {
        onEmit(SearchProductsComponentEvent.Feature.News)
    }

    override fun onRefineSearchClicked() {
        scope.launch {
            push(config = SearchProductsConfig.Modal.RefineSearch())
        }
    }

    /**
     * 검색어를 키워드 검색으로 수행한다.
     * - 검색어를 키워드로 분할해 현재 정제 필터와 함께 검색 조건을 만든다.
     * - 성공 요청 시 `최근 검색어`에 현재 검색어를 캐시한다.
     */
    override fun onSearchProductsForKeyWord(keyWord: String) {
        val normalizedKeyword = keyWord.trim()
        if (normalizedKeyword.isEmpty()) {
            return
        }

        // Splitting uses the raw input. The trim above only rejects whitespace-only text. If
        // splitting still yields no keywords, nothing is stored, cached or emitted.
        val keywords = splitSearchInputKeywords(rawInput = keyWord)
        if (keywords.isNotEmpty()) {
            val refineFilters = currentRefineFilters()
            // A null condition aborts silently. No filter reset, no history entry and no event.
            buildKeywordSearchCondition(
                inputKeywords = keywords,
                filters = refineFilters,
            )
                ?.also {
                    // 키워드 검색 성공 후에는 보유중이던 필터 조건을 모두 초기화
                    rememberFilterCondition(ProductSearchCondition.Filter())
                    // The filter condition is reset to an empty Filter, but the current refine
                    // filters are kept and re-announced to the owner.
                    rememberRefineFilters(filters = refineFilters)
                    // History stores the whole trimmed input, not the split keywords. For example,
                    // "  red  shoes " is cached as "red  shoes".
                    machine.send(SearchKeywordAction.CacheSearchHistory(keyword = normalizedKeyword))
                    onEmit(
                        SearchProductsComponentEvent.Feature.SearchForKeyWord(condition = it)
                    )
                }
        }
    }

    /**
     * Filter 조건 기반 검색을 수행한다.
     */
    override fun onSearchProductsForFilter(condition: ProductSearchCondition.Filter) {
        dispatchFilterSearch(condition = condition)
    }

    /**
     * 검색어 입력값 변경 시 호출되는 함수
     * @param text 변경된 검색어
     */
    override fun onSearchTextChanged(text: String) {
        // The input action is sent before the changed action, so the machine sees the raw input
        // first.
        machine.send(action = com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordAction.SearchTextInput(text))
        machine.send(action = com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordAction.SearchTextChanged(text = text))
    }

    /**
     * RefineSearch 브랜드 모달을 push 한다.
     */
    override fun onSearchByBrandClicked() {
        // The filters are read at click time, and the modal is built from that snapshot even
        // though push runs later in the coroutine.
        val refineFilters = currentRefineFilters()
        scope.launch {
            push(config = SearchProductsConfig.Modal.BrandFilter(initialSelectedBrands = refineFilters.selectedBrands, initialTypeId = refineFilters.selectedTypeId))
        }
    }

    /**
     * RefineSearch 카테고리 모달을 push 한다.
     */
    override fun onSearchByCategoryClicked() {
        // Snapshot taken before launch, as for the brand modal.
        val refineFilters = currentRefineFilters()
        scope.launch() {
            push(
                config = SearchProductsConfig.Modal.CategoryFilter(
                    initialTypeId = refineFilters.selectedCategoryTypeId,
                    initialCategoryId = refineFilters.subCategoryId,
                    initialSubCategoryId = refineFilters.subCategoryId,
                    initialParentCategoryId = refineFilters.parentCategoryId,
                ),
            )
        }
    }

    /**
     * 인기 키워드 클릭 시 즉시 키워드 검색을 수행한다.
     */
    override fun onHotWordClicked(hotWord: GvSearchTop.HotWord) {
        // The tap is tracked before normalization, so it is recorded even when the keyword
        // normalizes to empty and no search runs.
        machine.send(SearchKeywordAction.TrackHotTopicsTap(contentCode = hotWord.contentCode))
        searchWithPresetKeyword(rawKeyword = hotWord.keyword)
    }

    /**
     * 최근 검색어 클릭 시 해당 키워드 검색을 즉시 수행한다.
     */
    override fun onSearchHistoryClicked(keyword: String) {
        machine.send(SearchKeywordAction.TrackSearchHistoryTap(keyword = keyword))
        searchWithPresetKeyword(rawKeyword = keyword)
    }

    /**
     * 최근 검색어 전체 삭제 클릭 이벤트를 Machine으로 전달한다.
     */
    override fun onSearchHistoryAllClearClicked() {
        machine.send(action = SearchKeywordAction.ClearSearchHistory)
    }

    /**
     * 최근 검색어 개별 삭제 클릭 이벤트를 Machine으로 전달한다.
     */
    override fun onSearchHistoryClearClicked(keyword: String) {
        machine.send(action = SearchKeywordAction.DeleteSearchHistory(keyword = keyword))
    }

    /**
     * 연관 검색어 클릭 시 키워드 검색을 즉시 수행한다.
     */
    override fun onSearchSuggestionClicked(query: String, suggestion: String) {
        machine.send(
            action = SearchKeywordAction.TrackSuggestionTap(
                query = query,
                suggestion = suggestion,
            ),
        )
        searchWithPresetKeyword(rawKeyword = suggestion)
    }

    /**
     * 상품 클릭 시 상세 화면으로 이동한다.
     *
     * @param productId 클릭된 상품의 ID
     * @param uniqueTransitionKey Shared Element Transition 고유 키
     */
    override fun onProductClicked(
        productId: String,
        primaryImgUrl: String,
        uniqueTransitionKey: String,
    ) {
        // The tap is tracked before navigation is emitted.
        machine.send(
            action = SearchKeywordAction.TrackInfiniteRecommendationTap(
                productId = productId,
            ),
        )
        onEmit(
            SearchProductsComponentEvent.Feature.ProductDetail(productId = productId, primaryImgUrl = primaryImgUrl, uniqueTransitionKey = uniqueTransitionKey),
        )
    }

    /**
     * 위시리스트(즐겨찾기) 토글을 요청한다.
     *
     * [흐름]
     * 1. 로그인/비로그인 분기
     * 2. 로그인 사용자: 컬러/사이즈 선택 Sheet를 띄운다.
     * 3. 비로그인 사용자: 로그인 요청 모달(RequireLogin)을 띄운다.
     *
     * @param productId 좋아요를 토글할 상품 ID
     */
    override fun onFavoriteToggle(productId: String) {
        scope.launch {
            // Membership is checked when the coroutine runs, not when the toggle is tapped.
            if (AuthorizationGuard.checkMember()) {
                push(config = SearchProductsConfig.Sheet.ColorSizePiker(productId = productId))
            } else {
                // 비로그인은 로그인 모달을 띄운다.
                push(SearchProductsConfig.Modal.RequireLogin())
            }
        }
    }

    /**
     * 추천 영역 - 전체 보기를 클릭하면 타이틀로 키워드 검색 요청을 날린다.
     * @param title 화면 노출용 타이틀 문자열
     */
    override fun onRecommendMoreClicked(title: String) {
        machine.send(action = SearchKeywordAction.TrackRecommendMoreTap(title = title))

        // Tracking above is already sent when this returns early on a null condition.
        val condition = createPresetKeywordSearchCondition(rawInput = title)
            ?: return

        // Unlike hot words, history and suggestions, this search starts from default refine
        // filters. Previously chosen refinements are dropped.
        val filters = RefineSearchFilters()
        onSearchTextChanged(condition.keyword)
        rememberFilterCondition(ProductSearchCondition.Filter())
        rememberRefineFilters(filters = filters)
        machine.send(SearchKeywordAction.CacheSearchHistory(keyword = condition.keyword))
        onEmit(
            SearchProductsComponentEvent.Feature.SearchForKeyWord(condition =  condition),
        )
    }

    /**
     * 무한 스크롤 - 다음 페이지를 읽어들인다.
     */
    override fun onLoadMore() {
        machine.send(action = SearchKeywordAction.LoadMore)
    }

    /**
     * 재시도 버튼 클릭(진입/페이징 에러 공통)
     */
    override fun onRetryClicked() {
        machine.send(action = SearchKeywordAction.Retry)
    }

    /**
     * 에러 화면 내부의 버튼 또는 영역 클릭
     */
    override fun onErrorClicked(exception: AppException) {
        // The exception is handed to the modal config, which is pushed inside the component scope.
        scope.launch {
            push(config = SearchProductsConfig.Modal.Error(exception = exception))
        }
    }

    /** 상태 스트림 (단방향 데이터 플로) */
    override val state: StateFlow<SearchKeywordState> = machine.stateFlow

    /** 이벤트 스트림 (Snack/System 등) */
    override val event: Flow<SearchKeywordEvent> = machine.eventFlow

    internal fun onBrandFilterApplied(
        selectedBrands: List<SelectedBrand>,
        selectedTypeId: String,
        brandSearchKind: BrandSearchKind,
        beautyBrandCodes: List<String>,
    ) {
        // Only the brand fields are replaced. Category and other refine fields are kept from the
        // current filters.
        searchWithFilters(
            refineFilters = currentRefineFilters().copy(
                selectedBrands = selectedBrands,
                selectedTypeId = selectedTypeId,
                brandSearchKind = brandSearchKind,
                beautyBrandCodes = beautyBrandCodes,
            ),
        )
    }

    internal fun onCategoryFilterApplied(
        typeId: String,
        parentCategoryId: String?,
        categoryId: String,
        selectedCategoryDisplayText: String,
    ) {
        // Each id and text is trimmed, and a blank value becomes null. For example,
        // parentCategoryId "  " is stored as null.
        val refineFilters = currentRefineFilters()
        // update refine filters
        searchWithFilters(
            refineFilters = refineFilters.copy(
                selectedCategoryTypeId = typeId.trim().takeIf { it.isNotEmpty() },
                parentCategoryId = parentCategoryId
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() },
                subCategoryId = categoryId.trim().takeIf { it.isNotEmpty() },
                selectedCategoryDisplayText = selectedCategoryDisplayText.trim().takeIf { it.isNotEmpty() },
            ),
        )
    }

    /**
     * 정제 검색 시트에서 타입 필터를 확정했을 때 즉시 검색한다.
     *
     * 타입 필터는 세부 카테고리 없이 `CategoryTypeId`만으로 검색 조건을 구성한다.
     */
    internal fun onTypeFilterApplied(typeId: String, selectedCategoryDisplayText: String) {
        // A type-only filter drops parent and sub category, so no stale category narrows the new
        // type.
        val refineFilters = currentRefineFilters()
        searchWithFilters(
            refineFilters = refineFilters.copy(
                selectedCategoryTypeId = typeId.trim().takeIf { it.isNotEmpty() },
                parentCategoryId = null,
                subCategoryId = null,
                selectedCategoryDisplayText = selectedCategoryDisplayText.trim().takeIf { it.isNotEmpty() },
            ),
        )
    }

    /**
     * 정제 검색 상위 화면의 apply 버튼에서 공통 조립 규칙으로 즉시 검색을 수행한다.
     */
    internal fun executeRefineSearch(
        filters: RefineSearchFilters,
        clearProductGroupContext: Boolean,
    ) {
        // clearProductGroupContext is passed through so both the stored filter and the base filter
        // of a pure filter search lose the product group context.
        searchWithFilters(
            refineFilters = filters,
            clearProductGroupContext = clearProductGroupContext,
        )
    }

    /**
     * 필터 패널에서 확정된 조건으로 필터 검색을 발행한다.
     */
    private fun dispatchFilterSearch(condition: ProductSearchCondition.Filter) {
        // The condition is stored before the refine filters are derived, so a later
        // currentFilterCondition without a provider returns it.
        rememberFilterCondition(condition = condition)
        // Derived from the condition merged onto the current refine filters, so fields the
        // condition does not carry are kept.
        rememberRefineFilters(
            filters = condition.toRefineSearchFilters(base = currentRefineFilters()),
        )
        onEmit(SearchProductsComponentEvent.Feature.SearchForFilter(condition = condition))
    }

    /** 외부에서 전달받은 현재 필터 조건을 함수 호출 시점에 저장한다. */
    private fun rememberFilterCondition(condition: ProductSearchCondition.Filter) {
        this.latestFilterCondition = condition
    }

    /**
     * 정제 검색 화면에서 새로 확정한 필터를 저장하고 변경을 외부에 알린다.
     * - clearProductGroupContext면 상품 그룹 컨텍스트를 제거한 필터 조건으로 갱신한다.
     */
    internal fun rememberRefineFilters(
        filters: RefineSearchFilters,
        clearProductGroupContext: Boolean = false,
    ) {
        // The field is stored before the callback runs, so the owner is notified only after this
        // component's own copy is current. The callback fires even when the filters did not
        // change.
        latestRefineFilters = filters
        if (clearProductGroupContext) {
            // The base for the cleared condition comes from currentFilterCondition, so it can be
            // the provider's value rather than the previous latestFilterCondition.
            latestFilterCondition = currentFilterCondition().clearedProductGroupContext()
        }
        onRefineFiltersChanged(filters, clearProductGroupContext)
    }

    /**
     * 필터 바텀시트가 제공하는 현재 필터 상태를 최신 시점에 복원한다.
     * - 프로바이더가 없으면 컴포넌트 내부에 저장한 값을 사용한다.
     */
    private fun currentFilterCondition(): ProductSearchCondition.Filter {
        // A provider always wins over the stored value. latestFilterCondition is only read when no
        // provider was passed, so with a provider the writes in rememberFilterCondition have no
        // effect on later reads here.
        return currentFilterConditionProvider?.invoke() ?: latestFilterCondition
    }

    /**
     * RefineSearch 시트가 제공하는 현재 필터 상태를 최신 시점에 복원한다.
     * - 프로바이더가 없으면 컴포넌트 내부에 저장된 값을 사용한다.
     */
    internal fun currentRefineFilters(): RefineSearchFilters {
        // Same rule as currentFilterCondition. With a provider, the outer owner must pick up new
        // filters through onRefineFiltersChanged, or the next read returns its old value.
        return currentRefineFiltersProvider?.invoke() ?: latestRefineFilters
    }

    /**
     * RefineSearch 시트의 결과 반영 규칙을 공통으로 수행한다.
     *
     * - 검색어가 있으면 키워드 검색, 없으면 필터 검색을 실행한다.
     */
    private fun searchWithFilters(
        refineFilters: RefineSearchFilters,
        clearProductGroupContext: Boolean = false,
    ) {
        rememberRefineFilters(
            filters = refineFilters,
            clearProductGroupContext = clearProductGroupContext,
        )
        // The mode is chosen by the text currently in the search field, not by the caller. Any
        // non-blank text turns a filter confirmation into a keyword search that carries the new
        // refine filters.
        val searchKeywords = splitSearchInputKeywords(rawInput = state.value.searchText)
        if (searchKeywords.isNotEmpty()) {
            // Unlike the typed-keyword and preset searches, this path also passes the applied
            // category chip texts into the condition.
            buildKeywordSearchCondition(
                inputKeywords = searchKeywords,
                filters = refineFilters,
                fallbackCategories = refineFilters.appliedCategoryChipTexts(),
            )?.also { searchCondition ->
                // 새 키워드는 이전 필터 조건과 분리된 출발점이므로 필터 히스토리를 비운다.
                rememberFilterCondition(ProductSearchCondition.Filter())
                onEmit(
                    SearchProductsComponentEvent.Feature.SearchForKeyWord(condition = searchCondition),
                )
            }
            // Returns even when the keyword condition is null. A blank-free search text therefore
            // never falls through to a filter search.
            return
        }

        // 키워드가 없으면 쿼리 없이 순수 필터 검색으로 전달
        val generatedFilter = currentFilterCondition()
        // Pure filter path. The current filter is read provider-first, so a provider can still
        // return a product group context that rememberRefineFilters only cleared in the stored
        // value. The clearing is therefore applied again to the base filter here before the refine
        // filters are merged onto it.
        val filterCondition = refineFilters.toProductSearchConditionFilter(
            base = if (clearProductGroupContext) {
                generatedFilter.clearedProductGroupContext()
            } else {
                generatedFilter
            },
        )
        // dispatchFilterSearch stores refine filters a second time, rebuilt from this condition on
        // top of the ones just remembered. onRefineFiltersChanged therefore fires twice on this
        // path.
        dispatchFilterSearch(condition = filterCondition)

    }

    /**
     * presetKeyword 정규화 후 검색어로 설정하고 즉시 키워드 검색
     */
    private fun searchWithPresetKeyword(rawKeyword: String) {
        val normalizedKeyword = normalizePresetKeywordText(rawInput = rawKeyword)
        if (normalizedKeyword.isEmpty()) {
            return
        }

        // The search field is updated before the condition is built. If the condition turns out
        // null, the text stays changed but no search is emitted.
        onSearchTextChanged(normalizedKeyword)

        val refineFilters = currentRefineFilters()

        // 단일 keyword 리스트로 변환
        val presetKeywords = listOf(normalizedKeyword)
        // 구성된 키워드와 필터값으로 keywordSearch 조건 생성
        buildKeywordSearchCondition(
            inputKeywords = presetKeywords,
            filters = refineFilters,
        )?.also { searchCondition ->
            // 키워드 검색 조건을 소비한 시점에서 필터 조건을 초기화
            rememberFilterCondition(ProductSearchCondition.Filter())
            // As with typed keywords, the current refine filters carry over into the preset
            // search.
            rememberRefineFilters(filters = refineFilters)
            // 실제 최근검색어에는 현재 검색어 저장
            machine.send(SearchKeywordAction.CacheSearchHistory(keyword = normalizedKeyword))
            onEmit(
                SearchProductsComponentEvent.Feature.SearchForKeyWord(condition = searchCondition),
            )
        }
    }

    /** 장바구니 추가 모달을 띄운다. */
    private fun onShowAddCartModal(productId: String, variationId: String) {
        scope.launch() {
            push(
                config = SearchProductsConfig.Modal.AddCart(
                    productId = productId,
                    variationId = variationId
                )
            )
        }
    }
}
