/*
 * Drives a product search results screen with a FlowRedux state machine. initialize runs the first
 * search and ends in Stable.Displaying whether it succeeds or fails, and the Stable family then
 * handles later actions. Search context lives in mutable machine fields outside the redux state:
 * the current and paging conditions, the paging flag and strategy, the model type and two
 * in-memory page caches. applySearchExecutionContext and resetSearchExecutionContext rewrite those
 * fields, and paging, sorting and result-count display read them. A search either runs inline
 * through executeSearchWithCondition, or optimistically in a launched job whose result comes back
 * as an action guarded by a request id.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendRequestApiUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendSearchUseCase
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.common.useCase.MsCacheSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsClearSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsDeleteSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsGetSearchHistoryUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.growthVerse.product.useCase.RefreshProductFavoritesUseCase
import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.useCase.GetGvAiTextSearchChunkUseCase
import com.melravel.app.modules.growthVerse.search.useCase.GetGvProductsUseCase
import com.melravel.app.modules.growthVerse.search.useCase.GetGvUserToItemRecommendChunkUseCase
import com.melravel.app.modules.growthVerse.search.useCase.GetSearchSuggestionsUseCase
import com.melravel.app.modules.growthVerse.search.useCase.GvAiSearchProductCache
import com.melravel.app.modules.growthVerse.search.useCase.GvProductPagingStrategy
import com.melravel.app.modules.growthVerse.search.useCase.GvW2ProductCache
import com.melravel.app.modules.growthVerse.search.useCase.ResolveSearchProductsResultFilterDisplayNamesUseCase
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.searchProductsResult.helper.SearchProductsResultZalvinixLogger
import com.melravel.libs.notification.useCase.ObservePushNotificationUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.growthVerse.search.parameter.GvProductSearchParams
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.uiObject.ProductDisplayKbn
import com.melravel.app.modules.growthVerse.search.uiObject.ProductGridColumnType
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.toRefineSearchFilters
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.appliedCategoryChipTexts
import com.melravel.app.stateMachine.feature.search.searchProductsResult.helper.buildDisplayKeyword
import com.melravel.app.stateMachine.feature.search.searchProductsResult.helper.extractCurrentSearchKeywords
import com.melravel.app.stateMachine.feature.search.searchProductsResult.helper.resolveInitialSearchCategories
import com.melravel.libs.core.exception.AppException
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendClickButtonParam
import com.melravel.app.modules.app.common.parameter.MsCacheSearchHistoryParams
import com.melravel.app.modules.app.common.parameter.MsDeleteSearchHistoryParams
import com.melravel.app.modules.growthVerse.search.useCase.ResolveSearchProductsResultFilterDisplayNamesParams
import com.melravel.app.modules.growthVerse.search.useCase.SearchProductsResultFilterDisplayNames
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.app.modules.growthVerse.search.useCase.GvProductSearchExecutionResult
import com.melravel.app.modules.growthVerse.search.parameter.GvSuggestionParams
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.toBrandFilterTypes
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.launch
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.buildKeywordSearchCondition
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.extractExplicitKeywordTerms
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.toProductSearchConditionFilter
import com.melravel.app.modules.growthVerse.favorite.uiObject.GvFavoriteProductCode
import com.melravel.app.modules.growthVerse.product.parameter.GvRefreshProductFavoriteParams
import com.melravel.app.stateMachine.feature.search.subStateMachine.favorite.GvProductFavoriteAction
import com.melravel.app.stateMachine.feature.search.subStateMachine.favorite.GvProductFavoriteStateMachine
import com.melravel.libs.core.uiObject.TcFavoriteState

/**
 * Constructor inputs are read only by initialize. A null initialSearchCondition becomes an empty
 * Filter, and a null initialSearchHistory triggers a history fetch. initialSelectedRefineFilters
 * is the base that the condition's codes are resolved against. The top-level handler functions
 * receive this instance as machine and share its mutable members.
 */
class SearchProductsResultStateMachine(
    scope: CoroutineScope,
    private val initialSearchCondition: ProductSearchCondition?,
    private val initialSearchHistory: List<String>? = null,
    private val initialSelectedRefineFilters: RefineSearchFilters = RefineSearchFilters(),
) : TcStateMachine<
    SearchProductsResultState,
    SearchProductsResultAction,
    SearchProductsResultEvent
