/*
 * Drives the stamp top screen by turning actions into StampTopState changes, starting in Loading
 * and moving to Stable once a load succeeds or fails. Loads call the summaries use case with
 * requested or current filters. Favorite toggles change the list first, then call the server and
 * roll back through an action on failure. Badge coroutines launched in the given scope only send
 * actions, so every state change runs through the handlers set up in init.
 */
package com.melravel.app.stateMachine.feature.stamp.top

import com.melravel.app.modules.melravel.stamp.sheet.parameter.MsGetStampSheetSummariesParams
import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.melravel.stamp.parameter.MsUpdateFavoriteStampParams
import com.melravel.app.modules.melravel.stamp.sheet.useCase.MsGetStampTopSheetSummariesUseCase
import com.melravel.app.modules.melravel.stamp.useCase.MsUpdateFavoriteStampUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Null brand codes are dropped and duplicates merge, and a null shopCode gives an empty shop set;
 * for example brand codes A, null, A with no shop give brandCodes {A} and shopCodes {}.
 */
private fun StampTopFilters.toParams(): MsGetStampSheetSummariesParams =
    MsGetStampSheetSummariesParams(
        brandCodes = brandCodes.filterNotNull().toSet(),
        shopCodes = setOfNotNull(shopCode)
    )

/**
 * Flips isFavorite on each item with a matching code and keeps list order. Applying it twice
 * restores the list, which rollbackFavorite relies on. Loading has no list and is returned as is.
 */
private fun StampTopState.toggleFavoriteKeepingOrder(code: String): StampTopState =
    when (this) {
        is StampTopState.Stable -> copy(
            items = items.map {
                if (it.code == code) it.copy(isFavorite = !it.isFavorite) else it
            }
        )
        is StampTopState.Loading -> this
    }

