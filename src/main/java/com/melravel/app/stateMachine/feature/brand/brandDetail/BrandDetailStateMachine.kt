/*
 * Drives the brand detail screen as a FlowRedux state machine. Idle immediately becomes Loading.
 * Loading fetches the brand detail and its first product sections, then becomes Stable.Displaying
 * or Error. Stable handles favorites, ranking tags, search helpers and "load more" requests, and a
 * page load works by overriding the state to Stable.Paging, whose entry loads one page and returns
 * to Displaying. Badge counts are observed in every state, while the For You cache, the
 * new-arrival buffer and the request generation are machine-level fields that initialize resets on
 * each reload. The first For You page is fetched in a separately launched coroutine that reports
 * back through generation-tagged actions, and analytics calls are wrapped in runCatching so their
 * failures never alter state.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendClickButtonParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendPageViewParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendRequestApiParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendRequestApiUseCase
import com.melravel.app.modules.app.common.parameter.MsCacheSearchHistoryParams
import com.melravel.app.modules.app.common.parameter.MsDeleteSearchHistoryParams
import com.melravel.app.modules.app.common.useCase.MsCacheSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsClearSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsDeleteSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsGetSearchHistoryUseCase
import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinatesParams
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinatesUseCase
import com.melravel.app.modules.benent.coordinate.useCase.SubscribeFavoriteCoordinateCodesUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.growthVerse.product.parameter.GvGetBrandNewArrivalParams
import com.melravel.app.modules.growthVerse.product.parameter.GvGetProductListByTagParams
import com.melravel.app.modules.growthVerse.product.parameter.GvGetRankingProductsParams
import com.melravel.app.modules.growthVerse.product.parameter.GvRefreshBrandDetailProductFavoritesParams
import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.app.modules.growthVerse.product.useCase.GetRankingProductsUseCase
import com.melravel.app.modules.growthVerse.product.useCase.RefreshBrandDetailProductFavoritesUseCase
import com.melravel.app.modules.growthVerse.search.parameter.GvSuggestionParams
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.useCase.GetGvUserToItemRecommendChunkUseCase
import com.melravel.app.modules.growthVerse.search.useCase.GetSearchSuggestionsUseCase
import com.melravel.app.modules.growthVerse.search.useCase.GvAiSearchProductCache
import com.melravel.app.modules.growthVerse.search.useCase.GvW2PagingBuffer
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandDetailParams
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.app.modules.melravel.brand.uiObject.toBrandSearchKind
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandDetailUseCase
import com.melravel.app.modules.melravel.brand.useCase.MsGetFavoriteBrandsUseCase
import com.melravel.app.stateMachine.feature.coordinate.subStateMachine.favorite.CoordinateFavoriteAction
import com.melravel.app.stateMachine.feature.coordinate.subStateMachine.favorite.CoordinateFavoriteStateMachine
import com.melravel.app.stateMachine.subStateMachine.brand.BrandFavoriteAction
import com.melravel.app.stateMachine.subStateMachine.brand.BrandFavoriteStateMachine
import com.melravel.app.ui.common.brand.MsBrandRankingTag
import com.melravel.libs.brand.uiObject.TcFavoriteBrandCode
import com.melravel.libs.contents.useCase.GetContentsUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val RANKING_OFFSET_START = 1

private const val RANKING_MAX_DISPLAY = 15

private const val NEW_ARRIVAL_OFFSET_START = 1

private const val TOPICS_BANNER_MAX_DISPLAY = 6

/**
 * 브랜드 상세 상태 머신
 */
