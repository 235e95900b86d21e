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

/**
 * Search-results state machine that starts in Idle and begins from the given condition, history
 * and refine filters. A null condition is accepted here.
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

    // The constructor `scope` is not a property, so a copy is kept for launching work after
    // construction. The same scope is also handed to the base class.
    private val stateMachineScope: CoroutineScope = scope

    // ── UseCases (Koin 주입) ──────────────────────────────────────────

    private val getProductsUseCase: GetGvProductsUseCase by inject()
    // Each `by inject()` resolves through Koin on first access, not at construction. A definition
    // that is not registered fails only when the property is first read.
    private val resolveFilterDisplayNamesUseCase: ResolveSearchProductsResultFilterDisplayNamesUseCase by inject()
    private val getAiTextSearchChunkUseCase: GetGvAiTextSearchChunkUseCase by inject()
    private val getUserToItemChunkUseCase: GetGvUserToItemRecommendChunkUseCase by inject()
    private val getSearchSuggestionsUseCase: GetSearchSuggestionsUseCase by inject()
    private val getSearchHistoryUseCase: MsGetSearchHistoryUseCase by inject()
    private val cacheSearchHistoryUseCase: MsCacheSearchHistoryUseCase by inject()
    private val clearSearchHistoryUseCase: MsClearSearchHistoryUseCase by inject()
    private val deleteSearchHistoryUseCase: MsDeleteSearchHistoryUseCase by inject()
    private val refreshProductFavoritesUseCase: RefreshProductFavoritesUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val getCartInfoUseCase: GetCartInfoUseCase by inject()

    // Notification UseCases
    private val observePushNotificationUseCase: ObservePushNotificationUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()

    // 트래픽 분석 UseCase
    private val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()
    private val zalvinixSendSearchUseCase: ZalvinixSendSearchUseCase by inject()
    private val zalvinixSendRequestApiUseCase: ZalvinixSendRequestApiUseCase by inject()
    private val zalvinixSendClickButtonUseCase: ZalvinixSendClickButtonUseCase by inject()
    private val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()

    // ── 내부 상태 ────────────────────────────────────────────────────

    /** 현재 검색 조건에서 실제 사용한 페이지네이션 전략 */
    private var currentPagingStrategy: GvProductPagingStrategy = GvProductPagingStrategy.NONE

    /** AI 검색 결과 메모리 캐시 */
    private val aiSearchCache: GvAiSearchProductCache = GvAiSearchProductCache()

    /** W2 상품 결과 메모리 캐시 */
    private val w2ProductCache: GvW2ProductCache = GvW2ProductCache()

    private var hasLoggedPageView: Boolean = false

    /** 현재 결과를 유발한 condition 의 modelType */
    internal var currentResolvedModelType: GvSearchModelType? = null

    /** 현재 검색 condition */
    internal var currentSearchCondition: ProductSearchCondition.Filter? = null

    /** 현재 검색 condition 의 supportsPaging */
    private var currentSearchSupportsPaging: Boolean = false

    /** 현재 페이지네이션에 사용된 condition */
    private var currentPagingCondition: ProductSearchCondition? = null

    private var latestNotificationBadgeCount: Int = 0

    /** 진행 중인 비동기 검색 Job */
    internal var pendingAsyncSearchJob: Job? = null
    private var latestAsyncSearchRequestId: Long = 0L
    private var latestSuggestionRequestId: Int = 0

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
        setup {
            inState<SearchProductsResultState.Idle>(::onIdleState)
            // Loading, Paging and Stable handlers are passed this machine explicitly, so they can
            // reach its internal members. Idle, Refreshing and Displaying are bound by function
            // reference.
            inState<SearchProductsResultState.Loading> {
                onLoadingState(this@SearchProductsResultStateMachine)
            }
            inState<SearchProductsResultState.Stable.Refreshing>(::onRefreshingState)
            inState<SearchProductsResultState.Stable.Paging> {
                onPagingState(this@SearchProductsResultStateMachine)
            }
            // Handlers are registered for Stable itself as well as for its Refreshing, Paging and
            // Displaying subtypes. The base class decides which registration applies to a given
            // subtype.
            inState<SearchProductsResultState.Stable> {
                onStableState(this@SearchProductsResultStateMachine)
            }
            inState<SearchProductsResultState.Stable.Displaying>(::onDisplayingState)
        }

    }

}