>(
    initialState = SearchProductsResultState.Idle,
    scope = scope
), KoinComponent {

    // Kept so launchAsyncSearch and requestSuggestions can start coroutines that are not bound to
    // a state block, so leaving Stable does not stop them.
    private val stateMachineScope: CoroutineScope = scope

    // ── UseCases (Koin 주입) ──────────────────────────────────────────

    private val getProductsUseCase: GetGvProductsUseCase by inject()
    // Reached only through resolveFilterDisplayNames, which turns any failure into empty display
    // names.
    private val resolveFilterDisplayNamesUseCase: ResolveSearchProductsResultFilterDisplayNamesUseCase by inject()
    val getAiTextSearchChunkUseCase: GetGvAiTextSearchChunkUseCase by inject()
    val getUserToItemChunkUseCase: GetGvUserToItemRecommendChunkUseCase by inject()
    // Called from requestSuggestions inside a launched coroutine, so a slow reply does not hold up
    // an action handler.
    private val getSearchSuggestionsUseCase: GetSearchSuggestionsUseCase by inject()
    // Read by initialize when no history was passed in, and by refreshSearchHistory. A failure
    // gives an empty list in the first case and no state change in the second.
    private val getSearchHistoryUseCase: MsGetSearchHistoryUseCase by inject()
    private val cacheSearchHistoryUseCase: MsCacheSearchHistoryUseCase by inject()
    // Clear and delete report success only by sending a follow-up action, so on failure the
    // visible history stays as it was.
    private val clearSearchHistoryUseCase: MsClearSearchHistoryUseCase by inject()
    private val deleteSearchHistoryUseCase: MsDeleteSearchHistoryUseCase by inject()
    // Used by refreshProductFavorites, which replaces both the products and the whole favorite map
    // with its result.
    private val refreshProductFavoritesUseCase: RefreshProductFavoritesUseCase by inject()
    // Observed only while in a Stable state, through collectWhileInState in
    // subscribeCartItemCount.
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    // refreshCartInfo calls this and discards the returned value.
    private val getCartInfoUseCase: GetCartInfoUseCase by inject()

    // Notification UseCases
    private val observePushNotificationUseCase: ObservePushNotificationUseCase by inject()
    // Its latest successful value is cached in latestNotificationBadgeCount so states built
    // outside Stable can start with it.
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    // Triggered on each successful push emission; it asks for a fresh count rather than changing
    // state directly.
    private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()

    // 트래픽 분석 UseCase
    private val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()
    // Given to zalvinixLogger below, together with the page view and request API use cases.
    private val zalvinixSendSearchUseCase: ZalvinixSendSearchUseCase by inject()
    private val zalvinixSendRequestApiUseCase: ZalvinixSendRequestApiUseCase by inject()
    // Called directly by trackSuggestionTap, not through zalvinixLogger.
    private val zalvinixSendClickButtonUseCase: ZalvinixSendClickButtonUseCase by inject()
    // logEvent is an extension imported alongside it. It is called with "af_search" after
    // successful searches in initialize and executeSearchWithCondition, and with
    // "af_search_kw_view" only when the first search resolved to a Keyword condition.
    val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()

    // ── 내부 상태 ────────────────────────────────────────────────────

    /** 현재 검색 조건에서 실제 사용한 페이지네이션 전략 */
    private var currentPagingStrategy: GvProductPagingStrategy = GvProductPagingStrategy.NONE

    /** AI 검색 결과 메모리 캐시 */
    private val aiSearchCache: GvAiSearchProductCache = GvAiSearchProductCache()

    /** W2 상품 결과 메모리 캐시 */
    private val w2ProductCache: GvW2ProductCache = GvW2ProductCache()

    // Public flag with a default of false.
    var hasLoggedPageView: Boolean = false

    /** 현재 결과를 유발한 condition 의 modelType */
    internal var currentResolvedModelType: GvSearchModelType? = null

    /** 현재 검색 condition */
    internal var currentSearchCondition: ProductSearchCondition.Filter? = null

    /** 현재 검색 condition 의 supportsPaging */
    private var currentSearchSupportsPaging: Boolean = false

    /** 현재 페이지네이션에 사용된 condition */
    private var currentPagingCondition: ProductSearchCondition? = null

    // Last unviewed-notification count seen while in Stable. Idle and Loading do not collect the
    // count flow, so initialize copies this value into the Displaying state it builds. It stays 0
    // until the first successful emission.
    private var latestNotificationBadgeCount: Int = 0

    /** 진행 중인 비동기 검색 Job */
    internal var pendingAsyncSearchJob: Job? = null
    // Bumped by invalidatePendingAsyncSearch and beginAsyncSearchRequest. A launched search sends
    // its result only if its captured id still equals this value. Example: request 4 is running
    // and another search begins; the counter goes to 5, and request 4's completion is dropped.
    var latestAsyncSearchRequestId: Long = 0L
    // Compared with a suggestion reply's id in canApplySuggestionResult; a reply whose id differs
    // is treated as stale.
    var latestSuggestionRequestId: Int = 0

    // Built eagerly, so it reads the three Zalvinix use cases during construction and forces their
    // Koin resolution then. It must stay below those declarations. If it moved above them, their
    // delegates would not yet be initialised when it reads them.
    val zalvinixLogger = SearchProductsResultZalvinixLogger(
        sendPageViewUseCase = zalvinixSendPageViewUseCase,
        sendSearchUseCase = zalvinixSendSearchUseCase,
        sendRequestApiUseCase = zalvinixSendRequestApiUseCase,
    )

    // ── StateMachine 선언 ────────────────────────────────────────────

    init {
        // Each inState block is keyed by a state type. Refreshing and Paging have their own
        // blocks, and the parent Stable block covers them and Displaying as well.
        setup {
            // Idle and Refreshing use plain functions that take the builder, so they are passed as
            // references. Loading, Paging and Stable need the machine and call builder extensions
            // instead.
            inState<SearchProductsResultState.Idle>(::onIdleState)
            inState<SearchProductsResultState.Loading> {
                // this@SearchProductsResultStateMachine is needed because, inside the builder
                // lambda, plain this is the builder block.
                onLoadingState(this@SearchProductsResultStateMachine)
            }
            // Refreshing is a Stable subtype, so the Stable block's enter effect and handlers also
            // apply while in it.
            inState<SearchProductsResultState.Stable.Refreshing>(::onRefreshingState)
            inState<SearchProductsResultState.Stable.Paging> {
                // Paging is entered through startPaging's toPaging override, and its onEnter then
                // runs machine.loadMorePaging.
                onPagingState(this@SearchProductsResultStateMachine)
            }
            inState<SearchProductsResultState.Stable> {
                // Apart from Idle's Refresh and Displaying's DisplaySwitching, this is the block
                // that registers action handlers.
                onStableState(this@SearchProductsResultStateMachine)
            }
            // DisplaySwitching is registered only here, so Refreshing and Paging have no handler
            // for it.
            inState<SearchProductsResultState.Stable.Displaying>(::onDisplayingState)
        }

    }

    // Runs the first search for the Loading state and leaves Loading on both outcomes by
    // overriding to Displaying. The display keyword and filter display names come from the
    // requested condition before the search, so the failure branch can use them without a result.
    suspend fun State<SearchProductsResultState.Loading>.initialize(): ChangedState<SearchProductsResultState> {
        // 最初の画面初期化で1度だけ取得する対象検索条件・履歴を保持する
        val initialCondition = initialSearchCondition ?: ProductSearchCondition.Filter()
        val initialDisplayKeyword = buildDisplayKeyword(initialCondition)
        val initialDisplayNames = resolveFilterDisplayNames(initialCondition)
        // A passed-in history wins even when it is empty. Only a null list triggers a fetch, and a
        // failed fetch falls back to an empty list.
        val searchHistory =
            initialSearchHistory
                ?: getSearchHistoryUseCase.invoke().getOrElse { emptyList() }

        // onSuccess routes the result through applySearchExecutionContext first. That rewrites the
        // machine's condition, paging fields and caches before any state is built from
        // searchContext.
        return getProductsUseCase.invoke(GvProductSearchParams(condition = initialCondition)).fold(
            onSuccess = { searchExecutionResult ->
                val searchContext = applySearchExecutionContext(searchExecutionResult)
                val resolvedSearchCondition = searchContext.resolvedCondition
                val initialAvailableFilters =
                    buildDisplayNameBaseFilters(
                        condition = searchContext.filterCondition,
                        base = initialSelectedRefineFilters,
                        displayNames = initialDisplayNames,
                    )
                val refineSearchFilters =
                    searchContext.filterCondition?.let { currentFilterCondition ->
                        currentFilterCondition.toRefineSearchFilters(initialAvailableFilters)
                    } ?: initialAvailableFilters
                val initialSearchKeywords =
                    extractCurrentSearchKeywords(resolvedSearchCondition)
                val refineSearchInitialCategories =
                    resolveInitialSearchCategories(
                        searchContext,
                        refineSearchFilters,
                    )

                logAppsFlyerEventsUseCase.logEvent("af_search")
                if (resolvedSearchCondition is ProductSearchCondition.Keyword) {
                    // Checked against resolvedCondition from the result, not against the requested
                    // initialCondition.
                    logAppsFlyerEventsUseCase.logEvent("af_search_kw_view")
                }
                zalvinixLogger.sendSearchLog(searchContext)

                this.override {
                    // Products and total count come from searchContext, so for paged strategies
                    // they are the cache's view set up by applySearchExecutionContext.
                    // showSearchResultCount reads the currentPagingStrategy just set there, so it
                    // is true only for W2_OFFSET.
                    SearchProductsResultState.Stable.Displaying(
                        keyWord = buildDisplayKeyword(resolvedSearchCondition),
                        products = searchContext.searchResult.products,
                        favoriteStateMap =
                            GvProduct.buildFavoriteStateMap(
                                searchContext.searchResult.products,
                            ),
                        columnType = ProductGridColumnType.TwoColumn,
                        currentSearchKeywords = initialSearchKeywords,
                        currentSearchBrands =
                            (resolvedSearchCondition as? ProductSearchCondition.Filter)
                                ?.let {
                                    // Brand chips prefer display names from the refine filters; if
                                    // none resolved, the filter condition's raw brand codes are
                                    // shown. A Keyword result gets no brand chips, because the as?
                                    // cast yields null and orEmpty turns that into an empty list.
                                    refineSearchFilters.brandNames.ifEmpty {
                                        searchContext.filterCondition?.brands.orEmpty()
                                    }
                                }.orEmpty(),
                        currentSearchCategories = refineSearchInitialCategories,
                        searchHistory = searchHistory,
                        notificationBadgeCount = latestNotificationBadgeCount,
                        selectedRefineFilters = refineSearchFilters,
                        searchResultCount = searchContext.searchResult.totalCount,
                        showSearchResultCount = shouldShowSearchResultCount(),
                        sortKey = searchContext.selectedSortKey,
                        availableSortKeys = searchContext.availableSortKeys,
                    )
                }
            },
            onFailure = { error ->
                val fallbackProductSortKeys = GetGvProductsUseCase.resolveAvailableSortKeys(initialCondition)
                val fallbackSelectedSortKey =
                    GetGvProductsUseCase.resolveSelectedSortKey(
                        (initialCondition as? ProductSearchCondition.Filter)?.sortKey
                            ?: GvProductSortKey.default,
                        fallbackProductSortKeys,
                    )
                currentSearchCondition =
                    (initialCondition as? ProductSearchCondition.Filter)?.copy(
                        sortKey = fallbackSelectedSortKey,
                        displayKbn = ProductDisplayKbn.COLOR,
                    )
                currentPagingCondition = null
                currentSearchSupportsPaging = false
                currentPagingStrategy = GvProductPagingStrategy.NONE
                currentResolvedModelType =
                    when (initialCondition) {
                        is ProductSearchCondition.Keyword -> GvSearchModelType.AI_TEXT_SEARCH
                        is ProductSearchCondition.Filter ->
                            GvSearchModelType.fromValue(initialCondition.modelType)
                                ?: GvSearchModelType.W2_API_PRODUCT_LIST
                    }
                val initialAvailableFilters =
                    buildDisplayNameBaseFilters(
                        condition = initialCondition as? ProductSearchCondition.Filter,
                        base = initialSelectedRefineFilters,
                        displayNames = initialDisplayNames,
                    )
                val refineSearchFilters =
                    (
                        (initialCondition as? ProductSearchCondition.Filter)
                            ?.copy(displayKbn = ProductDisplayKbn.COLOR)
                            ?.let { currentFilterCondition ->
                                currentFilterCondition.toRefineSearchFilters(initialAvailableFilters)
                            }
                            ?: initialAvailableFilters
                    )
                val initialSearchKeywords =
                    extractCurrentSearchKeywords(initialCondition)
                val refineSearchInitialCategories =
                    if (initialCondition is ProductSearchCondition.Filter) {
                        // For a Filter, chip texts fall back to the requested category codes; a
                        // Keyword condition gets chips from the refine filters alone.
                        refineSearchFilters.appliedCategoryChipTexts(initialCondition.categories)
                    } else {
                        refineSearchFilters.appliedCategoryChipTexts()
                    }
                emit(SearchProductsResultEvent.Error(AppException.create(error)))
                this.override {
                    // The fields were reset just above to match a non-paging search, so
                    // startPaging is refused and shouldShowSearchResultCount returns false here.
                    // Keyword maps to AI_TEXT_SEARCH, and a Filter with an unknown modelType falls
                    // back to W2_API_PRODUCT_LIST. Sort keys come from the static resolvers on
                    // GetGvProductsUseCase, so sorting still has a key list without a result. The
                    // Error event is emitted before this override.
                    SearchProductsResultState.Stable.Displaying(
                        keyWord = initialDisplayKeyword,
                        products = emptyList(),
                        columnType = ProductGridColumnType.TwoColumn,
                        currentSearchKeywords = initialSearchKeywords,
                        currentSearchBrands =
                            if (initialCondition is ProductSearchCondition.Filter) {
                                // Same brand rule as the success branch, but it falls back to the
                                // requested condition's brand codes because there is no result.
                                refineSearchFilters.brandNames.ifEmpty { initialCondition.brands }
                            } else {
                                emptyList()
                            },
                        currentSearchCategories = refineSearchInitialCategories,
                        searchHistory = searchHistory,
                        notificationBadgeCount = latestNotificationBadgeCount,
                        selectedRefineFilters = refineSearchFilters,
                        searchResultCount = 0,
                        showSearchResultCount = shouldShowSearchResultCount(),
                        sortKey = fallbackSelectedSortKey,
                        availableSortKeys = fallbackProductSortKeys,
                    )
                }
            },
        )

    }

    /**
     * SearchProductsResult 요청 사항 처리 StateMachine.
     *
     * - 최근 검색어 전체/개별 삭제, 재조회, 저장
     * - 추천 검색어 분석 로그 전송
     * - 필터 표시명 조회
     */

  suspend fun State<SearchProductsResultState.Stable>.requestClearSearchHistoryAll(): ChangedState<SearchProductsResultState> {
    // The state is not edited here. On success the ClearSearchHistoryAll action is sent back into
    // the machine, and its own handler updates the list. A failure leaves the shown history
    // unchanged and raises no error event.
    val result = clearSearchHistoryUseCase()
    return if (result.isSuccess) {
      // getOrThrow only unwraps the value here; isSuccess was checked just above.
      result.getOrThrow()
      send(SearchProductsResultAction.ClearSearchHistoryAll)
      noChange()
    } else {
      noChange()
    }
  }

  // Same send-back pattern as the clear-all request, for one keyword; the ClearSearchHistoryItem
  // handler does the removal.
  suspend fun State<SearchProductsResultState.Stable>.requestClearSearchHistoryItem(
    keyword: String,
  ): ChangedState<SearchProductsResultState> {
    val params = MsDeleteSearchHistoryParams(keyword = keyword)
    val result = deleteSearchHistoryUseCase(params)
    return if (result.isSuccess) {
      result.getOrThrow()
      send(SearchProductsResultAction.ClearSearchHistoryItem(keyword))
      noChange()
    } else {
      noChange()
    }
  }

  suspend fun State<SearchProductsResultState.Stable>.refreshSearchHistory(): ChangedState<SearchProductsResultState> {
    val result = getSearchHistoryUseCase()

    return if (result.isSuccess) {
      val fetchedHistory = result.getOrThrow()
      // Replaces the whole history list with the fetched one rather than merging it into the
      // current list.
      override {
        copyWith(searchHistory = fetchedHistory)
      }
    } else {
      // 조회 실패 시 상태 변화 없음
      noChange()
    }
  }

  suspend fun State<SearchProductsResultState.Stable>.trackSuggestionTap(
    query: String,
    suggestion: String,
  ): ChangedState<SearchProductsResultState> {
    // A blank suggestion is not logged; query is passed as it is, even when blank.
    if (suggestion.isBlank()) return noChange()
    // runCatching keeps a logging failure from escaping the handler, so the state is unchanged
    // either way.
    runCatching {
      zalvinixSendClickButtonUseCase(
        ZalvinixSendClickButtonParam.suggestionTap(
          suggestedText = suggestion,
          query = query,
        ),
      )
    }.onFailure {
      // 분석 로그 전송 실패는 무시한다
    }
    return noChange()
  }

  suspend fun State<SearchProductsResultState.Stable>.cacheSearchHistory(
    keyword: String,
  ): ChangedState<SearchProductsResultState> {
    val params = MsCacheSearchHistoryParams(keyword = keyword)
    // Writes the keyword to stored history without touching the displayed searchHistory. Both
    // outcomes return noChange, and refreshSearchHistory can pick the entry up later.
    val result = cacheSearchHistoryUseCase(params)
    return if (result.isSuccess) {
      noChange()
    } else {
      noChange()
    }
  }

  /**
   * 필터 표시명 조회 (UI 전용 데이터).
   *
   * - Filter 조건이 아니거나 조회에 실패하면 빈 표시명을 반환한다.
   */
  suspend fun resolveFilterDisplayNames(
    condition: ProductSearchCondition,
  ): SearchProductsResultFilterDisplayNames {
    // Only Filter conditions are looked up. A Keyword condition returns empty display names
    // without calling the use case.
    val filter = condition as? ProductSearchCondition.Filter ?: return SearchProductsResultFilterDisplayNames()

    val params = ResolveSearchProductsResultFilterDisplayNamesParams(
      condition = filter,
    )

    // getOrDefault hides lookup failures. Callers then fall back to ids or base names, as
    // buildDisplayNameBaseFilters does.
    return resolveFilterDisplayNamesUseCase(params)
      .getOrDefault(SearchProductsResultFilterDisplayNames())
  }

    // Turns a filter condition's brand and category codes into refine selections with readable
    // names, starting from base. A null condition returns base unchanged. Otherwise only
    // selectedBrands, selectedCategoryTypeId, parentCategoryId and selectedCategoryDisplayText are
    // replaced, and every other field of base is kept.
    fun buildDisplayNameBaseFilters(
        condition: ProductSearchCondition.Filter?,
        base: RefineSearchFilters,
        displayNames: SearchProductsResultFilterDisplayNames,
    ): RefineSearchFilters {
        if (condition == null) {
            return base
        }
        // Indexes the existing brand selections by trimmed id; this is the second source for a
        // name when the lookup has none.
        val currentBrandById = base.selectedBrands.associateBy { it.id.trim() }
        // Each code takes its name from the lookup, then from base, then the code itself. Example:
        // brands [" b1 ", "b1", ""] normalise to ["b1"]; with no lookup or base entry the brand
        // becomes SelectedBrand(id = "b1", name = "b1").
        val brands = condition.brands
            .normalizedFilterCodes()
            .map { id ->
                SelectedBrand(
                    id = id,
                    name = displayNames.brandNameByCode[id]
                        ?: currentBrandById[id]?.name
                        ?: id,
                )
            }
        val categoryIds = condition.categories.normalizedFilterCodes()
        // A blank parent id is treated as absent.
        val parentCategoryId = condition.parentCategoryId
            ?.trim()
            ?.takeIf(String::isNotEmpty)
        // The display entry comes from the first category code that has one; the parent id is
        // consulted only when there are no category codes.
        val selectedCategoryDisplay = when {
            categoryIds.isNotEmpty() -> categoryIds.firstNotNullOfOrNull { displayNames.categoryDisplayByCode[it] }
            parentCategoryId != null -> displayNames.categoryDisplayByCode[parentCategoryId]
            else -> null
        }
        // The name comes from the display entry first, then categoryNameByCode for the first code
        // with a non-blank name or for the parent. A parent-only filter gets すべて appended: parent
        // "p1" named "X" yields "Xすべて". If nothing resolves, the result is null when there is no
        // category filter at all, and base's text otherwise.
        val selectedCategoryDisplayText = (
            selectedCategoryDisplay?.name?.trim()?.takeIf { it.isNotEmpty() }
                ?: when {
                    categoryIds.isNotEmpty() -> categoryIds.firstNotNullOfOrNull { categoryCode ->
                        displayNames.categoryNameByCode[categoryCode]?.trim()?.takeIf { it.isNotEmpty() }
                    }
                    parentCategoryId != null -> displayNames.categoryNameByCode[parentCategoryId]?.trim()?.takeIf { it.isNotEmpty() }
                    else -> null
                }
            )?.let {
                if (categoryIds.isEmpty() && parentCategoryId != null) "${it}すべて" else it
            }
            ?: if (categoryIds.isEmpty() && parentCategoryId == null) null else base.selectedCategoryDisplayText
        // The type id is cleared when neither category codes nor a parent are set; otherwise the
        // display entry's id wins over base.
        val resolvedCategoryTypeId = if (categoryIds.isEmpty() && parentCategoryId == null) null else {
            selectedCategoryDisplay?.selectedCategoryTypeId
                ?: base.selectedCategoryTypeId
        }
        // An explicit parent id wins. With only category codes the parent comes from the display
        // entry or base, and with neither it is cleared.
        val resolvedParentCategoryId = when {
            parentCategoryId != null -> parentCategoryId
            categoryIds.isNotEmpty() -> selectedCategoryDisplay?.parentCategoryId
                ?: base.parentCategoryId
            else -> null
        }
        return base.copy(
            selectedBrands = brands,
            selectedCategoryTypeId = resolvedCategoryTypeId,
            parentCategoryId = resolvedParentCategoryId,
            selectedCategoryDisplayText = selectedCategoryDisplayText,
        )
    }

    // Trims, drops empty entries and removes duplicates, keeping the first occurrence: [" a", "a",
    // "", "b"] becomes ["a", "b"].
    fun List<String>.normalizedFilterCodes(): List<String> {
        return map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
    }

    fun RefineSearchFilters.categoryConditionIds(
        fallback: List<String> = emptyList(),
    ): List<String> {
        // A non-blank subCategoryId outranks the fallback list. subCategoryId " 12 " gives ["12"]
        // whatever the fallback, while a null or blank one returns the normalised fallback.
        val subCategoryIds = subCategoryId
            ?.trim()
            ?.takeIf(String::isNotEmpty)
            ?.let(::listOf)
            .orEmpty()
        return subCategoryIds.ifEmpty { fallback.normalizedFilterCodes() }
    }

    // Starting point for manual filter changes: the current Filter condition if there is one,
    // otherwise a fresh Filter with the state's sortKey and COLOR display. Either way it then goes
    // through normalizedForManualFilter. When currentSearchCondition is null, as after
    // resetSearchExecutionContext with a Keyword condition, filters start from scratch.
    fun SearchProductsResultState.Stable.baseFilterCondition(): ProductSearchCondition.Filter =
        (currentSearchCondition ?: ProductSearchCondition.Filter(sortKey = sortKey, displayKbn = ProductDisplayKbn.COLOR))
            .normalizedForManualFilter()

    /**
     * ページング可能な条件があれば Paging 状態へ遷移する。
     */
    fun startPaging(state: State<SearchProductsResultState.Stable>): ChangedState<SearchProductsResultState> {
        // 条件未設定またはページング非対応 → 変更なし
        if (currentPagingCondition == null || !currentSearchSupportsPaging) {
            // Both checks are needed. After a W2 search currentSearchSupportsPaging is recomputed
            // from the cache while currentPagingCondition stays set, so an exhausted W2 list is
            // refused here.
            return state.noChange()
        }
        // Entering Paging starts the next-page load through the Paging block's onEnter.
        return state.override { state.snapshot.toPaging() }
    }

    /**
     * currentPagingStrategy に応じて次ページの読み込みを振り分ける。
     */
    suspend fun loadMore(
        state: State<SearchProductsResultState.Stable.Paging>,
    ): ChangedState<SearchProductsResultState> {
        // Every branch ends in a Displaying override, so a null condition, a cleared flag or the
        // NONE strategy does not leave the screen in Paging.
        val current = state.snapshot
        // 条件未設定 → ページング不可
        val condition = currentPagingCondition ?: return state.override {
            current.toDisplaying()
        }
        // Checked again because the flag can change after startPaging, for example when a previous
        // W2 load found no more pages.
        if (!currentSearchSupportsPaging) {
            return state.override {
                current.toDisplaying()
            }
        }
        return when (currentPagingStrategy) {
            // AI paging takes the condition as it is; W2 paging needs a Filter and returns to
            // Displaying for anything else.
            GvProductPagingStrategy.AI_CACHE -> state.loadMoreAiCache(condition)
            GvProductPagingStrategy.W2_OFFSET -> {
                val filterCondition = condition as? ProductSearchCondition.Filter
                    ?: return state.override { current.toDisplaying() }
                loadMoreW2Offset(state, current, filterCondition)
            }
            GvProductPagingStrategy.NONE -> state.override { current.toDisplaying() }
        }
    }

    /**
     * W2 のオフセット方式で次ページを読み込み、表示中の商品を更新する。
     */
    suspend fun loadMoreW2Offset(
        state: State<SearchProductsResultState.Stable.Paging>,
        current: SearchProductsResultState.Stable.Paging,
        condition: ProductSearchCondition.Filter,
    ): ChangedState<SearchProductsResultState> {
        // The cache supplies the offset and calls this lambda. Only the searchResult part of the
        // execution result is kept, so paging does not rewrite sort keys or the other context
        // fields.
        w2ProductCache.loadNextPage { offset ->
            getProductsUseCase(
                GvProductSearchParams(
                    condition = condition,
                    offset = offset,
                )
            ).map { it.searchResult }
        }.onFailure { e ->
            emit(SearchProductsResultEvent.Error(AppException.create(e)))
            // On failure the previously displayed products stay, because current still holds them.
            return state.override { current.toDisplaying() }
        }
        // Products are replaced by the cache's displayedProducts rather than appended here.
        val displayedProducts = w2ProductCache.displayedProducts
        // Once the cache reports that no more pages can load, startPaging refuses further pages.
        currentSearchSupportsPaging = w2ProductCache.canLoadMore
        // Merges into the current map instead of rebuilding it, so toggles made on earlier pages
        // are passed along.
        val mergedFavoriteStates = GvProduct.mergeFavoriteStateMap(
            currentFavoriteStateMap = current.favoriteStateMap,
            newProducts = displayedProducts,
        )
        return state.override {
            current.toDisplaying(
                products = displayedProducts,
                favoriteStateMap = mergedFavoriteStates,
            )
        }
    }

    // Runs a search inline within the action handler. Pending async searches are invalidated
    // first, so a late optimistic result cannot overwrite this one. The context is reset before
    // the call, so a failure leaves paging off. currentSearchCondition keeps the new condition
    // even on failure, so the next filter change starts from it.
    suspend fun State<SearchProductsResultState.Stable>.executeSearchWithCondition(
        condition: ProductSearchCondition.Filter,
        onFailure: ((SearchProductsResultState.Stable) -> SearchProductsResultState.Stable)? = null,
        onSuccess: (
            SearchProductsResultState.Stable,
            GvProductSearchExecutionResult,
        ) -> SearchProductsResultState.Stable,
    ): ChangedState<SearchProductsResultState> {
        invalidatePendingAsyncSearch()
        currentSearchCondition = condition
        currentPagingCondition = null
        currentSearchSupportsPaging = false
        currentPagingStrategy = GvProductPagingStrategy.NONE

        val rawResult = getProductsUseCase(
            GvProductSearchParams(
                condition = condition,
            ),
        )
        // On failure an Error event is emitted. If onFailure was given it rewrites the snapshot;
        // otherwise the state stays as it was.
        val searchResult = rawResult.getOrElse { error ->
            emit(SearchProductsResultEvent.Error(AppException.create(error)))
            return if (onFailure != null) {
                override { onFailure(this@executeSearchWithCondition.snapshot) }
            } else {
                noChange()
            }
        }
        // Sets the paging strategy and seeds the caches; the returned copy is what the new state
        // is built from.
        val resolvedSearchResult = applySearchExecutionContext(searchResult)

        logAppsFlyerEventsUseCase.logEvent("af_search")
        zalvinixLogger.sendSearchLog(resolvedSearchResult)

        val stable = snapshot
        // Refine filters are rebuilt from the executed filter condition on top of the current
        // ones. A result without a filter condition keeps them as they are.
        val nextSelectedRefineFilters = resolvedSearchResult.filterCondition
            ?.toRefineSearchFilters(base = stable.selectedRefineFilters)
            ?: stable.selectedRefineFilters

        // ScrollToTop is emitted before the new state is set.
        emit(SearchProductsResultEvent.ScrollToTop)
        // products is emptied in the copy, so a callback that does not set products shows an empty
        // grid.
        return override {
            onSuccess(
                stable.copyWith(
                    keyWord = buildDisplayKeyword(resolvedSearchResult.resolvedCondition),
                    products = emptyList(),
                    sortKey = resolvedSearchResult.selectedSortKey,
                    availableSortKeys = resolvedSearchResult.availableSortKeys,
                    selectedRefineFilters = nextSelectedRefineFilters,
                ),
                resolvedSearchResult,
            )
        }
    }

    // Cancels and forgets the running optimistic search and bumps the request id. A result already
    // in flight then fails the id check in launchAsyncSearch.
    fun invalidatePendingAsyncSearch() {
        pendingAsyncSearchJob?.cancel()
        pendingAsyncSearchJob = null
        latestAsyncSearchRequestId += 1L
    }

    // Same invalidation, but it returns the new id for the request about to launch. Example:
    // latestAsyncSearchRequestId 3 becomes 4 and 4 is returned. launchAsyncSearch assigns the new
    // job afterwards.
    fun beginAsyncSearchRequest(): Long {
        pendingAsyncSearchJob?.cancel()
        latestAsyncSearchRequestId += 1L
        pendingAsyncSearchJob = null
        return latestAsyncSearchRequestId
    }

    // Clears paging for a search whose result is not known yet; a Keyword condition leaves
    // currentSearchCondition null. Model type and caches stay untouched until
    // applySearchExecutionContext runs.
    fun resetSearchExecutionContext(
        condition: ProductSearchCondition,
    ) {
        currentSearchCondition = condition as? ProductSearchCondition.Filter
        currentPagingCondition = null
        currentSearchSupportsPaging = false
        currentPagingStrategy = GvProductPagingStrategy.NONE
    }

    // Loads the next AI page through the cache, handing LoadMoreAiCacheChunk the condition and
    // this machine. Unlike the W2 path there is no failure branch and currentSearchSupportsPaging
    // is not updated. The result count is refreshed from the cache's totalCount.
    suspend fun State<SearchProductsResultState.Stable.Paging>.loadMoreAiCache(
        condition: ProductSearchCondition,
    ): ChangedState<SearchProductsResultState> {
        val stable = snapshot

        aiSearchCache.loadNextPage(LoadMoreAiCacheChunk(condition, this@SearchProductsResultStateMachine))

        val displayedProducts = aiSearchCache.displayedProducts
        val favoriteStateMap = GvProduct.mergeFavoriteStateMap(
            currentFavoriteStateMap = stable.favoriteStateMap,
            newProducts = displayedProducts,
        )

        return override {
            stable.toDisplaying(
                products = displayedProducts,
                favoriteStateMap = favoriteStateMap,
                searchResultCount = aiSearchCache.totalCount,
                showSearchResultCount = shouldShowSearchResultCount(),
            )
        }
    }

    // Resets the context synchronously, then searches in stateMachineScope. The job captures
    // requestId, and on completion or failure it sends an action only if no newer request has
    // bumped latestAsyncSearchRequestId. The action handlers then apply the result, so this method
    // does not touch state itself.
    fun launchAsyncSearch(
        requestId: Long,
        condition: ProductSearchCondition,
        shouldScrollToTop: Boolean,
        shouldLogSearch: Boolean,
    ) {
        resetSearchExecutionContext(condition)
        // The Job is stored so the next begin or invalidate call can cancel it.
        pendingAsyncSearchJob = stateMachineScope.launch {
            try {
                val result = getProductsUseCase(
                    param = GvProductSearchParams(condition),
                )
                result.fold(
                    onSuccess = { executionResult ->
                        if (requestId == latestAsyncSearchRequestId) {
                            send(
                                SearchProductsResultAction.AsyncSearchCompleted(
                                    requestId = requestId,
                                    execution = executionResult,
                                    shouldScrollToTop = shouldScrollToTop,
                                    shouldLogSearch = shouldLogSearch,
                                ),
                            )
                        }
                    },
                    onFailure = { throwable ->
                        if (requestId == latestAsyncSearchRequestId) {
                            send(
                                SearchProductsResultAction.AsyncSearchFailed(
                                    requestId = requestId,
                                    exception = AppException.create(throwable),
                                ),
                            )
                        }
                    },
                )
            } catch (e: CancellationException) {
                // 새 검색 요청으로 취소된 경우 결과를 무시
            }
        }
    }

    // Optimistic update: the given display state is set at once. The products arrive later through
    // the AsyncSearchCompleted or AsyncSearchFailed action.
    fun State<SearchProductsResultState.Stable>.startOptimisticSearch(
        condition: ProductSearchCondition,
        shouldScrollToTop: Boolean,
        shouldLogSearch: Boolean,
        displayingState: SearchProductsResultState.Stable.Displaying,
    ): ChangedState<SearchProductsResultState> {
        launchAsyncSearch(
            requestId = beginAsyncSearchRequest(),
            condition = condition,
            shouldScrollToTop = shouldScrollToTop,
            shouldLogSearch = shouldLogSearch,
        )
        return override {
            displayingState
        }
    }

    // Records the result in the machine fields, then seeds one cache and resets the other.
    // Example: for W2_OFFSET with supportsPaging true, currentPagingCondition becomes the resolved
    // condition and the AI cache is cleared. The W2 cache is seeded at requestedOffset, and
    // currentSearchSupportsPaging is overwritten by canLoadMore. The returned copy carries the
    // cache's products and total, passed positionally as the first two fields of the search
    // result.
    fun applySearchExecutionContext(
        executionResult: GvProductSearchExecutionResult,
    ): GvProductSearchExecutionResult {
        currentSearchCondition = executionResult.filterCondition
        // The paging condition is the resolved condition, not the requested one, and it is null
        // whenever paging is unsupported.
        currentPagingCondition = if (executionResult.supportsPaging) executionResult.resolvedCondition else null
        currentSearchSupportsPaging = executionResult.supportsPaging
        currentPagingStrategy = executionResult.pagingStrategy
        currentResolvedModelType = executionResult.resolvedModelType
        return when (executionResult.pagingStrategy) {
            GvProductPagingStrategy.AI_CACHE -> {
                w2ProductCache.reset()
                // The flag tells the cache whether the resolved condition is a Keyword search.
                aiSearchCache.seedFromInitial(
                    executionResult.searchResult.products,
                    executionResult.resolvedCondition is ProductSearchCondition.Keyword,
                )
                executionResult.copy(
                    searchResult = executionResult.searchResult.copy(
                        aiSearchCache.displayedProducts,
                        aiSearchCache.totalCount,
                    ),
                )
            }
            GvProductPagingStrategy.W2_OFFSET -> {
                aiSearchCache.reset()
                w2ProductCache.seedFromInitial(executionResult.searchResult, executionResult.requestedOffset)
                // W2 페이징은 캐시 기준으로 추가 로드 가능 여부를 다시 판단
                currentSearchSupportsPaging = w2ProductCache.canLoadMore
                executionResult.copy(
                    searchResult = executionResult.searchResult.copy(
                        w2ProductCache.displayedProducts,
                        w2ProductCache.totalCount,
                    ),
                )
            }
            // NONE clears both caches and returns the result unchanged.
            GvProductPagingStrategy.NONE -> {
                aiSearchCache.reset()
                w2ProductCache.reset()
                executionResult
            }
        }
    }

    // Launches one suggestion fetch per call without cancelling earlier ones;
    // canApplySuggestionResult filters stale replies later by requestId and text. Only an empty
    // string is skipped, so whitespace is still sent.
    fun requestSuggestions(
        text: String,
        requestId: Int,
    ) {
        if (text.isEmpty()) return

        stateMachineScope.launch {
            // Marked before the call so latencyMs covers the use case round trip;
            // inWholeMilliseconds is truncated and then narrowed to Int.
            val mark = TimeSource.Monotonic.markNow()
            val result = getSearchSuggestionsUseCase(
                param = GvSuggestionParams(
                    query = text,
                ),
            )

            result.fold(
                onSuccess = { suggestions ->
                    send(
                        SearchProductsResultAction.SuggestionLoaded(
                            requestId = requestId,
                            text = text,
                            suggestions = suggestions.suggestions,
                            latencyMs = mark.elapsedNow().inWholeMilliseconds.toInt(),
                        ),
                    )
                },
                onFailure = { throwable ->
                    send(
                        SearchProductsResultAction.SuggestionLoadFailed(
                            requestId = requestId,
                            text = text,
                            error = AppException.create(throwable),
                        ),
                    )
                },
            )
        }
    }

    // Both the id and the current text must match. Example: the user types "ab" (id 2), then "abc"
    // (id 3). The reply for id 2 fails the id check, and a reply for id 3 also fails if the text
    // has changed since.
    fun State<SearchProductsResultState.Stable>.canApplySuggestionResult(
        requestId: Int,
        requestedText: String,
    ): Boolean {
        return requestId == latestSuggestionRequestId &&
            snapshot.searchText == requestedText
    }

    suspend fun State<SearchProductsResultState.Stable>.searchWithBrandFilter(
        brandId: String,
    ): ChangedState<SearchProductsResultState> {
        // Adds one brand to the current filter and reruns the search inline. No onFailure is
        // passed, so a failure leaves the state unchanged apart from the Error event.
        val snapshot = this.snapshot
        val baseFilter = snapshot.baseFilterCondition()
        // distinct stops a re-added brand from being duplicated: ["b1"] plus "b1" stays ["b1"].
        val mergedBrands = (baseFilter.brands + brandId).distinct()
        return executeSearchWithCondition(
            baseFilter.copy(
                brands = mergedBrands,
                beautyBrandCodes = if (baseFilter.brandSearchKind == BrandSearchKind.BEAUTY) {
                    (baseFilter.beautyBrandCodes + brandId).distinct()
                } else {
                    // Beauty codes grow only when the filter's brandSearchKind is BEAUTY;
                    // otherwise they pass through unchanged.
                    baseFilter.beautyBrandCodes
                },
                categories = snapshot.selectedRefineFilters.categoryConditionIds(baseFilter.categories),
            ),
        ) { stableState, result ->
            stableState.toDisplaying(
                products = result.searchResult.products,
                favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                currentSearchBrands = stableState.selectedRefineFilters.brandNames.ifEmpty { mergedBrands },
                searchResultCount = result.searchResult.totalCount,
                showSearchResultCount = shouldShowSearchResultCount(),
                sortKey = result.selectedSortKey,
            )
        }
    }

    suspend fun State<SearchProductsResultState.Stable>.searchWithCategoryFilter(
        categoryId: String,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val baseFilter = snapshot.baseFilterCondition()
        // Merges with the chip texts in currentSearchCategories, not with the filter's category
        // codes. Brands come from the refine selections instead of the base condition.
        val mergedCategories = (snapshot.currentSearchCategories + categoryId).distinct()
        return executeSearchWithCondition(
            baseFilter.copy(
                brands = snapshot.selectedRefineFilters.brandIds,
                categories = mergedCategories,
            ),
        ) { stableState, result ->
            stableState.toDisplaying(
                products = result.searchResult.products,
                favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                currentSearchCategories = mergedCategories,
                searchResultCount = result.searchResult.totalCount,
                showSearchResultCount = shouldShowSearchResultCount(),
                sortKey = result.selectedSortKey,
            )
        }
    }

    /**
     * 선택한 브랜드 조건으로 검색을 다시 실행.
     */
    suspend fun State<SearchProductsResultState.Stable>.applyBrandFilter(
        brandIds: List<String>,
        selectedTypeId: String,
        brandSearchKind: BrandSearchKind,
        beautyBrandCodes: List<String>,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val baseFilter = snapshot.baseFilterCondition()
        // Replaces the brand selection wholesale, whereas searchWithBrandFilter appends. The type
        // list is derived from selectedTypeId by toBrandFilterTypes.
        val brandFilterTypes = toBrandFilterTypes(selectedTypeId)
        return executeSearchWithCondition(
            baseFilter.copy(
                brands = brandIds,
                brandSearchKind = brandSearchKind,
                beautyBrandCodes = beautyBrandCodes,
                categories = snapshot.selectedRefineFilters.categoryConditionIds(baseFilter.categories),
                types = brandFilterTypes,
            ),
        ) { stableState, result ->
            stableState.toDisplaying(
                products = result.searchResult.products,
                favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                currentSearchBrands = stableState.selectedRefineFilters.brandNames.ifEmpty { brandIds },
                searchResultCount = result.searchResult.totalCount,
                showSearchResultCount = shouldShowSearchResultCount(),
                sortKey = result.selectedSortKey,
            )
        }
    }

    // Handlers that change the search filters, sort order and keywords, and run the resulting searches.

    fun shouldShowSearchResultCount(): Boolean {
        // Reads the machine field, so it reflects the last applySearchExecutionContext or reset.
        // Called inside an onSuccess callback, it sees the new search's strategy.
        return currentPagingStrategy == GvProductPagingStrategy.W2_OFFSET
    }

    suspend fun State<SearchProductsResultState.Stable>.applyCategoryFilter(
        categoryId: String,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val baseCondition = snapshot.baseFilterCondition()
        // A blank id yields an empty list, which clears the category filter instead of searching
        // for a blank code.
        val categoryIds = listOfNotNull(categoryId.takeIf(String::isNotBlank))
        val condition = baseCondition.copy(
            brands = snapshot.selectedRefineFilters.brandIds,
            categories = categoryIds,
        )

        return executeSearchWithCondition(
            condition = condition,
            onSuccess = { state, result ->
                state.toDisplaying(
                    products = result.searchResult.products,
                    favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                    currentSearchCategories = categoryIds,
                    searchResultCount = result.searchResult.totalCount,
                    showSearchResultCount = shouldShowSearchResultCount(),
                    sortKey = result.selectedSortKey,
                )
            },
        )
    }

    suspend fun State<SearchProductsResultState.Stable>.applyTypeFilter(
        typeId: String,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        // A type filter replaces any category filter, so categories is emptied and the category
        // chips are cleared on success.
        val condition = snapshot.baseFilterCondition().copy(
            brands = snapshot.selectedRefineFilters.brandIds,
            categories = emptyList(),
            types = listOf(typeId),
        )

        return executeSearchWithCondition(
            condition = condition,
            onSuccess = { state, result ->
                state.toDisplaying(
                    products = result.searchResult.products,
                    favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                    currentSearchCategories = emptyList(),
                    searchResultCount = result.searchResult.totalCount,
                    showSearchResultCount = shouldShowSearchResultCount(),
                    sortKey = result.selectedSortKey,
                )
            },
        )
    }

    suspend fun State<SearchProductsResultState.Stable>.removeBrandFilter(
        brandName: String,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val baseCondition = snapshot.baseFilterCondition()
        // Brands are matched by display name, and beauty codes are kept only for the brand ids
        // that remain.
        val updatedSelectedBrands = snapshot.selectedRefineFilters.selectedBrands.filterNot { it.name == brandName }
        val updatedBrandIds = updatedSelectedBrands.map { it.id }
        val updatedBrandCodes = baseCondition.beautyBrandCodes.filter { it in updatedBrandIds }
        val updatedFilters = snapshot.selectedRefineFilters.copy(
            selectedBrands = updatedSelectedBrands,
            beautyBrandCodes = updatedBrandCodes,
        )
        // Goes ahead if a selection was removed or the name appears as a chip. The second case
        // covers chips that hold raw codes, which brandNames.ifEmpty puts in place when no names
        // resolved.
        val hasBrandApplied = updatedSelectedBrands.size != snapshot.selectedRefineFilters.selectedBrands.size ||
            brandName in snapshot.currentSearchBrands
        if (!hasBrandApplied) {
            return noChange()
        }

        val condition = baseCondition.copy(
            brands = updatedBrandIds,
            beautyBrandCodes = updatedBrandCodes,
            categories = snapshot.selectedRefineFilters.categoryConditionIds(
                baseCondition.categories,
            ),
        )

        // Optimistic: the chips and refine state change at once, and the search runs in the
        // background.
        return startOptimisticSearch(
            condition = condition,
            shouldScrollToTop = true,
            shouldLogSearch = true,
            displayingState = snapshot.toDisplaying(
                selectedRefineFilters = updatedFilters,
                currentSearchBrands = updatedFilters.brandNames.ifEmpty { updatedBrandIds },
            ),
        )
    }

    suspend fun State<SearchProductsResultState.Stable>.removeCategoryFilter(
        categoryName: String,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val baseCondition = snapshot.baseFilterCondition()
        val updatedCategories = snapshot.currentSearchCategories.filterNot { it == categoryName }
        // Only an exact chip text match counts; with no match nothing is searched.
        if (updatedCategories.size == snapshot.currentSearchCategories.size) {
            return noChange()
        }

        val condition = baseCondition.copy(
            brands = snapshot.selectedRefineFilters.brandIds,
            categories = updatedCategories,
        )

        return startOptimisticSearch(
            condition = condition,
            shouldScrollToTop = true,
            shouldLogSearch = true,
            displayingState = snapshot.toDisplaying(
                currentSearchCategories = updatedCategories,
            ),
        )
    }

    suspend fun State<SearchProductsResultState.Stable>.removeKeyword(
        keyword: String,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val trimmedKeyword = keyword.trim()
        if (trimmedKeyword.isEmpty()) return noChange()

        // The trimmed keyword is compared exactly with each chip; with no match the state does not
        // change.
        val updatedKeywords = snapshot.currentSearchKeywords.filterNot { it == trimmedKeyword }
        if (updatedKeywords.size == snapshot.currentSearchKeywords.size) {
            return noChange()
        }

        // A brand whose display name equals the removed keyword is deselected too, and beauty
        // codes are kept only for brands still selected.
        val updatedSelectedBrands = snapshot.selectedRefineFilters.selectedBrands.filterNot { it.name == trimmedKeyword }
        val updatedBrandCodes = snapshot.selectedRefineFilters.beautyBrandCodes.filter { brandCode ->
            updatedSelectedBrands.any { it.id == brandCode }
        }
        val updatedFilters = snapshot.selectedRefineFilters.copy(
            selectedBrands = updatedSelectedBrands,
            beautyBrandCodes = updatedBrandCodes,
        )
        val updatedKeywordTerms = extractExplicitKeywordTerms(
            currentKeywords = updatedKeywords,
            filters = updatedFilters,
            fallbackCategories = snapshot.currentSearchCategories,
        )
        // With no explicit keyword left, this becomes a pure filter search from a fresh base that
        // has only the sort key and COLOR display, so other fields of the previous condition are
        // not reused.
        if (updatedKeywordTerms.isEmpty()) {
            return startOptimisticSearch(
                condition = updatedFilters.toProductSearchConditionFilter(
                    base = ProductSearchCondition.Filter(
                        sortKey = snapshot.sortKey,
                        displayKbn = ProductDisplayKbn.COLOR,
                    ),
                ),
                shouldScrollToTop = true,
                shouldLogSearch = true,
                displayingState = snapshot.toDisplaying(
                    currentSearchKeywords = emptyList(),
                    currentSearchBrands = updatedFilters.brandNames,
                    currentSearchCategories = updatedFilters.appliedCategoryChipTexts(
                        fallbackCategories = snapshot.currentSearchCategories,
                    ),
                    selectedRefineFilters = updatedFilters,
                ),
            )
        }

        // A null keyword condition means nothing searchable could be built, and the state stays as
        // it was.
        val condition = buildKeywordSearchCondition(
            inputKeywords = updatedKeywordTerms,
            filters = updatedFilters,
            fallbackCategories = snapshot.currentSearchCategories,
        ) ?: return noChange()
        // Unlike the other removals, this path clears the applied refine brand names.
        return startOptimisticSearch(
            condition = condition,
            shouldScrollToTop = true,
            shouldLogSearch = true,
            displayingState = snapshot.toDisplaying(
                currentSearchKeywords = updatedKeywords,
                currentSearchBrands = emptyList(),
                currentSearchCategories = updatedFilters.appliedCategoryChipTexts(
                    fallbackCategories = snapshot.currentSearchCategories,
                ),
                selectedRefineFilters = updatedFilters,
            ),
        )
    }

    suspend fun State<SearchProductsResultState.Stable>.applyRefineSearchFilter(
        filters: RefineSearchFilters,
        clearProductGroupContext: Boolean,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val baseCondition = snapshot.baseFilterCondition()
        // When clearProductGroupContext is true, the base goes through clearedProductGroupContext
        // before the refine selections are applied on top of it.
        val condition = filters.toProductSearchConditionFilter(
            base = if (clearProductGroupContext) {
                baseCondition.clearedProductGroupContext()
            } else {
                baseCondition
            },
        )
        // On success the given filters become selectedRefineFilters as they are, replacing the set
        // rebuilt inside executeSearchWithCondition.
        return executeSearchWithCondition(
            condition = condition,
            onSuccess = { state, result ->
                state.toDisplaying(
                    products = result.searchResult.products,
                    favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                    currentSearchBrands = filters.brandNames.ifEmpty { condition.brands },
                    currentSearchCategories = filters.appliedCategoryChipTexts(condition.categories),
                    searchResultCount = result.searchResult.totalCount,
                    showSearchResultCount = shouldShowSearchResultCount(),
                    sortKey = result.selectedSortKey,
                    selectedRefineFilters = filters,
                )
            },
        )
    }

    suspend fun State<SearchProductsResultState.Stable>.applySort(
        sortKey: GvProductSortKey,
    ): ChangedState<SearchProductsResultState> {
        val condition = currentSearchCondition
        // With no Filter condition, for example after resetSearchExecutionContext with a Keyword
        // condition, only the sort key in state changes. The list scrolls to top, but no search
        // runs.
        if (condition == null) {
            emit(SearchProductsResultEvent.ScrollToTop)
            return override {
                this@applySort.snapshot.copyWith(
                    sortKey = sortKey,
                )
            }
        }

        // Otherwise the current condition is rerun with only sortKey changed. The result's
        // selectedSortKey, not the requested key, ends up in state.
        val sortedCondition = condition.copy(
            sortKey = sortKey,
        )
        return executeSearchWithCondition(
            condition = sortedCondition,
            onSuccess = { state, result ->
                state.toDisplaying(
                    products = result.searchResult.products,
                    favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                    currentSearchBrands = state.selectedRefineFilters.brandNames.ifEmpty { sortedCondition.brands },
                    currentSearchCategories = state.selectedRefineFilters.appliedCategoryChipTexts(sortedCondition.categories),
                    searchResultCount = result.searchResult.totalCount,
                    showSearchResultCount = shouldShowSearchResultCount(),
                    sortKey = result.selectedSortKey,
                )
            },
        )
    }

    fun subscribeCartItemCount(
        builder: InStateBuilderBlock<SearchProductsResultState.Stable, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        // collectWhileInState stops collecting once the machine leaves Stable. Each emission goes
        // to the subscribeCartItemCount overload that takes result and state.
        builder.collectWhileInState(
            observeCartItemCountUseCase(Unit),
        ) { result, state ->
            subscribeCartItemCount(result, state)
        }
    }

    // 미확인 알림 카운트를 구독하여 캐시 후 state 에 반영. 실패 시 변화 없음.
    fun subscribeNotificationBadgeCount(
        builder: InStateBuilderBlock<SearchProductsResultState.Stable, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        builder.collectWhileInState(
            observeUnviewedNotificationCountUseCase(),
        ) { result, state ->
            val count = result.getOrElse {
                return@collectWhileInState state.noChange()
            }
            // Cached before the mutate so that a Displaying state built later by initialize starts
            // with this count.
            latestNotificationBadgeCount = count
            state.mutate { copyWith(notificationBadgeCount = count) }
        }
    }

    // 푸시 수신 시 알림 배지 카운트를 서버에서 재조회.
    fun subscribePushNotificationBadge(
        builder: InStateBuilderBlock<SearchProductsResultState.Stable, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        // collectWhileInStateEffect cannot change state, and failed emissions are ignored.
        builder.collectWhileInStateEffect(
            observePushNotificationUseCase(),
        ) { result, _ ->
            if (result.isSuccess) {
                // Only requests a fresh count; the badge changes when the observed count flow
                // above emits.
                refreshNotificationBadge()
            }
        }
    }

    suspend fun refreshCartInfo() {
        // The returned value is discarded.
        getCartInfoUseCase()
    }

    suspend fun refreshNotificationBadge() {
        updateUnviewedNotificationCountUseCase()
    }

    fun onToggleFavoriteState(
        builder: InStateBuilderBlock<SearchProductsResultState.Stable, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        // Starts one favorite sub state machine per ToggleFavoriteProduct action. It is seeded
        // from the variation's current map entry, or NotFavorite when there is none. actionMapper
        // returns null, so no later actions are forwarded to it. Each sub state it reports is
        // written into favoriteStateMap under its variationId.
        builder.onActionStartStateMachine<SearchProductsResultAction.ToggleFavoriteProduct, TcFavoriteState<GvFavoriteProductCode>, GvProductFavoriteAction>(
            stateMachineFactory = { action, state ->
                val stateCode = GvFavoriteProductCode(
                    productId = action.productId,
                    variationId = action.variationId,
                )
                val exist = state.favoriteStateMap[action.variationId]
                GvProductFavoriteStateMachine(
                    initialFavoriteState = exist ?: TcFavoriteState.NotFavorite(stateCode),
                )
            },
            actionMapper = { null },
            stateMapper = { state, subEvent ->
                when (subEvent) {
                    is TcFavoriteState.Error -> {
                        // An Error sub state is also surfaced as an event, and it is still stored
                        // in the map below.
                        emit(SearchProductsResultEvent.Error(subEvent.exception))
                    }

                    else -> {}
                }
                state.mutate {
                    copyWith(
                        favoriteStateMap = favoriteStateMap +
                            (subEvent.code.variationId to subEvent),
                    )
                }
            },
        )
    }

    fun applyFavoriteFromSheet(
        state: State<SearchProductsResultState.Stable>,
        productId: String,
        variationId: String,
        isFavorite: Boolean,
        isProductFavorite: Boolean,
    ): ChangedState<SearchProductsResultState> {
        // A blank productId changes nothing.
        if (productId.isBlank()) {
            return state.noChange()
        }
        // The product-level flag is applied to every product with this productId.
        val newFavoriteProducts = state.snapshot.products.map { product ->
            if (product.productId == productId) {
                product.copy(isFavorite = isProductFavorite)
            } else {
                product
            }
        }
        val newFavoriteStateMap = when {
            // Example: variations v1 and v2 of product P are both favorite. isProductFavorite
            // false removes both entries. isProductFavorite true with isFavorite false for v2
            // removes only v2, and with isFavorite true it adds or replaces v2 as Favorite.
            !isProductFavorite -> {
                // unset 분기: productId 가 일치하는 variation 의 찜 상태 전체 제거
                state.snapshot.favoriteStateMap.filterNot { (_, value) ->
                    value.code.productId == productId
                }
            }

            else -> {
                val favoriteCode = GvFavoriteProductCode(
                    productId = productId,
                    variationId = variationId,
                )
                if (isFavorite) {
                    state.snapshot.favoriteStateMap + (
                        variationId to TcFavoriteState.Favorite(
                            code = favoriteCode,
                        )
                    )
                } else {
                    state.snapshot.favoriteStateMap - variationId
                }
            }
        }
        return state.override {
            state.snapshot.copyWith(
                products = newFavoriteProducts,
                favoriteStateMap = newFavoriteStateMap,
            )
        }
    }

    // 상품 찜 상태를 서버에서 다시 불러와 반영. 실패 시 변화 없음.
    suspend fun refreshProductFavorites(
        state: State<SearchProductsResultState.Stable>,
    ): ChangedState<SearchProductsResultState> {
        // On success, products and the map are rebuilt from the fresh list, replacing all existing
        // favorite entries.
        val freshProducts = refreshProductFavoritesUseCase(
            param = GvRefreshProductFavoriteParams(
                products = state.snapshot.products,
            ),
        ).getOrElse {
            return state.noChange()
        }

        return state.override {
            val newFavoriteStateMap = GvProduct.buildFavoriteStateMap(
                freshProducts,
            )
            copyWith(
                products = freshProducts,
                favoriteStateMap = newFavoriteStateMap,
            )
        }
    }
}

