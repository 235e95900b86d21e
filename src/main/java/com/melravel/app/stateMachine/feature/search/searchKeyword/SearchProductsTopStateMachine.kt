/*
 * Drives the product search top screen. Entering Idle or Loading fetches hot words and search
 * history at the same time, shows a Stable state at once, and loads infinite recommendation
 * sections in the background; those sections come back as an InfiniteSectionsLoaded action.
 * Recommendation sections are split into chunks of six products and shown three chunks at a time,
 * first from the local cache and then from further network pages requested by rank. Caches,
 * pagination counters, badge counts and logging flags are mutable fields on the machine, read and
 * written by both state handlers and coroutines launched on the machine scope. Stable states built
 * by this class come from stableState, usually through buildStableState, so they carry those
 * fields.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendClickButtonParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendPageViewParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendRequestApiParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendRequestApiUseCase
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.common.parameter.MsCacheSearchHistoryParams
import com.melravel.app.modules.app.common.parameter.MsDeleteSearchHistoryParams
import com.melravel.app.modules.app.common.useCase.MsCacheSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsClearSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsDeleteSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsGetSearchHistoryUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.growthVerse.product.parameter.GvRefreshProductFavoriteParams
import com.melravel.app.modules.growthVerse.product.useCase.RefreshProductFavoritesUseCase
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop
import com.melravel.app.modules.growthVerse.search.useCase.GetSearchSuggestionsUseCase
import com.melravel.app.modules.melravel.contents.dto.MsContentsTypeDto
import com.melravel.app.modules.melravel.contents.dto.toGetContentsParams
import com.melravel.app.modules.melravel.product.useCase.GetSearchTopInfoUseCase
import com.melravel.libs.contents.useCase.GetContentsDetailUseCase
import com.melravel.libs.contents.useCase.GetContentsUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.useCase.ObservePushNotificationUseCase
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

/**
 * 상품 검색 상태를 관리하는 StateMachine
 */