internal class BrandDetailStateMachine(
    scope: CoroutineScope,
    val initialBrand: MsBrandTop,
) : TcStateMachine<BrandDetailState, BrandDetailAction, BrandDetailEvent>(
    initialState = BrandDetailState.Idle(),
    scope = scope,
), KoinComponent {
    /**
     * Kept so startInitialForYouLoad can launch the For You request outside the action handler;
     * that coroutine runs in this scope rather than inside the handler that started it.
     */
    val stateMachineScope: CoroutineScope = scope
    /**
     * Use cases are obtained through Koin's inject, which resolves each one lazily on first access
     * instead of at construction.
     */
    val getBrandDetailUseCase: MsGetBrandDetailUseCase by inject()
    private val getFavoriteBrandsUseCase: MsGetFavoriteBrandsUseCase by inject()
    private val getRankingProductsUseCase: GetRankingProductsUseCase by inject()
    val getContentsUseCase: GetContentsUseCase by inject()
    private val getUserToItemChunkUseCase: GetGvUserToItemRecommendChunkUseCase by inject()
    private val getCoordinatesUseCase: GetCoordinatesUseCase by inject()
    private val subscribeFavoriteCoordinateCodesUseCase: SubscribeFavoriteCoordinateCodesUseCase by inject()
    private val getSearchSuggestionsUseCase: GetSearchSuggestionsUseCase by inject()
    private val getSearchHistoryUseCase: MsGetSearchHistoryUseCase by inject()
    private val cacheSearchHistoryUseCase: MsCacheSearchHistoryUseCase by inject()
    private val clearSearchHistoryUseCase: MsClearSearchHistoryUseCase by inject()
    private val deleteSearchHistoryUseCase: MsDeleteSearchHistoryUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val getCartInfoUseCase: GetCartInfoUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()
    val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()
    private val zalvinixSendRequestApiUseCase: ZalvinixSendRequestApiUseCase by inject()
    private val zalvinixSendClickButtonUseCase: ZalvinixSendClickButtonUseCase by inject()
    /**
     * Holds For You products across pages. It is seeded by the first For You load, extended by
     * loadForYou, and reset in initialize so a reload starts from an empty cache.
     */
    private val forYouCache: GvAiSearchProductCache = GvAiSearchProductCache()
    /**
     * Tracks new-arrival paging. initialize seeds it with the first page at offset 1, and
     * loadNewArrival lets it pick the offset of each next request.
     */
    private val newArrivalBuffer: GvW2PagingBuffer<GvRankingProduct> = GvW2PagingBuffer()
    private val refreshBrandDetailProductFavoritesUseCase: RefreshBrandDetailProductFavoritesUseCase by inject()

    // For You API 요청을 구분하기 위한 세대(Generation)
    private var forYouRequestGeneration: Int = 0

    // Zalvinix page_view는 화면 초기 진입 시 한 번만 전송한다.
    var hasLoggedPageView: Boolean = false

    /**
     * The block for the base BrandDetailState is registered first; the subtype blocks after it add
     * per-state behaviour.
     */
    init {
        setup {
            // Every state is a BrandDetailState, so the badge subscriptions and search handlers
            // registered here apply in Loading, Stable and Error alike, and search suggestions and
            // history work before the brand detail has loaded.
            inState<BrandDetailState> {
                // Asks the notification and cart use cases to refresh once when this block is
                // entered. Their return values are ignored here, so the badge numbers in state
                // change only through the two subscriptions below.
                onEnterEffect {
                    refreshNotificationBadgeCount()
                    refreshCartBadgeCount()
                }
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
                // Each search handler in this block returns noChange; results reach the UI only
                // through emitted events, if at all.
                on<BrandDetailAction.RequestSearchSuggestions> { action, state ->
                    requestSearchSuggestions(
                        state = state,
                        query = action.query,
                        requestId = action.requestId,
                    )
                }
                on<BrandDetailAction.TrackSuggestionTap> { action, state ->
                    trackSuggestionTap(
                        state = state,
                        query = action.query,
                        suggestion = action.suggestion,
                    )
                }
                on<BrandDetailAction.RefreshSearchHistory> { _, state ->
                    refreshSearchHistory(state)
                }
                on<BrandDetailAction.ClearSearchHistoryAll> { _, state ->
                    clearSearchHistoryAll(state)
                }
                on<BrandDetailAction.ClearSearchHistoryItem> { action, state ->
                    clearSearchHistoryItem(
                        state = state,
                        keyword = action.keyword,
                    )
                }
                on<BrandDetailAction.CacheSearchHistory> { action, state ->
                    cacheSearchHistory(
                        state = state,
                        keyword = action.keyword,
                    )
                }
            }

            // Idle is only the start state. Entering it moves straight to Loading and carries over
            // whatever badge counts are already in state.
            inState<BrandDetailState.Idle> {
                onEnter { state ->
                    state.override {
                        BrandDetailState.Loading(
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }

            // initialize runs on every entry into Loading, which happens at start-up, on Refresh
            // from Stable and on Retry from Error.
            inState<BrandDetailState.Loading> {
                onEnter {
                    initialize(it)
                }
            }

            // A Stable snapshot can itself be Stable.Paging, so these handlers also receive
            // actions while a page load is running. startPaging and startInitialForYouLoad
            // therefore guard against overlapping loads.
            inState<BrandDetailState.Stable> {
                onEnterEffect {
                    // Zalvinix page_view는 화면 초기 진입 시 한 번만 전송한다.
                    if (!hasLoggedPageView) {
                        // The flag is set before the call, so a failed send is not retried.
                        // Refresh and Retry lead back into Stable and would otherwise log the page
                        // view again.
                        hasLoggedPageView = true
                        runCatching {
                            zalvinixSendPageViewUseCase(
                                ZalvinixSendPageViewParam.brandDetail(
                                    brandCode = initialBrand.code,
                                ),
                            )
                        }
                    }
                }
                // Re-reads the search history each time Stable is entered, including after every
                // Refresh or Retry reload.
                onEnterEffect {
                    send(BrandDetailAction.RefreshSearchHistory)
                }
                // Registers the brand and coordinate favorite toggles and the favorite-coordinate
                // subscription, which apply only while the brand detail is present.
                onToggleBrandFavorite()
                onToggleCoordinateFavoriteState()
                subscribeFavoriteCoordinates()
                on<BrandDetailAction.RefreshBrandFavoriteState> { _, state ->
                    refreshBrandFavoriteState(state)
                }
                on<BrandDetailAction.RefreshProductFavorites> { _, state ->
                    refreshProductFavorites(state)
                }
                on<BrandDetailAction.ApplyFavoriteFromSheet> { action, state ->
                    applyFavoriteFromSheet(
                        state = state,
                        productId = action.productId,
                        isProductFavorite = action.isProductFavorite,
                    )
                }
                on<BrandDetailAction.Refresh> { _, state ->
                    state.override {
                        // Refresh discards the displayed content and reruns the full load through
                        // initialize. Badge counts are carried over into the new Loading state.
                        BrandDetailState.Loading(
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
                on<BrandDetailAction.SelectRankingTag> { action, state ->
                    fetchRankingProducts(state, action)
                }
                on<BrandDetailAction.LoadNewArrival> { _, state ->
                    startPaging(
                        state = state,
                        pagingType = BrandDetailPagingType.NewArrival,
                    )
                }
                on<BrandDetailAction.LoadForYou> { _, state ->
                    loadForYouOrStartInitial(state)
                }
                on<BrandDetailAction.LoadInitialForYou> { _, state ->
                    startInitialForYouLoad(state)
                }
                on<BrandDetailAction.InitialForYouLoaded> { action, state ->
                    completeInitialForYouLoad(state, action)
                }
                on<BrandDetailAction.InitialForYouLoadFailed> { action, state ->
                    failInitialForYouLoad(state, action)
                }
                on<BrandDetailAction.LoadCoordinate> { _, state ->
                    startPaging(
                        state = state,
                        pagingType = BrandDetailPagingType.Coordinate,
                    )
                }
                on<BrandDetailAction.TrackForYouProductTap> { action, state ->
                    trackForYouProductTap(
                        state = state,
                        productId = action.productId,
                    )
                }
            }

            // 더보기 페이징 로딩은 Stable.Paging 상태에서 처리한다.
            inState<BrandDetailState.Stable.Paging> {
                // Each entry loads exactly one page for the snapshot's pagingType. Every branch of
                // loadMore ends by overriding back to a Displaying state, which lets the next
                // LoadNewArrival, LoadForYou or LoadCoordinate through.
                onEnter {
                    loadMore(it)
                }
            }

            // Retry is the only way out of Error. It restarts Loading, so initialize runs again
            // with a new generation and empty caches.
            inState<BrandDetailState.Error> {
                on<BrandDetailAction.Retry> { _, state ->
                    state.override {
                        BrandDetailState.Loading(
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    /**
     * Each emitted result goes through notificationBadgeCountChange, which ignores failures and
     * keeps the last count.
     */
    private fun InStateBuilderBlock<BrandDetailState, BrandDetailState, BrandDetailAction>.subscribeNotificationBadgeCount() {
        collectWhileInState(observeUnviewedNotificationCountUseCase(Unit)) { result, state ->
            state.notificationBadgeCountChange(result)
        }
    }

    /**
     * Each emitted result goes through cartBadgeCountChange, which ignores failures and keeps the
     * last count.
     */
    private fun InStateBuilderBlock<BrandDetailState, BrandDetailState, BrandDetailAction>.subscribeCartBadgeCount() {
        collectWhileInState(observeCartItemCountUseCase(Unit)) { result, state ->
            state.cartBadgeCountChange(result)
        }
    }

    /**
     * Only triggers the refresh; the new count arrives through subscribeNotificationBadgeCount.
     */
    suspend fun refreshNotificationBadgeCount() {
        updateUnviewedNotificationCountUseCase()
    }

    /**
     * Only triggers the cart info fetch; nothing from its result is read here.
     */
    suspend fun refreshCartBadgeCount() {
        getCartInfoUseCase()
    }

    /**
     * Never changes state. requestId and query are echoed in both the success and the failure
     * event, so the UI can tell which request a response belongs to when several are in flight.
     */
    suspend fun requestSearchSuggestions(
        state: State<BrandDetailState>,
        query: String,
        requestId: Long,
    ): ChangedState<BrandDetailState> {
        // The mark is taken before the suggestion call, so the logged latency covers only that
        // request.
        val startTime = TimeSource.Monotonic.markNow()
        val suggestions = getSearchSuggestionsUseCase(
            GvSuggestionParams(query = query),
        ).getOrElse {
            emit(
                BrandDetailEvent.SearchSuggestionsLoadFailed(
                    requestId = requestId,
                    query = query,
                ),
            )
            return state.noChange()
        }.suggestions

        // An empty suggestion list is not logged, but the Loaded event below is still emitted with
        // it.
        if (suggestions.isNotEmpty()) {
            runCatching {
                zalvinixSendRequestApiUseCase(
                    ZalvinixSendRequestApiParam.brandDetailSuggestionRequest(
                        query = query,
                        suggestions = suggestions,
                        latencyMs = startTime.elapsedNow().inWholeMilliseconds.toInt(),
                    ),
                )
            }
        }

        emit(
            BrandDetailEvent.SearchSuggestionsLoaded(
                requestId = requestId,
                query = query,
                suggestions = suggestions,
            ),
        )
        return state.noChange()
    }

    /**
     * Blank suggestions are ignored. A failure of the click log is swallowed by runCatching and
     * does not affect state.
     */
    suspend fun trackSuggestionTap(
        state: State<BrandDetailState>,
        query: String,
        suggestion: String,
    ): ChangedState<BrandDetailState> {
        if (suggestion.isBlank()) {
            return state.noChange()
        }
        runCatching {
            zalvinixSendClickButtonUseCase(
                ZalvinixSendClickButtonParam.suggestionTap(
                    suggestedText = suggestion,
                    query = query,
                ),
            )
        }
        return state.noChange()
    }

    suspend fun refreshSearchHistory(
        state: State<BrandDetailState>,
    ): ChangedState<BrandDetailState> {
        // If reading the history fails, no event is emitted and the UI keeps the list it already
        // has.
        val keywords = getSearchHistoryUseCase().getOrNull() ?: return state.noChange()
        emit(
            BrandDetailEvent.SearchHistoryUpdated(
                history = keywords,
            ),
        )
        return state.noChange()
    }

    suspend fun clearSearchHistoryAll(
        state: State<BrandDetailState>,
    ): ChangedState<BrandDetailState> {
        // On success, emits an empty list directly instead of re-reading the history. On failure,
        // nothing is emitted.
        return clearSearchHistoryUseCase().fold(
            onSuccess = {
                emit(
                    BrandDetailEvent.SearchHistoryUpdated(
                        history = emptyList(),
                    ),
                )
                state.noChange()
            },
            onFailure = {
                state.noChange()
            },
        )
    }

    suspend fun clearSearchHistoryItem(
        state: State<BrandDetailState>,
        keyword: String,
    ): ChangedState<BrandDetailState> {
        // After a successful delete, the whole history is re-read through refreshSearchHistory
        // rather than the keyword being removed locally, so the UI receives the stored list. A
        // failed delete emits nothing.
        return deleteSearchHistoryUseCase(MsDeleteSearchHistoryParams(keyword = keyword)).fold(
            onSuccess = {
                refreshSearchHistory(state)
            },
            onFailure = {
                state.noChange()
            },
        )
    }

    // 최근 검색어 입력값 저장 API를 호출한 뒤 최신 목록을 다시 읽어 UI 상태를 갱신한다.
    suspend fun cacheSearchHistory(
        state: State<BrandDetailState>,
        keyword: String,
    ): ChangedState<BrandDetailState> {
        // A failed save emits nothing and skips the re-read.
        return cacheSearchHistoryUseCase(MsCacheSearchHistoryParams(keyword = keyword)).fold(
            onSuccess = {
                refreshSearchHistory(state)
            },
            onFailure = {
                state.noChange()
            },
        )
    }

    /**
     * Loads the brand in two stages. First the detail, topics banners and brand favorite state are
     * fetched in parallel. If the detail succeeds, the first ranking page for the first tag and
     * the first new-arrival page are fetched in parallel, and everything is merged into
     * Stable.Displaying. If the detail fails, an Error event is emitted and the state becomes
     * Error, and the banner and favorite results are discarded.
     */
    suspend fun initialize(state: State<BrandDetailState.Loading>): ChangedState<BrandDetailState> {
        // 진행 중이던 For You 요청 결과를 무시하도록 세대를 올리고 페이징 캐시를 초기화한다.
        forYouRequestGeneration += 1
        // Reset here so pages cached for a previous load can't mix with the reloaded brand.
        forYouCache.reset()
        newArrivalBuffer.reset()

        // coroutineScope returns only after all async children finish, so the state change is
        // computed from complete results.
        return coroutineScope {
            // The second-stage requests cannot join this parallel stage, because they need the
            // detail's code, search kind and ranking tags.
            val detailDeferred = async {
                getBrandDetailUseCase(MsGetBrandDetailParams(code = initialBrand.code))
            }

            val bannersDeferred = async {
                // Topics banners are produced by TopicsBannersDeferred, which is given this
                // machine and the current coroutine scope.
                TopicsBannersDeferred(this@BrandDetailStateMachine).invoke(this)
            }

            val favoriteDeferred = async {
                resolveBrandFavoriteState()
            }

            val detailResult = detailDeferred.await()
            val banners = bannersDeferred.await()
            val favoriteState = favoriteDeferred.await()

            // Only the detail result decides between Error and Displaying; banners and favorite
            // state are used only on success.
            val exception = detailResult.exceptionOrNull()

            if (exception != null) {
                emit(
                    BrandDetailEvent.Error(AppException.create(exception)),
                )
                state.override {
                    BrandDetailState.Error(
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount,
                    )
                }
            } else {
                val baseDetail = detailResult.getOrThrow()
                // The detail is combined with the banners fetched in parallel before any product
                // lists are added to it.
                val brandDetail = baseDetail.withTopicsBanners(banners)
                // The first tag item is selected initially. With no tag items, selectedTag is
                // null, the ranking request is skipped, and the detail is kept without a selected
                // tag.
                val selectedTag = brandDetail.rankingTagItems.firstOrNull()?.tag
                val searchKind = brandDetail.toBrandSearchKind()
                // 랭킹/신상 상품 첫 페이지를 병렬로 가져온다.
                val rankingProductsDeferred = async {
                    if (selectedTag != null) {
                        // A ranking failure becomes an empty list so the screen still reaches
                        // Displaying.
                        runCatching {
                            requestRankingProducts(
                                brandId = brandDetail.code,
                                brandSearchKind = searchKind,
                                tag = selectedTag,
                            )
                        }.getOrElse { emptyList() }
                    } else {
                        emptyList()
                    }
                }
                // The first new-arrival page always starts at offset 1 (offsets are 1-based).
                val newArrivalInitialDeferred = async {
                    // A failed first new-arrival page also becomes an empty list instead of an
                    // error.
                    runCatching {
                        requestNewArrivalProducts(
                            brandId = brandDetail.code,
                            brandSearchKind = searchKind,
                            offset = 1,
                        )
                    }.getOrElse { emptyList() }
                }
                val rankingProducts = rankingProductsDeferred.await()
                val firstPageProducts = newArrivalInitialDeferred.await()
                // The buffer records offset 1 as the page already requested and returns the list
                // that goes into state, in place of the raw response.
                val newArrivalProducts = newArrivalBuffer.seed(firstPageProducts, requestedOffset = 1)
                // The initial ranking list is attached to its tag only when a tag exists;
                // otherwise the detail passes through unchanged.
                val detailWithInitialRankingProducts = if (selectedTag != null) {
                    brandDetail.withSelectedRankingTag(
                        selectedTag = selectedTag,
                        newRankingProducts = rankingProducts,
                    )
                } else {
                    brandDetail
                }
                val detailWithInitialNewArrivalProducts =
                    detailWithInitialRankingProducts.withNewArrivalProducts(
                        newArrivalProducts = newArrivalProducts,
                    )
                // Example for hasLoadedCoordinate: with shouldShowCoordinate false, or with a null
                // benentBrandCode, it is true and no coordinate page is needed. It is false only
                // when coordinates are shown and the code is present.
                state.override {
                    BrandDetailState.Stable.Displaying(
                        brandDetail = detailWithInitialNewArrivalProducts,
                        brandFavoriteState = favoriteState,
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount,
                        // For You는 진입 시 외부 추천 API를 자동 호출하지 않는다.
                        hasLoadedForYou = false,
                        // 코디를 노출하지 않거나 코디 브랜드 코드가 없으면 추가 로드가 필요 없다.
                        hasLoadedCoordinate = !detailWithInitialNewArrivalProducts.shouldShowCoordinate ||
                            detailWithInitialNewArrivalProducts.benentBrandCode == null,
                    )
                }
            }
        }
    }

    /**
     * Looks up this brand's code in the favorite-brand list and uses its favoriteState. A brand
     * that is not in the list, or a failed fetch, yields NotFavorite, so a favorites error shows
     * up as not favorited rather than as an error.
     */
    suspend fun resolveBrandFavoriteState(): TcFavoriteState<TcFavoriteBrandCode> {
        return getFavoriteBrandsUseCase().fold(
            onSuccess = { favoriteBrands ->
                favoriteBrands.firstOrNull { it.code == initialBrand.code }?.favoriteState
                    ?: TcFavoriteState.NotFavorite(
                        code = TcFavoriteBrandCode(initialBrand.code),
                    )
            },
            onFailure = {
                TcFavoriteState.NotFavorite(
                    code = TcFavoriteBrandCode(initialBrand.code),
                )
            },
        )
    }

    /**
     * Replaces only brandFavoriteState. A failed lookup inside resolveBrandFavoriteState resets it
     * to NotFavorite.
     */
    suspend fun refreshBrandFavoriteState(
        state: State<BrandDetailState.Stable>,
    ): ChangedState<BrandDetailState> {
        val favoriteState = resolveBrandFavoriteState()
        return state.mutate {
            copyWith(
                brandFavoriteState = favoriteState,
            )
        }
    }

    /**
     * Sends the current ranking, new-arrival and For You lists to the refresh use case and, on
     * success, replaces all three with the returned lists. A failure leaves every list as it is
     * and emits nothing.
     */
    suspend fun refreshProductFavorites(
        state: State<BrandDetailState.Stable>,
    ): ChangedState<BrandDetailState> {
        return refreshBrandDetailProductFavoritesUseCase(
            GvRefreshBrandDetailProductFavoritesParams(
                rankingProducts = state.snapshot.brandDetail.rankingProducts,
                newArrivalProducts = state.snapshot.brandDetail.newArrivalProducts,
                forYouProducts = state.snapshot.brandDetail.forYouProducts,
            ),
        ).fold(
            onSuccess = { refreshedProducts ->
                state.mutate {
                    copyWith(
                        brandDetail = brandDetail
                            .withRankingProducts(refreshedProducts.rankingProducts)
                            .withNewArrivalProducts(refreshedProducts.newArrivalProducts)
                            .withForYouProducts(refreshedProducts.forYouProducts),
                    )
                }
            },
            onFailure = {
                state.noChange()
            },
        )
    }

    /**
     * Applies a favorite flag chosen in a sheet without any network call. Blank IDs are ignored.
     * For example, if product "A" appears in both the ranking and For You lists, both copies get
     * the same isFavorite value, and products in other rows are untouched.
     */
    fun applyFavoriteFromSheet(
        state: State<BrandDetailState.Stable>,
        productId: String,
        isProductFavorite: Boolean,
    ): ChangedState<BrandDetailState> {
        if (productId.isBlank()) {
            return state.noChange()
        }

        val currentBrandDetail = state.snapshot.brandDetail
        // productId가 같은 상품은 모든 섹션에서 같은 찜 상태로 반영한다.
        return state.mutate {
            copyWith(
                brandDetail = currentBrandDetail
                    .withRankingProducts(
                        rankingProducts = currentBrandDetail.rankingProducts.map { product ->
                            if (product.productId == productId) {
                                product.copy(isFavorite = isProductFavorite)
                            } else {
                                product
                            }
                        },
                    )
                    .withNewArrivalProducts(
                        newArrivalProducts = currentBrandDetail.newArrivalProducts.map { product ->
                            if (product.productId == productId) {
                                product.copy(isFavorite = isProductFavorite)
                            } else {
                                product
                            }
                        },
                    )
                    .withForYouProducts(
                        forYouProducts = currentBrandDetail.forYouProducts.map { product ->
                            if (product.productId == productId) {
                                product.copy(isFavorite = isProductFavorite)
                            } else {
                                product
                            }
                        },
                    ),
            )
        }
    }

    /**
     * Loads the ranking list for the tapped tag. On failure the tag is still marked as selected,
     * but withSelectedRankingTag is called without new products, so the tag switch is shown even
     * when the fetch fails.
     */
    suspend fun fetchRankingProducts(
        state: State<BrandDetailState.Stable>,
        action: BrandDetailAction.SelectRankingTag,
    ): ChangedState<BrandDetailState> {
        val selectedTag = action.tagItem
        val searchKind = state.snapshot.brandDetail.toBrandSearchKind()
        return runCatching {
            requestRankingProducts(
                brandId = state.snapshot.brandDetail.code,
                brandSearchKind = searchKind,
                tag = selectedTag.tag,
            )
        }.fold(
            onSuccess = { rankingProducts ->
                state.mutate {
                    copyWith(
                        brandDetail = brandDetail.withSelectedRankingTag(
                            selectedTag = selectedTag.tag,
                            newRankingProducts = rankingProducts,
                        ),
                    )
                }
            },
            onFailure = {
                state.mutate {
                    copyWith(
                        brandDetail = brandDetail.withSelectedRankingTag(
                            selectedTag = selectedTag.tag,
                        ),
                    )
                }
            },
        )
    }

    /**
     * Builds a tag ranking request with maxDisplayFlg 15 and a fixed offset 1, so each tag
     * selection fetches from the start and never pages further.
     */
    suspend fun requestRankingProducts(
        brandId: String,
        brandSearchKind: BrandSearchKind,
        tag: MsBrandRankingTag,
    ): List<GvRankingProduct> {
        val request = GvGetProductListByTagParams(
            brandId = brandId,
            brandSearchKind = brandSearchKind,
            tag = tag,
            maxDisplayFlg = 15,
            offset = 1,
        ).toRequest()

        // getOrThrow turns a failed Result into an exception; every caller wraps this call in
        // runCatching.
        return getRankingProductsUseCase(
            GvGetRankingProductsParams(
                request = request,
                showBrandName = shouldShowBeautyBrandName(brandSearchKind),
            ),
        ).getOrThrow()
    }

    suspend fun requestNewArrivalProducts(
        brandId: String,
        brandSearchKind: BrandSearchKind,
        offset: Int,
    ): List<GvRankingProduct> {
        // Each new-arrival request asks for up to 100 items. The offset is 1 for the first page
        // and comes from newArrivalBuffer after that.
        val request = GvGetBrandNewArrivalParams(
            brandId = brandId,
            brandSearchKind = brandSearchKind,
            maxDisplayFlg = 100,
            offset = offset,
        ).toRequest()

        return getRankingProductsUseCase(
            GvGetRankingProductsParams(
                request = request,
                showBrandName = shouldShowBeautyBrandName(brandSearchKind),
            ),
        ).getOrThrow()
    }

    /**
     * Throwing wrapper for callers that use runCatching. The paging path in loadForYou calls
     * fetchForYouProducts directly, because the lambda it passes to forYouCache.loadNextPage
     * returns the Result itself.
     */
    private suspend fun requestForYouProducts(
        brandCode: String,
        brandSearchKind: BrandSearchKind,
        requestRank: Int,
    ): List<GvProduct> {
        return fetchForYouProducts(
            brandCode = brandCode,
            brandSearchKind = brandSearchKind,
            requestRank = requestRank,
        ).getOrThrow()
    }

    /**
     * requestRank selects which chunk of recommendations to fetch; the first-page paths all pass
     * 1.
     */
    private suspend fun fetchForYouProducts(
        brandCode: String,
        brandSearchKind: BrandSearchKind,
        requestRank: Int,
    ): Result<List<GvProduct>> {
        // Results are filtered to this brand only.
        return getUserToItemChunkUseCase(
            GetGvUserToItemRecommendChunkUseCase.Params(
                condition = ProductSearchCondition.Filter(
                    brands = listOf(brandCode),
                ),
                requestRank = requestRank,
                useBrandNameForBeautyShop = shouldShowBeautyBrandName(brandSearchKind),
            ),
        )
    }

    // 뷰티 브랜드인 경우에만 뷰티 브랜드명을 노출한다.
    private fun shouldShowBeautyBrandName(brandSearchKind: BrandSearchKind): Boolean {
        return brandSearchKind == BrandSearchKind.BEAUTY
    }

    // 현재 노출 중인 섹션은 유지하고 For You 로딩을 시작한다. 결과는 InitialForYouLoaded/InitialForYouLoadFailed로 전달된다.
    fun startInitialForYouLoad(state: State<BrandDetailState.Stable>): ChangedState<BrandDetailState> {
        val stable = state.snapshot
        // Stops a second request while one is running, or after a result has been recorded. A
        // failure also sets hasLoadedForYou, so it blocks this path too.
        if (stable.hasLoadedForYou || stable.isLoadingForYou) {
            return state.noChange()
        }

        // Captured now and sent back with the result, so completeInitialForYouLoad and
        // failInitialForYouLoad can compare it with forYouRequestGeneration. An initialize in
        // between makes the result stale.
        val requestGeneration = forYouRequestGeneration
        val brandCode = stable.brandDetail.code
        val searchKind = stable.brandDetail.toBrandSearchKind()

        // Launched on the machine scope so this handler returns at once with isLoadingForYou set
        // while the request keeps running. The outcome comes back as an action that only the
        // Stable handlers process.
        stateMachineScope.launch {
            // The latency measured here covers only the recommendation request inside the launched
            // coroutine.
            val startTime = TimeSource.Monotonic.markNow()
            runCatching {
                requestForYouProducts(
                    brandCode = brandCode,
                    brandSearchKind = searchKind,
                    requestRank = 1,
                )
            }.fold(
                onSuccess = { products ->
                    send(
                        BrandDetailAction.InitialForYouLoaded(
                            products = products,
                            requestGeneration = requestGeneration,
                            latencyMs = startTime.elapsedNow().inWholeMilliseconds.toInt(),
                        ),
                    )
                },
                onFailure = { throwable ->
                    send(
                        BrandDetailAction.InitialForYouLoadFailed(
                            exception = throwable,
                            requestGeneration = requestGeneration,
                        ),
                    )
                },
            )
        }

        // isLoadingForYou makes both this method and startPaging with ForYou ignore repeated taps
        // until the result action clears it.
        return state.mutate {
            copyWith(isLoadingForYou = true)
        }
    }

    suspend fun completeInitialForYouLoad(
        state: State<BrandDetailState.Stable>,
        action: BrandDetailAction.InitialForYouLoaded,
    ): ChangedState<BrandDetailState> {
        // Example: a request launched with generation 3 is followed by Refresh, whose initialize
        // raises the counter to 4; the result carrying 3 is dropped here and leaves state
        // unchanged.
        if (action.requestGeneration != forYouRequestGeneration) {
            return state.noChange()
        }

        val currentState = state.snapshot
        // The cache decides what is shown, so state takes forYouCache.displayedProducts rather
        // than action.products.
        forYouCache.seedFromInitial(initialProducts = action.products)
        sendZalvinixRecommendPanelRequestLog(
            products = action.products,
            brandCode = currentState.brandDetail.code,
            requestRank = 1,
            latencyMs = action.latencyMs,
        )
        return state.mutate {
            copyWith(
                brandDetail = brandDetail.withForYouProducts(forYouCache.displayedProducts),
                hasLoadedForYou = true,
                isLoadingForYou = false,
            )
        }
    }

    fun failInitialForYouLoad(
        state: State<BrandDetailState.Stable>,
        action: BrandDetailAction.InitialForYouLoadFailed,
    ): ChangedState<BrandDetailState> {
        // Drops stale failures with the same generation check as completeInitialForYouLoad.
        if (action.requestGeneration != forYouRequestGeneration) {
            return state.noChange()
        }

        emit(
            BrandDetailEvent.Error(
                AppException.create(action.exception),
            ),
        )
        // hasLoadedForYou is set even on failure, so a later LoadForYou goes through startPaging
        // into loadForYou's cache path instead of repeating this initial request.
        return state.mutate {
            copyWith(
                hasLoadedForYou = true,
                isLoadingForYou = false,
            )
        }
    }

    suspend fun trackForYouProductTap(
        state: State<BrandDetailState.Stable>,
        productId: String,
    ): ChangedState<BrandDetailState> {
        // Blank product IDs are ignored. A failure of the click log is swallowed and does not
        // affect state.
        if (productId.isBlank()) {
            return state.noChange()
        }

        runCatching {
            zalvinixSendClickButtonUseCase(
                ZalvinixSendClickButtonParam.recommendPanelTap(
                    category = "ai_rec_user2item_for_login_user",
                    productId = productId,
                ),
            )
        }
        return state.noChange()
    }

    private suspend fun sendZalvinixRecommendPanelRequestLog(
        products: List<GvProduct>,
        brandCode: String,
        requestRank: Int,
        latencyMs: Int?,
    ) {
        // No request log is sent for an empty result.
        if (products.isEmpty()) {
            return
        }

        // Blank product IDs are dropped before logging; for example, IDs "p1", "" and "p2" are
        // logged as "p1" and "p2".
        val resultProductCodes = products.mapNotNull { it.productId.takeIf(String::isNotBlank) }
        runCatching {
            zalvinixSendRequestApiUseCase(
                ZalvinixSendRequestApiParam.brandDetailRecommendPanelRequest(
                    productIds = resultProductCodes,
                    brandCode = brandCode,
                    requestRank = requestRank,
                    latencyMs = latencyMs,
                ),
            )
        }
    }

    /**
     * Starts a page load by overriding the Stable snapshot to its Paging form, whose onEnter then
     * runs loadMore for pagingType.
     */
    fun startPaging(
        state: State<BrandDetailState.Stable>,
        pagingType: BrandDetailPagingType,
    ): ChangedState<BrandDetailState> {
        val stable = state.snapshot
        // Only one page load runs at a time; a request that arrives while one is running is
        // dropped rather than queued.
        if (stable is BrandDetailState.Stable.Paging) {
            return state.noChange()
        }
        // A ForYou page request is ignored while the initial For You load is still running, since
        // that load seeds the cache.
        if (pagingType == BrandDetailPagingType.ForYou && stable.isLoadingForYou) {
            return state.noChange()
        }
        return state.override {
            stable.toPaging(pagingType = pagingType)
        }
    }

    fun loadForYouOrStartInitial(state: State<BrandDetailState.Stable>): ChangedState<BrandDetailState> {
        // 이미 로드된 For You는 startPaging으로, 아직 로드되지 않았다면 startInitialForYouLoad로 처리한다.
        if (state.snapshot.hasLoadedForYou) {
            return startPaging(
                state = state,
                pagingType = BrandDetailPagingType.ForYou,
            )
        }

        return startInitialForYouLoad(state)
    }

    suspend fun loadMore(state: State<BrandDetailState.Stable.Paging>): ChangedState<BrandDetailState> {
        // hasLoadedForYou=false 진입은 LoadForYou에서 startInitialForYouLoad로 분기되므로
        //  여기서는 pagingType별 페이지네이션만 수행한다.
        return when (state.snapshot.pagingType) {
            BrandDetailPagingType.NewArrival -> loadNewArrival(state)
            BrandDetailPagingType.ForYou -> loadForYou(state)
            BrandDetailPagingType.Coordinate -> loadCoordinates(state)
        }
    }

    /**
     * Lets newArrivalBuffer choose the offset of the next request and perform it through the given
     * lambda. New products are appended after the ones already shown.
     */
    private suspend fun loadNewArrival(state: State<BrandDetailState.Stable.Paging>): ChangedState<BrandDetailState> {
        val paging = state.snapshot
        val currentProducts = paging.brandDetail.newArrivalProducts
        return newArrivalBuffer.loadNextPage { offset ->
            runCatching {
                requestNewArrivalProducts(
                    brandId = paging.brandDetail.code,
                    brandSearchKind = paging.brandDetail.toBrandSearchKind(),
                    offset = offset,
                )
            }
        }.fold(
            onSuccess = { products ->
                state.override {
                    // Only products whose productId is not already shown are appended; for
                    // example, current [A, B] and a page [B, C] give [A, B, C].
                    paging.toDisplaying(
                        brandDetail = paging.brandDetail.withNewArrivalProducts(
                            newArrivalProducts = (currentProducts + products.filterNot { product ->
                                currentProducts.any { it.productId == product.productId }
                            }),
                        ),
                    )
                }
            },
            onFailure = { throwable ->
                emit(
                    BrandDetailEvent.Error(
                        AppException.create(throwable),
                    ),
                )
                state.override {
                    paging.toDisplaying()
                }
            },
        )
    }

    // 이미 로드된 For You는 캐시에서 다음 페이지를 가져오고, 기존에 노출 중인 상품은 그대로 유지한다.
    private suspend fun loadForYou(state: State<BrandDetailState.Stable.Paging>): ChangedState<BrandDetailState> {
        val paging = state.snapshot
        val currentProducts = paging.brandDetail.forYouProducts

        // The cache path applies once the first For You load has recorded a result; the branch
        // below runs only if this Paging state is entered before that.
        if (paging.hasLoadedForYou) {
            // The return value of loadNextPage is ignored; success means only that it did not
            // throw, and the new items are read back from forYouCache.displayedProducts.
            val reloaded = runCatching {
                forYouCache.loadNextPage { requestRank ->
                    fetchForYouProducts(
                        brandCode = paging.brandDetail.code,
                        brandSearchKind = paging.brandDetail.toBrandSearchKind(),
                        requestRank = requestRank,
                    )
                }
            }.onFailure {
                emit(
                    BrandDetailEvent.Error(
                        AppException.create(it),
                    ),
                )
            }.isSuccess
            if (!reloaded) {
                return state.override {
                    paging.toDisplaying()
                }
            }
            val displayedProducts = forYouCache.displayedProducts
            // If the cache shows no more items than are already on screen, for example 20 cached
            // and 20 shown, state returns to Displaying unchanged.
            if (displayedProducts.size <= currentProducts.size) {
                return state.override {
                    paging.toDisplaying()
                }
            }

            val existingProductsById = currentProducts.associateBy { it.productId }
            // Items already on screen keep their current instances, so flags set locally, such as
            // by applyFavoriteFromSheet, are not overwritten; for example, a favorited A* with
            // cache [A, B] becomes [A*, B].
            val nextPageProducts = displayedProducts.map { existingProductsById[it.productId] ?: it }

            return state.override {
                paging.toDisplaying(
                    brandDetail = paging.brandDetail.withForYouProducts(nextPageProducts),
                    hasLoadedForYou = true,
                )
            }
        }
        // 방어 분기: 이상 진입에서는 최초 1페이지를 같은 경로로 로드.
        val loadStart = TimeSource.Monotonic.markNow()
        // On failure this path still sets hasLoadedForYou, so the next LoadForYou goes through the
        // cache path instead of this one.
        return runCatching {
            requestForYouProducts(
                brandCode = paging.brandDetail.code,
                brandSearchKind = paging.brandDetail.toBrandSearchKind(),
                requestRank = 1,
            )
        }.fold(
            onSuccess = { products ->
                forYouCache.seedFromInitial(initialProducts = products)
                sendZalvinixRecommendPanelRequestLog(
                    products = products,
                    brandCode = paging.brandDetail.code,
                    requestRank = 1,
                    latencyMs = loadStart.elapsedNow().inWholeMilliseconds.toInt(),
                )
                state.override {
                    paging.toDisplaying(
                        brandDetail = paging.brandDetail.withForYouProducts(forYouCache.displayedProducts),
                        hasLoadedForYou = true,
                    )
                }
            },
            onFailure = { throwable ->
                emit(
                    BrandDetailEvent.Error(
                        AppException.create(throwable),
                    ),
                )
                state.override {
                    paging.toDisplaying(hasLoadedForYou = true)
                }
            },
        )
    }

    /**
     * Loads the next coordinate page for the brand's benent code and appends it. Success and
     * failure both set hasLoadedCoordinate and return to Displaying.
     */
    private suspend fun loadCoordinates(state: State<BrandDetailState.Stable.Paging>): ChangedState<BrandDetailState> {
        val paging = state.snapshot
        val benentBrandCode = paging.brandDetail.benentBrandCode
        val currentCoordinates = paging.brandDetail.coordinateInfos
        // Without a benent brand code there is nothing to request: the list is cleared and
        // coordinates are marked as loaded.
        if (benentBrandCode == null) {
            return state.override {
                paging.toDisplaying(
                    brandDetail = paging.brandDetail.withCoordinateInfos(emptyList()),
                    hasLoadedCoordinate = true,
                )
            }
        }

        val condition = MsCoordinateSearchCondition(
            brandCodes = setOf(benentBrandCode),
        )
        // The offset is the number of coordinates already shown; for example, 20 shown means the
        // request starts at offset 20.
        return getCoordinatesUseCase(
            MsGetCoordinatesParams(
                offset = currentCoordinates.size,
                condition = condition,
            ),
        ).fold(
            onSuccess = { coordinates ->
                state.override {
                    // Coordinates whose coordinateCode is already listed are skipped, so
                    // overlapping pages do not create duplicates.
                    paging.toDisplaying(
                        brandDetail = paging.brandDetail.withCoordinateInfos(
                            coordinateInfos = (currentCoordinates + coordinates.filterNot { coordinate ->
                                currentCoordinates.any { it.coordinateCode == coordinate.coordinateCode }
                            }),
                        ),
                        hasLoadedCoordinate = true,
                    )
                }
            },
            onFailure = { throwable ->
                emit(
                    BrandDetailEvent.Error(
                        AppException.create(throwable),
                    ),
                )
                state.override {
                    // A failure keeps the current list and still sets hasLoadedCoordinate after
                    // emitting the error.
                    paging.toDisplaying(hasLoadedCoordinate = true)
                }
            },
        )
    }

    /**
     * Active only while Stable, since there is no coordinate list before the detail loads. Each
     * emitted set is applied through favoriteCoordinatesChange.
     */
    private fun InStateBuilderBlock<BrandDetailState.Stable, BrandDetailState, BrandDetailAction>.subscribeFavoriteCoordinates() {
        collectWhileInState(subscribeFavoriteCoordinateCodesUseCase(Unit)) { result, state ->
            state.favoriteCoordinatesChange(result)
        }
    }

    /**
     * Each ToggleBrandFavorite starts a BrandFavoriteStateMachine seeded with the current
     * brandFavoriteState. The actionMapper returns null, so no actions are forwarded to it. Every
     * state it emits is written into brandFavoriteState, and an Error state is also reported as an
     * Error event.
     */
    private fun InStateBuilderBlock<BrandDetailState.Stable, BrandDetailState, BrandDetailAction>.onToggleBrandFavorite() {
        onActionStartStateMachine<BrandDetailAction.ToggleBrandFavorite, TcFavoriteState<TcFavoriteBrandCode>, BrandFavoriteAction>(
            stateMachineFactory = { _, stable ->
                BrandFavoriteStateMachine(
                    initialFavoriteState = stable.brandFavoriteState,
                )
            },
            actionMapper = {
                null
            },
            stateMapper = { state, stateMachineResult ->
                when (stateMachineResult) {
                    is TcFavoriteState.Error -> {
                        emit(
                            BrandDetailEvent.Error(
                                stateMachineResult.exception,
                            ),
                        )
                    }

                    else -> Unit
                }

                state.mutate {
                    copyWith(
                        brandFavoriteState = stateMachineResult,
                    )
                }
            },
        )
    }

    /**
     * Each ToggleFavoriteState starts a CoordinateFavoriteStateMachine seeded with the favorite
     * state of the coordinate whose code matches the action, or null if none matches. Each state
     * the child emits is reported as an Error event when it is an error, and is written to the
     * coordinate whose code equals the result's code.
     */
    private fun InStateBuilderBlock<BrandDetailState.Stable, BrandDetailState, BrandDetailAction>.onToggleCoordinateFavoriteState() {
        onActionStartStateMachine<BrandDetailAction.ToggleFavoriteState, TcFavoriteState<String>, CoordinateFavoriteAction>(
            stateMachineFactory = { action, stable ->
                val targetFavoriteState = stable.brandDetail.coordinateInfos
                    .firstOrNull { coordinateInfo ->
                        coordinateInfo.coordinateCode == action.coordinateCode
                    }?.favoriteState

                CoordinateFavoriteStateMachine(
                    initialFavoriteState = targetFavoriteState,
                )
            },
            actionMapper = {
                null
            },
            stateMapper = { state, stateMachineResult ->
                val targetCoordinateCode = stateMachineResult.code

                when (stateMachineResult) {
                    is TcFavoriteState.Error -> {
                        emit(
                            BrandDetailEvent.Error(
                                stateMachineResult.exception,
                            ),
                        )
                    }

                    else -> Unit
                }

                state.mutate {
                    // Only the coordinate whose code equals the child result's code is updated;
                    // all other coordinates keep their objects.
                    val updatedBrandDetail = brandDetail.withCoordinateInfos(
                        coordinateInfos = brandDetail.coordinateInfos.map { coordinateInfo ->
                            if (coordinateInfo.coordinateCode != targetCoordinateCode) {
                                coordinateInfo
                            } else {
                                coordinateInfo.copy(
                                    favoriteState = stateMachineResult,
                                )
                            }
                        },
                    )

                    copyWith(
                        brandDetail = updatedBrandDetail,
                    )
                }
            },
        )
    }
}