class StampTopStateMachine(
    scope: CoroutineScope
) : TcStateMachine<StampTopState, StampTopAction, StampTopEvent>(
    StampTopState.Loading(),
    scope
), KoinComponent {
    private val getStampTopSheetSummariesUseCase: MsGetStampTopSheetSummariesUseCase by inject()

    private val updateFavoriteStampUseCase: MsUpdateFavoriteStampUseCase by inject()

    // 배지 집계 관련 UseCase
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val getCartInfoUseCase: GetCartInfoUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()

    // 즐겨찾기 갱신 요청이 진행 중인 코드
    private val updatingFavoriteCodes = mutableSetOf<String>()

    private val machineScope = scope

    init {
        setup {
            // StampTopState matches both variants, so every action below is handled in Loading and
            // Stable alike.
            inState<StampTopState> {
                // 스탬프 목록 조회
                on<StampTopAction.Load> { _, state ->
                    state.loadStampSheets(isRefresh = false)
                }

                // 새로고침
                on<StampTopAction.Refresh> { _, state ->
                    state.loadStampSheets(isRefresh = true)
                }

                // 즐겨찾기 토글
                on<StampTopAction.ToggleFavorite> { action, state ->
                    state.toggleFavorite(code = action.code)
                }

                // 즐겨찾기 롤백
                on<StampTopAction.RollbackFavorite> { action, state ->
                    state.rollbackFavorite(code = action.code)
                }

                // 상세 필터 적용
                on<StampTopAction.ApplyFilter> { action, state ->
                    state.loadStampSheets(
                        isRefresh = true,
                        requestedFilters = action.filters,
                        candidateShopNames = action.candidateShopNames,
                        isFilterSearch = true
                    )
                }

                // 알림 배지 갱신
                on<StampTopAction.UpdateNotificationBadge> { action, state ->
                    state.mutate {
                        // copyWith keeps the variant, so a badge update in Stable leaves items and
                        // filters intact.
                        copyWith(notificationBadgeCount = action.count)
                    }
                }

                // 장바구니 배지 갱신
                on<StampTopAction.UpdateCartBadge> { action, state ->
                    state.mutate {
                        copyWith(cartBadgeCount = action.count)
                    }
                }
            }
        }

        observeBadges()
        send(StampTopAction.Load)
    }

    /**
     * 상단 알림/장바구니 배지를 관찰합니다.
     *
     * - 알림: 미조회 개수
     * - 장바구니: 1회 조회 + 장바구니 변경 흐름 반영
     */
    private fun observeBadges() {
        // 알림 미조회 개수 갱신 후 장바구니 초기 조회
        machineScope.launch {
            // Notifications are updated before the cart is read once. A failed cart read sends
            // nothing and the badge keeps its value.
            updateUnviewedNotificationCountUseCase()

            getCartInfoUseCase()
                .onSuccess { count ->
                    send(StampTopAction.UpdateCartBadge(count))
                }
        }

        // 알림 미조회 개수 관찰
        machineScope.launch {
            // Failed results are skipped, and collection continues with the next count.
            observeUnviewedNotificationCountUseCase(Unit).collect { result ->
                result.onSuccess { count ->
                    send(StampTopAction.UpdateNotificationBadge(count))
                }
            }
        }

        // 장바구니 건수 관찰
        machineScope.launch {
            observeCartItemCountUseCase(Unit).collect { result ->
                result.onSuccess { count ->
                    send(StampTopAction.UpdateCartBadge(count))
                }
            }
        }
    }

    /**
     * Load, Refresh and ApplyFilter differ only in the flags and overrides they pass here.
     */
    private suspend fun State<StampTopState>.loadStampSheets(
        isRefresh: Boolean,
        requestedFilters: StampTopFilters? = null,
        candidateShopNames: Set<String>? = null,
        isFilterSearch: Boolean = false
    ): ChangedState<StampTopState> {
        val current = snapshot
        val stable = current as? StampTopState.Stable
        // 지정되지 않은 조건은 현재 상태의 값을 이어서 사용
        val filters = requestedFilters ?: stable?.filters ?: StampTopFilters()
        val shopNames = candidateShopNames ?: stable?.candidateShopNames ?: emptySet()
        val loadingState = if (isRefresh) {
            current.copyWith(isRefreshing = true)
        }else{current}
        val params = filters.toParams()

        return getStampTopSheetSummariesUseCase(params).fold(
            onSuccess = { summaries ->
                if (summaries.isEmpty()) {
                    // An empty result still becomes an empty Stable below. The event picks the
                    // message: NoTargetShops for a filter search, NoStampCampaign otherwise.
                    emit(if (isFilterSearch) StampTopEvent.NoTargetShops else StampTopEvent.NoStampCampaign)
                }

                override {
                    // 배지 개수는 최신 상태 값을 사용
                    val latest = stateFlow.value
                    // The code reads stateFlow.value, not snapshot, because badge actions may have
                    // changed the counts while the request was suspended.
                    StampTopState.Stable(
                        items = summaries,
                        filters = filters,
                        candidateShopNames = shopNames,
                        notificationBadgeCount = latest.notificationBadgeCount,
                        cartBadgeCount = latest.cartBadgeCount,
                        isRefreshing = false
                    )
                }
            }, onFailure = {
                override {
                    val latest = stateFlow.value
                    // A previous Stable keeps its items and filters, so failed requested filters
                    // are not applied. From Loading, an empty Stable with default filters ends the
                    // loading view.
                    when (loadingState) {
                        is StampTopState.Stable -> loadingState.copy(
                            notificationBadgeCount = latest.notificationBadgeCount,
                            cartBadgeCount = latest.cartBadgeCount,
                            isRefreshing = false
                        )
                        is StampTopState.Loading -> StampTopState.Stable(
                            items = emptyList(),
                            notificationBadgeCount = latest.notificationBadgeCount,
                            cartBadgeCount = latest.cartBadgeCount,
                            isRefreshing = false
                        )
                    }
                }
            })
    }

    /**
     * The list flips at once and the server call runs in its own coroutine, so the handler does
     * not wait for it.
     */
    private suspend fun State<StampTopState>.toggleFavorite(
        code: String
    ): ChangedState<StampTopState> {
        // add returns false while a request for this code is running, so repeated taps are ignored
        // until it ends.
        if (!updatingFavoriteCodes.add(code)) {
            return noChange()
        }

        machineScope.launch {
            val params = MsUpdateFavoriteStampParams(stampCode = code)

            val result = try {
                updateFavoriteStampUseCase(params)
            } finally {
                // finally frees the code even if the use case throws; otherwise later toggles for
                // that code would always be ignored.
                updatingFavoriteCodes.remove(code)
            }
            // 실패 시 화면의 즐겨찾기 상태를 되돌림
            result.onFailure {
                // Sending an action applies the rollback to the latest state rather than to this
                // coroutine's view.
                send(StampTopAction.RollbackFavorite(code))
            }
        }

        return override {
            snapshot.toggleFavoriteKeepingOrder(code)
        }
    }

    /**
     * The same flip as the toggle undoes it. updatingFavoriteCodes is left untouched here.
     */
    private fun State<StampTopState>.rollbackFavorite(
        code: String
    ): ChangedState<StampTopState> {
        return override {
            snapshot.toggleFavoriteKeepingOrder(code)
        }
    }
}