// ── State handlers wired in init ──────────────────────────────────

/**
 * Idle: entering moves straight to Loading; a Refresh that arrives first goes to Refreshing.
 */
internal fun onIdleState(
    inState: InStateBuilderBlock<SearchProductsResultState.Idle, SearchProductsResultState, SearchProductsResultAction>,
) {
    inState.onEnter { state -> idleToLoading(state) }
    // With CANCEL_PREVIOUS, a second Refresh cancels the first one's handler if it is still
    // running.
    inState.on<SearchProductsResultAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> refreshFromIdle(action, state) }
}

internal fun InStateBuilderBlock<SearchProductsResultState.Loading, SearchProductsResultState, SearchProductsResultAction>.onLoadingState(
    machine: SearchProductsResultStateMachine,
) {
    // Loading has no action handlers; it only runs initializeFromLoading on entry.
    onEnter { state -> machine.initializeFromLoading(state) }
}

internal fun onRefreshingState(
    inState: InStateBuilderBlock<SearchProductsResultState.Stable.Refreshing, SearchProductsResultState, SearchProductsResultAction>,
) {
    // Refreshing acts only on entry; the Stable block supplies its action handlers.
    inState.onEnter { state -> refreshingToLoading(state) }
}

internal fun InStateBuilderBlock<SearchProductsResultState.Stable.Paging, SearchProductsResultState, SearchProductsResultAction>.onPagingState(
    machine: SearchProductsResultStateMachine,
) {
    // Paging starts loading as soon as it is entered.
    onEnter { state -> machine.loadMorePaging(state) }
}