class SearchProductsTopStateMachine(
    scope: CoroutineScope,
) : TcStateMachine<SearchKeywordState, SearchKeywordAction, SearchKeywordEvent>(
        initialState = SearchKeywordState.Idle,
        scope = scope,
    ),
    KoinComponent {
    /**
     * Keeps the constructor scope so that work launched from handlers runs on the machine's scope.
     * It is not tied to the handler that started it, so a CANCEL_PREVIOUS cancellation of that
     * handler does not stop it.
     */
    private val stateMachineScope = scope

    // 검색어 추천 UseCase
    val suggestionUseCase: GetSearchSuggestionsUseCase by inject()

    // 검색 탑 정보 가져오는 UseCase
    private val getSearchTopInfoUseCase: GetSearchTopInfoUseCase by inject()

    // 검색어 조회를 위한 UseCase
    private val getContentsUseCase: GetContentsUseCase by inject()
    /**
     * Public so that the handler classes given this machine can reach it; it has no caller inside
     * this class.
     */
    val getContentsDetailUseCase: GetContentsDetailUseCase by inject()

    // 최근 검색 기록을 위한 UseCase
    val getSearchHistoryUseCase: MsGetSearchHistoryUseCase by inject()
    /**
     * Called only by cacheSearchHistory; its result is ignored, so a failed save leaves the state
     * untouched.
     */
    private val cacheSearchHistoryUseCase: MsCacheSearchHistoryUseCase by inject()
    /**
     * Clears the stored history; the local cache is emptied only if this succeeds.
     */
    private val clearSearchHistoryUseCase: MsClearSearchHistoryUseCase by inject()
    /**
     * Deletes one keyword; the local cache drops that keyword only if this succeeds.
     */
    private val deleteSearchHistoryUseCase: MsDeleteSearchHistoryUseCase by inject()

    // 상품 즐겨 찾기 여부를 불러오는 UseCase (검색 탑 정보 수신 후 실행)
    private val refreshProductFavoritesUseCase: RefreshProductFavoritesUseCase by inject()

    /**
     * Collected for as long as the machine is in any SearchKeywordState; see
     * subscribeCartItemCount.
     */
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    /**
     * Only invoked through refreshCartInfo, which discards its result.
     */
    private val getCartInfoUseCase: GetCartInfoUseCase by inject()

    // 실시간 푸시 알림 구독 UseCase
    private val observePushNotificationUseCase: ObservePushNotificationUseCase by inject()

    // 실시간 읽지 않은 알림 개수 구독 UseCase
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()

    // 읽지 않음 뱃지 갱신 UseCase
    private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()

    // ZalviNix 로그 남기기 용 UseCase
    val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()
    /**
     * Sends the recommendation section request logs and the suggestion request logs. Each call is
     * wrapped in runCatching, so a logging failure never reaches the state.
     */
    private val zalvinixSendRequestApiUseCase: ZalvinixSendRequestApiUseCase by inject()
    /**
     * Sends tap logs for infinite recommendations and suggestions, again with failures swallowed.
     */
    private val zalvinixSendClickButtonUseCase: ZalvinixSendClickButtonUseCase by inject()

    // appsFlyer log event
    val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()

    // 가장 최근 수신한 장바구니 개수
    var latestCartBadgeCount: Int = 0

    // 가장 최근 수신한 읽지 않은 알림 개수
    var latestNotificationBadgeCount: Int = 0

    // 최신 검색어 요청 ID (결과 적용 시 stale response 방지)
    var latestSuggestionRequestId: Long = 0L
    /**
     * The last text passed to requestSuggestions. It is reused as the search text of the first
     * Stable state and as the query of the Stable entry suggestion log.
     */
    var latestSearchText: String = ""
    /**
     * Read by the Stable entry suggestion log; it is not written anywhere in this class.
     */
    var latestSuggestions: List<String> = emptyList()
    /**
     * Full search top info whose infiniteSections holds every chunk loaded so far, not only the
     * visible ones. Null means nothing is cached, and buildStableState then yields a null
     * searchTopInfo.
     */
    var cachedSearchTopInfo: GvSearchTop? = null
    /**
     * Once true, hot words are not fetched again until loadSearchTopInfoFromLoading resets it,
     * even if the last fetch came back empty.
     */
    private var isHotWordsLoaded = false
    /**
     * All chunked sections loaded so far, from the first background load plus every appended
     * network page.
     */
    private var cachedInfiniteSections: List<GvSearchTop.InfiniteSection> = emptyList()
    /**
     * The prefix of cachedInfiniteSections that the UI may show. Its length is
     * visibleSectionCount.
     */
    private var visibleInfiniteSections: List<GvSearchTop.InfiniteSection> = emptyList()
    var cachedHotWords: List<GvSearchTop.HotWord> = emptyList()
    /**
     * Number of chunks revealed. It grows by SECTION_PAGE_SIZE and is capped at the size of
     * cachedInfiniteSections.
     */
    private var visibleSectionCount = 0
    /**
     * Rank of the last network page accepted. The next request asks for this plus one, so the
     * first extra page is rank 2.
     */
    private var currentInfiniteRecommendRequestRank = INITIAL_INFINITE_RECOMMEND_REQUEST_RANK
    /**
     * Cleared when the network returns no sections or no non-empty chunks. After that, canLoadMore
     * depends only on unrevealed cached chunks.
     */
    private var hasMoreInfiniteRecommend = true
    /**
     * Guards against overlapping load-more work. It is set before the launch in requestLoadMore
     * and cleared by each load-more path, and stableState uses it as the default isLoadingMore.
     */
    private var isLoadingMoreInfiniteRecommend = false
    var hasLoggedDiscoveryView = false
    var hasLoggedPageView = false
    var hasLoggedRecommendView = false
    /**
     * 1-based positions of sections already logged as requests. It is cleared whenever
     * cacheSearchTopInfo replaces the sections, so each position is logged once per cache.
     */
    private val loggedInfiniteSectionOrders = mutableSetOf<Int>()

    /**
     * All handlers are registered here. Handler classes receive this machine and work on its
     * fields and helpers.
     */
    init {
        setup {
            // Entering Idle starts the first load and moves straight to Stable.
            inState<SearchKeywordState.Idle> {
                // Caches are not cleared on this path, unlike the Loading path.
                onEnter { state -> loadSearchTopInfoFromIdle(state) }
            }

            // A block for the base type stays active while the state is any subtype. The three
            // subscriptions and the handlers below therefore run in Idle, Loading, Stable and
            // Error alike.
            inState<SearchKeywordState> {

                // 장바구니 개수 실시간 구독
                subscribeCartItemCount()

                // 읽지 않은 알림 개수 실시간 구독
                subscribeNotificationBadgeCount()

                // 실시간 푸시 알림 수신 시 뱃지 갱신
                subscribePushNotificationBadge()

                // With CANCEL_PREVIOUS, a new action of the same type cancels a still-running
                // handler for the previous one.
                on<SearchKeywordAction.SearchTextInput>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    SearchTextInputHandler(this@SearchProductsTopStateMachine)(action, state)
                }

                on<SearchKeywordAction.SearchTextChanged>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    SearchTextChangedHandler(this@SearchProductsTopStateMachine)(action, state)
                }

                // 검색 추천 결과 수신
                on<SearchKeywordAction.SuggestionLoaded>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    SuggestionLoadedHandler(this@SearchProductsTopStateMachine)(action, state)
                }

                // 검색 추천 결과 로드 실패
                on<SearchKeywordAction.SuggestionLoadFailed>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    SuggestionLoadFailedHandler(this@SearchProductsTopStateMachine)(action, state)
                }

                on<SearchKeywordAction.SearchTopReloaded>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    SearchTopReloadedHandler(this@SearchProductsTopStateMachine)(action, state)
                }

                on<SearchKeywordAction.SearchTopReloadFailed>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    handleSearchTopReloadFailed(action, state)
                }
            }

            // These handlers apply only while in Stable, so actions such as LoadMore or
            // InfiniteSectionsLoaded are not handled in other states.
            inState<SearchKeywordState.Stable> {
                // 최초 한 번만 로그를 남긴다.
                onEnterEffect { state -> handleStableStateLogging(state) }

                // A second entry effect sends the suggestion request log for the last search text,
                // with no latency. It is skipped when the text is blank or no suggestions are
                // held.
                onEnterEffect {
                    sendZalvinixSuggestionRequestLog(
                        query = latestSearchText,
                        suggestions = latestSuggestions,
                        latencyMs = null,
                    )
                }

                on<SearchKeywordAction.LoadMore>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.requestLoadMore()
                }

                on<SearchKeywordAction.InfiniteSectionsLoaded>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    val baseInfo = cachedSearchTopInfo ?: state.snapshot.searchTopInfo
                    // Goes through cacheSearchTopInfo, so the sections are chunked and pagination
                    // restarts at the first three chunks. If no base info exists, this returns
                    // without caching anything.
                    cacheSearchTopInfo(baseInfo?.copy(infiniteSections = action.sections))
                    // Logs only the positions that are now visible and not yet logged, using the
                    // latency measured by the background load.
                    logInfiniteSectionRequestIfNeeded(
                        sections = visibleInfiniteSections,
                        limited = INFINITE_RECOMMEND_REQUEST_LIMIT,
                        latencyMs = action.latencyMs,
                    )
                    // Rebuilt from the fields, so the state picks up the newly visible sections
                    // and canLoadMore.
                    state.override { buildStableState(this) }
                }

                on<SearchKeywordAction.LoadMoreSettled>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { buildStableState(this) }
                }

                on<SearchKeywordAction.RefreshProductFavorites>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.refreshProductFavorites()
                }

                on<SearchKeywordAction.TrackInfiniteRecommendationTap>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.trackInfiniteRecommendationTap(action.productId)
                }

                on<SearchKeywordAction.TrackSuggestionTap>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.trackSuggestionTap(action.query, action.suggestion)
                }

                // 인기 급상승 태그
                onActionEffect<SearchKeywordAction.TrackHotTopicsTap>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    trackHotTopicsTapHandler(action, state)
                }

                // 최근 검색 기록
                onActionEffect<SearchKeywordAction.TrackSearchHistoryTap>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    trackSearchHistoryTapHandler(action, state)
                }

                // AI 집중 추천 : 더보기
                onActionEffect<SearchKeywordAction.TrackRecommendMoreTap>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    handleRecommendMoreTap(action, state)
                }

                // 시트에서 변경된 즐겨찾기 상태를 로컬 섹션 목록에만 반영한다.
                on<SearchKeywordAction.ApplyFavoriteFromSheet>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    handleApplyFavoriteFromSheet(action, state)
                }

                // 검색 기록 캐시
                on<SearchKeywordAction.CacheSearchHistory>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.cacheSearchHistory(action.keyword)
                }

                // 검색 기록 전부 삭제
                on<SearchKeywordAction.ClearSearchHistory>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.clearSearchHistory()
                }

                // 검색 기록 조회
                on<SearchKeywordAction.RefreshSearchHistory>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.refreshSearchHistory()
                }

                // 검색 기록 개별 삭제
                on<SearchKeywordAction.DeleteSearchHistory>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.deleteSearchHistory(action.keyword)
                }
            }

            // Loading 진입 → 검색 탑 정보 로드
            inState<SearchKeywordState.Loading> {
                // Loading clears the caches first, so the history fallback and the hot words start
                // from scratch.
                onEnter { state -> loadSearchTopInfoFromLoading(state) }
            }

            // 에러 상태 재시도
            inState<SearchKeywordState.Error> {
                // The retry work is done entirely by ErrorRetryHandler, which receives this
                // machine.
                on<SearchKeywordAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    ErrorRetryHandler(this@SearchProductsTopStateMachine)(action, state)
                }
            }
        }
    }

    /**
     * Entry point for Idle. It keeps any cached info, so a history failure falls back to cached
     * history when some exists.
     */
    suspend fun loadSearchTopInfoFromIdle(
        state: State<SearchKeywordState.Idle>,
    ): ChangedState<SearchKeywordState> = loadSearchTopInfo(state)

    // 재로드 시 캐시를 비우고 처음부터 다시 불러온다.
    suspend fun loadSearchTopInfoFromLoading(
        state: State<SearchKeywordState.Loading>,
    ): ChangedState<SearchKeywordState> {
        // With the cache null, a failed history fetch in loadSearchTopInfo falls back to an empty
        // list.
        cachedSearchTopInfo = null
        // Forces the hot words to be fetched again during this load.
        isHotWordsLoaded = false
        return loadSearchTopInfo(state)
    }

    /**
     * 검색 탑 정보 로드
     * 1. 인기 급상승 태그 로드 (미조회 시에만)
     * 2. 최근 검색기록 로드 (실패 시 캐시된 이전 정보로 폴백)
     * 3. 무한 추천 섹션은 백그라운드에서 로드
     */
    private suspend fun <T : SearchKeywordState> loadSearchTopInfo(state: State<T>): ChangedState<SearchKeywordState> {
        // Assigned inside coroutineScope and read after it, which is allowed because the block
        // finishes before the read.
        val searchHistory: List<String>
        // coroutineScope waits for the async history fetch, and any failure escapes from it,
        // before the state is built.
        coroutineScope {
            // History is fetched concurrently while hot words are fetched in the body of the
            // scope.
            val searchHistoryDeferred =
                async {
                    // On failure, the cached history is used, or an empty list when nothing is
                    // cached.
                    getSearchHistoryUseCase().getOrElse { cachedSearchTopInfo?.searchHistory ?: emptyList() }
                }

            // 1. 인기 급상승 태그만 uiObject로 전달 (미조회 시에만 조회)
            if (!isHotWordsLoaded) {
                // A failed contents request yields an empty list here, and it is still marked as
                // loaded.
                cachedHotWords = fetchHotWords()
                isHotWordsLoaded = true
            }

            // 2. 최근 검색 기록 조회 (실패 시 캐시된 이전 정보로 폴백)
            searchHistory = searchHistoryDeferred.await()
        }
        // The infinite sections start empty; they are filled in when InfiniteSectionsLoaded
        // arrives.
        val baseInfo =
            GvSearchTop(
                hotWordList = cachedHotWords,
                searchHistory = searchHistory,
                infiniteSections = emptyList(),
            )
        // Assigned directly rather than through cacheSearchTopInfo, so pagination and log flags
        // are left as they are until the sections arrive.
        cachedSearchTopInfo = baseInfo
        // Launched on the machine scope so that the Stable state below is returned without waiting
        // for recommendations.
        loadInfiniteSectionsInBackground()

        // The first Stable state has no suggestions and canLoadMore false. isLoadingMore takes the
        // current value of the loading flag.
        return state.override { stableState(latestSearchText, emptyList(), baseInfo, false) }
    }

    /** 검색어 추천 요청 */
    fun requestSuggestions(text: String, requestId: Long) {
        // Stored before launching, so the stored text matches the newest request even while older
        // requests are still running.
        latestSearchText = text
        // Runs on the machine scope, so cancelling the action handler that called this does not
        // cancel the request.
        stateMachineScope.launch {
            SuggestionRequester(this@SearchProductsTopStateMachine, text, requestId)()
        }
    }

    /** 요청 ID 및 검색어 일치 시에만 결과 반영 (stale 응답 방지) */
    fun State<SearchKeywordState>.canApplySuggestionResult(
        requestId: Long,
        text: String,
    ): Boolean {
        // Example: if latestSuggestionRequestId is 4, a result for request 3 is rejected even when
        // its text still matches.
        if (requestId != latestSuggestionRequestId) return false
        // The state text must also equal the requested text, so a result for "ca" is not applied
        // once the state shows "cat".
        if (snapshot.searchText != text) return false
        return true
    }

    /**
     * 검색 탑 정보와 인기 급상승 태그, 최근 검색 기록을 함께 조회
     * - 캐시된 검색 탑 정보가 있으면 재사용한다.
     */
    suspend fun fetchSearchTopInfoWithHotWords(): Result<GvSearchTop> {
        // Cached info is reused without calling the use case. A fresh result gets favorites
        // refreshed, and if that refresh fails the result is kept unrefreshed through the labelled
        // return.
        val searchTopResult =
            cachedSearchTopInfo?.let { Result.success(it) } ?: getSearchTopInfoUseCase().map { searchTopInfo ->
                refreshSearchTopInfoFavorites(searchTopInfo)
                    .getOrElse {
                        return@map searchTopInfo
                    }
            }
        // A failed fetch is returned as is, skipping hot words and history.
        if (searchTopResult.isFailure) return searchTopResult

        // Only a freshly fetched result is cached. Caching resets pagination and log flags and
        // chunks the sections.
        if (cachedSearchTopInfo == null) {
            // Because of that, the cache now holds chunked sections.
            cacheSearchTopInfo(searchTopResult.getOrNull())
        }
        // 인기 급상승 태그만 uiObject로 전달
        if (!isHotWordsLoaded) {
            // Fetched at most once until the next Loading entry.
            cachedHotWords = fetchHotWords()
            isHotWordsLoaded = true
        }

        // 최근 검색 기록 조회 실패 시 캐시된 이전 기록으로 폴백
        val searchHistory =
            getSearchHistoryUseCase().getOrElse { cachedSearchTopInfo?.searchHistory ?: emptyList() }

        // Returns only the visible chunks as infiniteSections, together with the cached hot words
        // and the history that was just read.
        return searchTopResult.map { searchTopInfo ->
            searchTopInfo.copy(
                hotWordList = cachedHotWords,
                searchHistory = searchHistory,
                infiniteSections = visibleInfiniteSections,
            )
        }
    }

    /**
     * Fetches the first recommendation page off the state handlers and reports it back by sending
     * an action.
     */
    private fun loadInfiniteSectionsInBackground() {
        stateMachineScope.launch {
            // Latency covers only the network fetch. It is read before the favorite refresh.
            val mark = TimeSource.Monotonic.markNow()
            val sections =
                runCatching {
                    // A thrown error emits an Error event and ends the coroutine without changing
                    // state.
                    getSearchTopInfoUseCase.getInfiniteRecommendSections()
                }.getOrElse { error ->
                    emit(SearchKeywordEvent.Error(AppException.create(error)))
                    return@launch
                }
            val latencyMs = mark.elapsedNow().inWholeMilliseconds.toInt()
            // If the favorite refresh fails, the sections are used without refreshed favorites.
            val stampedSections =
                refreshInfiniteSectionFavorites(sections)
                    .getOrElse { sections }
            // Goes through the action queue so that the update is applied by the Stable handler.
            // The machine must be in Stable for that handler to run.
            send(SearchKeywordAction.InfiniteSectionsLoaded(stampedSections, latencyMs))
        }
    }

    /** 인기 급상승 태그 조회 */
    private suspend fun fetchHotWords(): List<GvSearchTop.HotWord> =
        getContentsUseCase(MsContentsTypeDto.HotWords().toGetContentsParams())
            .getOrNull()
            .orEmpty()
            .map { item -> GvSearchTop.HotWord(contentCode = item.code, keyword = item.title) }

    /** 검색 탑 정보를 캐시하고 무한 추천 섹션 페이지네이션을 초기화 */
    fun cacheSearchTopInfo(searchTopInfo: GvSearchTop?) {
        // A null value is ignored, leaving every cache field unchanged.
        if (searchTopInfo == null) return
        // Clearing this lets every position be logged again for the new sections.
        loggedInfiniteSectionOrders.clear()
        // Example: two sections with 10 and 4 products become three chunks of 6, 4 and 4 products.
        cachedInfiniteSections = buildChunkedSections(searchTopInfo.infiniteSections)
        // With three chunks, visibleSectionCount becomes 3. With two, it becomes 2.
        resetPagination()
        currentInfiniteRecommendRequestRank = INITIAL_INFINITE_RECOMMEND_REQUEST_RANK
        // An empty result means no further network pages are tried.
        hasMoreInfiniteRecommend = cachedInfiniteSections.isNotEmpty()
        isLoadingMoreInfiniteRecommend = false
        cachedSearchTopInfo = searchTopInfo.copy(infiniteSections = cachedInfiniteSections)
    }

    /**
     * Example: with 5 cached chunks and 3 visible, this is true regardless of the network flags.
     * With all 5 visible, it is true only if more network pages are allowed and no load is
     * running.
     */
    fun canLoadMore(): Boolean =
        visibleSectionCount < cachedInfiniteSections.size ||
            (hasMoreInfiniteRecommend && !isLoadingMoreInfiniteRecommend)

    /**
     * Starts a load-more and returns immediately with a state showing isLoadingMore. The finished
     * work is reported later by LoadMoreSettled.
     */
    suspend fun State<SearchKeywordState.Stable>.requestLoadMore(): ChangedState<SearchKeywordState> {
        val current = snapshot
        // A request arriving while one is running just re-emits the current data.
        if (isLoadingMoreInfiniteRecommend) return override { buildStableState(current) }

        // Set before launching, so any LoadMore handled after this point returns at the guard
        // above until a load-more path clears the flag.
        isLoadingMoreInfiniteRecommend = true
        stateMachineScope.launch {
            // Unrevealed cached chunks are used first. The network is asked only after the cache
            // is exhausted.
            if (visibleSectionCount < cachedInfiniteSections.size) {
                loadMoreSectionsFromCache()
            } else if (!hasMoreInfiniteRecommend) {
                // Nothing more can be loaded, so the flag is cleared and the state is rebuilt
                // through LoadMoreSettled.
                isLoadingMoreInfiniteRecommend = false
                send(SearchKeywordAction.LoadMoreSettled)
            } else {
                loadMoreSectionsFromNetwork(nextRequestRank = currentInfiniteRecommendRequestRank + 1)
            }
        }

        // The flag is already true, so the returned state shows isLoadingMore.
        return override { buildStableState(current) }
    }

    private suspend fun loadMoreSectionsFromCache() {
        // Example: 5 cached and 3 visible gives min(6, 5) = 5.
        visibleSectionCount = minOf(visibleSectionCount + SECTION_PAGE_SIZE, cachedInfiniteSections.size)
        visibleInfiniteSections = cachedInfiniteSections.take(visibleSectionCount)
        // Only the newly revealed positions are logged, because earlier ones are already in the
        // logged set.
        logInfiniteSectionRequestIfNeeded(
            sections = visibleInfiniteSections,
            limited = INFINITE_RECOMMEND_REQUEST_LIMIT,
        )
        isLoadingMoreInfiniteRecommend = false
        send(SearchKeywordAction.LoadMoreSettled)
    }

    /**
     * Requests the next ranked page, appends its chunks and reveals up to three more.
     */
    private suspend fun loadMoreSectionsFromNetwork(nextRequestRank: Int) {
        val mark = TimeSource.Monotonic.markNow()
        // Any thrown error becomes null here.
        val sections =
            runCatching {
                getSearchTopInfoUseCase.getInfiniteRecommendSections(
                    limited = INFINITE_RECOMMEND_REQUEST_LIMIT,
                    requestRank = nextRequestRank,
                )
            }.getOrNull()
        // Cleared before the outcome is checked, so every return below leaves the flag false.
        isLoadingMoreInfiniteRecommend = false

        // A failure keeps hasMoreInfiniteRecommend unchanged and the rank unchanged, so a later
        // LoadMore asks for the same rank again.
        if (sections == null) {
            send(SearchKeywordAction.LoadMoreSettled)
            return
        }

        // An empty page ends network paging.
        if (sections.isEmpty()) {
            hasMoreInfiniteRecommend = false
            send(SearchKeywordAction.LoadMoreSettled)
            return
        }

        val refreshedSections =
            refreshInfiniteSectionFavorites(sections)
                .getOrElse { sections }
        // Sections without products produce no chunks. A page made only of such sections also ends
        // paging.
        val newChunkedSections = buildChunkedSections(refreshedSections)
        if (newChunkedSections.isEmpty()) {
            hasMoreInfiniteRecommend = false
            send(SearchKeywordAction.LoadMoreSettled)
            return
        }

        // New chunks are appended after the existing ones, so positions already logged keep their
        // order numbers.
        cachedInfiniteSections = cachedInfiniteSections + newChunkedSections
        // The rank advances only after a page has been accepted.
        currentInfiniteRecommendRequestRank = nextRequestRank
        cachedSearchTopInfo =
            cachedSearchTopInfo?.copy(infiniteSections = cachedInfiniteSections)
        // Example: 6 chunks cached with 6 visible, plus 2 new chunks, gives min(9, 8) = 8.
        visibleSectionCount = minOf(visibleSectionCount + SECTION_PAGE_SIZE, cachedInfiniteSections.size)
        visibleInfiniteSections = cachedInfiniteSections.take(visibleSectionCount)

        // Unlike the background load, this latency includes the favorite refresh and the chunking.
        val latencyMs = mark.elapsedNow().inWholeMilliseconds.toInt()
        logInfiniteSectionRequestIfNeeded(
            sections = visibleInfiniteSections,
            limited = INFINITE_RECOMMEND_REQUEST_LIMIT,
            latencyMs = latencyMs,
        )
        // Each path ends with LoadMoreSettled so that the Stable handler rebuilds the state from
        // the updated fields.
        send(SearchKeywordAction.LoadMoreSettled)
    }

    /**
     * Keeps the text and suggestions of the given state and takes everything else from the fields.
     */
    fun buildStableState(current: SearchKeywordState.Stable): SearchKeywordState.Stable {
        // If nothing is cached, searchTopInfo becomes null.
        val updatedInfo = cachedSearchTopInfo?.copy(
            hotWordList = cachedHotWords,
            infiniteSections = visibleInfiniteSections,
        )
        // canLoadMore is recomputed here. isLoadingMore falls back to the current flag.
        return stableState(
            searchText = current.searchText,
            searchSuggestions = current.searchSuggestions,
            searchTopInfo = updatedInfo,
            canLoadMore = canLoadMore(),
        )
    }

    /**
     * Badge counts are copied from the latest received values, so a rebuilt state keeps badges
     * that arrived in other states.
     */
    fun stableState(
        searchText: String,
        searchSuggestions: List<String>,
        searchTopInfo: GvSearchTop?,
        canLoadMore: Boolean,
        isLoadingMore: Boolean = isLoadingMoreInfiniteRecommend,
    ): SearchKeywordState.Stable =
        SearchKeywordState.Stable(
            searchText = searchText,
            searchSuggestions = searchSuggestions,
            searchTopInfo = searchTopInfo,
            canLoadMore = canLoadMore,
            isLoadingMore = isLoadingMore,
            cartBadgeCount = latestCartBadgeCount,
            notificationBadgeCount = latestNotificationBadgeCount,
        )

    /** 무한 추천 섹션 상품의 즐겨찾기 여부 갱신 */
    suspend fun State<SearchKeywordState.Stable>.refreshProductFavorites(): ChangedState<SearchKeywordState> {
        // Leaves the state unchanged when no search top info exists anywhere.
        val baseInfo = snapshot.searchTopInfo ?: cachedSearchTopInfo ?: return noChange()
        // Prefers all cached chunks. Without a cache it uses the snapshot, which holds only
        // visible chunks.
        val sourceSections = cachedSearchTopInfo?.infiniteSections ?: baseInfo.infiniteSections
        // Sections appended while the refresh was suspended are kept after the refreshed ones.
        val newFavorite =
            (refreshInfiniteSectionFavorites(sourceSections).getOrNull() ?: return noChange()) +
                cachedInfiniteSections.drop(sourceSections.size)

        // Replaces all cached chunks with the refreshed ones, followed by any that were appended
        // during the refresh.
        cachedInfiniteSections = newFavorite
        // Keeps the revealed count within the new list: 0 for an empty list, a first page when
        // nothing was visible, and otherwise the current count capped at the size.
        visibleSectionCount =
            when {
                newFavorite.isEmpty() -> 0
                visibleSectionCount <= 0 -> minOf(SECTION_PAGE_SIZE, newFavorite.size)
                else -> minOf(visibleSectionCount, newFavorite.size)
            }
        visibleInfiniteSections = newFavorite.take(visibleSectionCount)

        // When no cache exists, one is created from the base info.
        cachedSearchTopInfo =
            cachedSearchTopInfo?.copy(
                infiniteSections = newFavorite,
            ) ?: baseInfo.copy(infiniteSections = newFavorite)

        // buildStableState is given the current snapshot, so text and suggestions are kept.
        return override { buildStableState(snapshot) }
    }

    /**
     * Applies a favorite change locally, with no network call.
     */
    fun State<SearchKeywordState.Stable>.applyFavoriteFromSheet(
        productId: String,
        isProductFavorite: Boolean,
    ): ChangedState<SearchKeywordState> {
        // A blank product id changes nothing.
        if (productId.isBlank()) return noChange()

        // Every chunk is scanned, so a product that appears in several chunks is updated in all of
        // them.
        val updatedInfiniteSections =
            cachedInfiniteSections.map { section ->
                section.copy(
                    products =
                        section.products.map { product: GvProduct ->
                            if (product.productId == productId) product.copy(isFavorite = isProductFavorite) else product
                        },
                )
            }
        // The revealed count is unchanged, so the visible list keeps the same length.
        cachedInfiniteSections = updatedInfiniteSections
        visibleInfiniteSections = updatedInfiniteSections.take(visibleSectionCount)

        cachedSearchTopInfo =
            cachedSearchTopInfo?.copy(
                infiniteSections = updatedInfiniteSections,
            )

        return override { buildStableState(snapshot) }
    }

    /**
     * Returns the info with refreshed sections, or the failure from the favorite refresh.
     */
    private suspend fun refreshSearchTopInfoFavorites(
        searchTopInfo: GvSearchTop,
    ): Result<GvSearchTop> =
        refreshInfiniteSectionFavorites(searchTopInfo.infiniteSections).map { refreshed ->
            searchTopInfo.copy(infiniteSections = refreshed)
        }

    // 전체 상품의 즐겨찾기 여부를 한 번에 갱신한 뒤 섹션별 상품 개수대로 다시 나눈다.
    private suspend fun refreshInfiniteSectionFavorites(
        sections: List<GvSearchTop.InfiniteSection>,
    ): Result<List<GvSearchTop.InfiniteSection>> {
        // Empty input succeeds without calling the use case.
        if (sections.isEmpty()) return Result.success(sections)

        // Flattened so that every product is refreshed in one call.
        val allProducts = sections.flatMap { it.products }
        return refreshProductFavoritesUseCase(
            GvRefreshProductFavoriteParams(products = allProducts),
        ).map { favoriteProducts ->
            var offset = 0
            // Splits the result back by the original section sizes. Example: sizes 6 and 4 take
            // subList(0, 6) and subList(6, 10). This assumes the returned list keeps the order and
            // count of allProducts.
            sections.mapIndexed { index, section ->
                section
                    .copy(
                        products = favoriteProducts.subList(offset, offset + sections[index].products.size),
                    ).also { offset += sections[index].products.size }
            }
        }
    }

    /**
     * Logs a tap on a recommended product. The state never changes.
     */
    suspend fun State<SearchKeywordState.Stable>.trackInfiniteRecommendationTap(
        productId: String,
    ): ChangedState<SearchKeywordState> {
        // Searches only the sections visible in the snapshot.
        val infiniteSections = snapshot.searchTopInfo?.infiniteSections ?: emptyList()
        val sectionIndex =
            infiniteSections.indexOfFirst { section ->
                section.products.any { it.productId == productId }
            }
        // A product not found in any visible section is not logged.
        if (sectionIndex == -1) return noChange()

        // Log order is 1-based and taken from the first chunk containing the product.
        val sectionOrder = sectionIndex + 1
        val section = infiniteSections[sectionIndex]
        // A failed log is swallowed.
        runCatching {
            zalvinixSendClickButtonUseCase(
                ZalvinixSendClickButtonParam.infiniteRecommendTap(
                    order = sectionOrder,
                    title = section.title,
                    productId = productId,
                ),
            )
        }
        return noChange()
    }

    /**
     * Logs a suggestion tap unless the suggestion is blank. The state never changes.
     */
    suspend fun State<SearchKeywordState.Stable>.trackSuggestionTap(
        query: String,
        suggestion: String,
    ): ChangedState<SearchKeywordState> {
        if (suggestion.isBlank()) return noChange()

        runCatching {
            zalvinixSendClickButtonUseCase(
                ZalvinixSendClickButtonParam.suggestionTap(
                    suggestedText = suggestion,
                    query = query,
                ),
            )
        }
        return noChange()
    }

    /**
     * Shows a first page of at most SECTION_PAGE_SIZE chunks.
     */
    private fun resetPagination() {
        visibleSectionCount = minOf(SECTION_PAGE_SIZE, cachedInfiniteSections.size)
        visibleInfiniteSections = cachedInfiniteSections.take(visibleSectionCount)
    }

    /**
     * Example: one section with 13 products becomes chunks of 6, 6 and 1, each keeping the
     * section's other fields through copy.
     */
    private fun buildChunkedSections(sections: List<GvSearchTop.InfiniteSection>): List<GvSearchTop.InfiniteSection> {
        // A section with no products yields no chunk, since chunking an empty list gives nothing.
        if (sections.isEmpty()) return emptyList()
        return sections.flatMap { section ->
            section.products.chunked(ITEMS_PER_SECTION).map { chunk ->
                section.copy(products = chunk)
            }
        }
    }

    /**
     * Saves a keyword but leaves the shown history as it is. RefreshSearchHistory has to run for
     * the keyword to appear.
     */
    suspend fun State<SearchKeywordState.Stable>.cacheSearchHistory(
        keyword: String,
    ): ChangedState<SearchKeywordState> {
        cacheSearchHistoryUseCase(MsCacheSearchHistoryParams(keyword = keyword))
        return noChange()
    }

    /**
     * On success the cached history is emptied and the state rebuilt. On failure nothing changes.
     */
    suspend fun State<SearchKeywordState.Stable>.clearSearchHistory(): ChangedState<SearchKeywordState> =
        clearSearchHistoryUseCase().fold(
            onSuccess = {
                cachedSearchTopInfo = cachedSearchTopInfo?.copy(searchHistory = emptyList())
                override { buildStableState(snapshot) }
            },
            onFailure = { noChange() },
        )

    /**
     * Reloads the history into the cache. A failure keeps the current state.
     */
    suspend fun State<SearchKeywordState.Stable>.refreshSearchHistory(): ChangedState<SearchKeywordState> {
        val result =
            getSearchHistoryUseCase.invoke().getOrNull()
                ?: return noChange()

        // If no info is cached, the fetched history is not stored.
        cachedSearchTopInfo = cachedSearchTopInfo?.copy(searchHistory = result)
        return override { buildStableState(snapshot) }
    }

    suspend fun State<SearchKeywordState.Stable>.deleteSearchHistory(
        keyword: String,
    ): ChangedState<SearchKeywordState> =
        deleteSearchHistoryUseCase.invoke(MsDeleteSearchHistoryParams(keyword)).fold(
            onSuccess = {
                cachedSearchTopInfo =
                    cachedSearchTopInfo?.run {
                        // Removes every entry equal to the keyword, including duplicates.
                        copy(searchHistory = searchHistory.filter { it != keyword })
                    }
                override { buildStableState(snapshot) }
            },
            onFailure = { noChange() },
        )

    /**
     * Sends one request log per visible position that has not been logged yet.
     */
    suspend fun logInfiniteSectionRequestIfNeeded(
        sections: List<GvSearchTop.InfiniteSection>,
        limited: Int,
        latencyMs: Int? = null,
    ) {
        // Example: when visible chunks grow from 3 to 6, positions 1 to 3 are skipped and 4 to 6
        // are logged.
        sections.forEachIndexed { index, section ->
            val sectionOrder = index + 1
            // add returns false for a position already in the set, which skips it.
            if (!loggedInfiniteSectionOrders.add(sectionOrder)) return@forEachIndexed

            // Blank product ids are left out of the log.
            val productIds =
                section.products
                    .mapNotNull { product -> product.productId.takeIf { it.isNotBlank() } }
            // Logging failures are swallowed and do not stop the remaining positions.
            runCatching {
                zalvinixSendRequestApiUseCase(
                    ZalvinixSendRequestApiParam.searchTopInfiniteRecommendRequest(
                        order = sectionOrder,
                        title = section.title,
                        productIds = productIds,
                        limited = limited,
                        latencyMs = latencyMs,
                    ),
                )
            }
        }
    }

    /**
     * Sends the suggestion request log with the given latency, which may be null.
     */
    suspend fun sendZalvinixSuggestionRequestLog(
        query: String,
        suggestions: List<String>,
        latencyMs: Int?,
    ) {
        // Nothing is sent for a blank query or an empty suggestion list.
        if (query.isBlank() || suggestions.isEmpty()) return

        runCatching {
            zalvinixSendRequestApiUseCase(
                ZalvinixSendRequestApiParam.searchTopSuggestionRequest(
                    query = query,
                    suggestions = suggestions,
                    latencyMs = latencyMs,
                ),
            )
        }
    }

    /**
     * 장바구니 개수 실시간 구독
     * @see ObserveCartItemCountUseCase
     */
    private fun InStateBuilderBlock<SearchKeywordState, SearchKeywordState, SearchKeywordAction>.subscribeCartItemCount() {
        // Failed results are ignored. A received count is stored so that states built later by
        // stableState carry it.
        collectWhileInState(observeCartItemCountUseCase(Unit)) { result, current ->
            result.getOrNull()?.let { count ->
                // 가장 최신꺼 하나만 수신해서 넣어주도록
                latestCartBadgeCount = count
                // Loading and Error get the count copied in. Idle is left unchanged, but the
                // stored count still reaches the next Stable state.
                when (val state = current.snapshot) {
                    is SearchKeywordState.Stable -> current.override { state.copy(cartBadgeCount = count) }
                    is SearchKeywordState.Loading -> current.override { state.copy(cartBadgeCount = count) }
                    is SearchKeywordState.Error -> current.override { state.copy(cartBadgeCount = count) }
                    is SearchKeywordState.Idle -> current.noChange()
                }
            } ?: current.noChange()
        }
    }

    /**
     * 읽지 않은 알림 개수 실시간 구독
     * 읽지 않은 알림 개수 변화를 감지해서 뱃지 반영
     * @see ObserveUnviewedNotificationCountUseCase
     */
    private fun InStateBuilderBlock<SearchKeywordState, SearchKeywordState, SearchKeywordAction>.subscribeNotificationBadgeCount() {
        // Same pattern as the cart count: failures are ignored, and the latest count is stored and
        // copied into the current state.
        collectWhileInState(observeUnviewedNotificationCountUseCase()) { result, current ->
            result.getOrNull()?.let { count ->
                latestNotificationBadgeCount = count
                // Idle is left unchanged, but the stored count is used by the next Stable state.
                when (val state = current.snapshot) {
                    is SearchKeywordState.Stable ->
                        current.override {
                            state.copy(notificationBadgeCount = count)
                        }
                    is SearchKeywordState.Loading ->
                        current.override {
                            state.copy(notificationBadgeCount = count)
                        }
                    is SearchKeywordState.Error ->
                        current.override {
                            state.copy(notificationBadgeCount = count)
                        }
                    is SearchKeywordState.Idle -> current.noChange()
                }
            } ?: current.noChange()
        }
    }

    /**
     * 실시간 푸시 알림 수신 구독
     * 알림이 실제로 들어올 때만 읽지 않음 뱃지를 재조회
     */
    private fun InStateBuilderBlock<SearchKeywordState, SearchKeywordState, SearchKeywordAction>.subscribePushNotificationBadge() {
        // An effect, so the state is not changed here.
        collectWhileInStateEffect(observePushNotificationUseCase()) { result, _ ->
            if (result.isSuccess) {
                // Only successful push results trigger the update use case. The update is never
                // called for failures.
                refreshNotificationBadge()
            }
        }
    }

    /**
     * The result of the use case is discarded, so this method produces no state change of its own.
     */
    suspend fun refreshCartInfo() {
        getCartInfoUseCase()
    }

    /**
     * The result is discarded, so this method produces no state change of its own.
     */
    suspend fun refreshNotificationBadge() {
        updateUnviewedNotificationCountUseCase()
    }

    /**
     * Paging constants: a network page is requested with a limit of 6, ranks start at 1, chunks
     * hold 6 products, and each reveal adds 3 chunks.
     */
    companion object {
        /**
         * Also passed as the limited value in every section request log.
         */
        private const val INFINITE_RECOMMEND_REQUEST_LIMIT = 6
        private const val INITIAL_INFINITE_RECOMMEND_REQUEST_RANK = 1
        /**
         * The size used by buildChunkedSections.
         */
        private const val ITEMS_PER_SECTION = 6
        /**
         * Both the initial reveal and each later reveal use this count.
         */
        private const val SECTION_PAGE_SIZE = 3
    }
}