// Stable state: enter effect, badge/cart subscriptions, favorite toggling and all search actions
internal fun InStateBuilderBlock<SearchProductsResultState.Stable, SearchProductsResultState, SearchProductsResultAction>.onStableState(
    machine: SearchProductsResultStateMachine,
) {
    // The enter effect cannot change state. The subscriptions and the favorite sub machine below
    // are attached to this same Stable block.
    onEnterEffect { state -> machine.onStableEntered(state) }
    machine.subscribeCartItemCount(this)
    machine.subscribeNotificationBadgeCount(this)
    machine.subscribePushNotificationBadge(this)
    machine.onToggleFavoriteState(this)
    // Each handler uses CANCEL_PREVIOUS, so a new action of one type cancels a still-running
    // handler for that type; a second ApplySort, for example, stops the first one's inline search.
    // Handler objects are created anew for each action.
    on<SearchProductsResultAction.ApplyFavoriteFromSheet>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> ApplyFavoriteFromSheetHandler(machine)(action, state) }
    on<SearchProductsResultAction.RefreshProductFavorites>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> machine.handleRefreshProductFavorites(action, state) }
    on<SearchProductsResultAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> machine.handleRefresh(action, state) }
    on<SearchProductsResultAction.SearchTextInput>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> handleSearchTextInput(action, state) }
    on<SearchProductsResultAction.SearchTextChanged>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> machine.handleSearchTextChanged(action, state) }
    on<SearchProductsResultAction.SuggestionLoaded>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> machine.handleSuggestionLoaded(action, state) }
    on<SearchProductsResultAction.SuggestionLoadFailed>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> machine.handleSuggestionLoadFailed(action, state) }
    on<SearchProductsResultAction.ClearSearchHistoryAll>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> ClearSearchHistoryAllReducer()(action, state) }
    on<SearchProductsResultAction.ClearSearchHistoryItem>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> clearSearchHistoryItemOnStable(action, state) }
    on<SearchProductsResultAction.RequestClearSearchHistoryAll>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> machine.requestClearSearchHistoryAllOnStable(action, state) }
    on<SearchProductsResultAction.RequestClearSearchHistoryItem>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> machine.requestClearSearchHistoryItemOnStable(action, state) }
    on<SearchProductsResultAction.RefreshSearchHistory>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> RefreshSearchHistoryHandler(machine)(action, state) }
    on<SearchProductsResultAction.AddBrandFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> AddBrandFilterHandler(machine)(action, state) }
    on<SearchProductsResultAction.AddCategoryFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> AddCategoryFilterHandler(machine)(action, state) }
    on<SearchProductsResultAction.RemoveCurrentBrand>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> RemoveCurrentBrandHandler(machine)(action, state) }
    on<SearchProductsResultAction.RemoveCurrentCategory>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> RemoveCurrentCategoryHandler(machine)(action, state) }
    on<SearchProductsResultAction.ApplyBrandFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> ApplyBrandFilterHandler(machine)(action, state) }
    on<SearchProductsResultAction.ApplyCategoryFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> ApplyCategoryFilterHandler(machine)(action, state) }
    on<SearchProductsResultAction.ApplyTypeFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> ApplyTypeFilterHandler(machine)(action, state) }
    on<SearchProductsResultAction.RemoveCurrentKeyword>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> RemoveCurrentKeywordHandler(machine)(action, state) }
    on<SearchProductsResultAction.AsyncSearchCompleted>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> AsyncSearchCompletedHandler(machine)(action, state) }
    on<SearchProductsResultAction.AsyncSearchFailed>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> AsyncSearchFailedHandler(machine)(action, state) }
    on<SearchProductsResultAction.ApplyRefineSearchFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> ApplyRefineSearchFilterHandler(machine)(action, state) }
    on<SearchProductsResultAction.UpdateRefineSearchSelection>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> UpdateRefineSearchSelectionHandler(machine)(action, state) }
    on<SearchProductsResultAction.ApplySort>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> ApplySortHandler(machine)(action, state) }
    on<SearchProductsResultAction.TrackSuggestionTap>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> machine.handleTrackSuggestionTap(action, state) }
    on<SearchProductsResultAction.CacheSearchHistory>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> machine.handleCacheSearchHistory(action, state) }
    on<SearchProductsResultAction.Load>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> machine.handleLoad(action, state) }
}

internal fun onDisplayingState(
    inState: InStateBuilderBlock<SearchProductsResultState.Stable.Displaying, SearchProductsResultState, SearchProductsResultAction>,
) {
    // A repeated DisplaySwitching cancels the one still in progress.
    inState.on<SearchProductsResultAction.DisplaySwitching>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state -> DisplaySwitchingReducer()(action, state) }
}
