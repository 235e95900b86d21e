/*
 * Runs a shop search result screen as a FlowRedux state machine. It starts in Idle, moves to
 * Loading with a search form built from the constructor arguments, fetches shops, and ends in
 * Stable with the list or in Error, from which a Retry action loads again. Every state also tracks
 * notification and cart badge counts, refreshed on entry and then kept current by two collected
 * flows. In Stable, Show and ToggleFavoriteState actions each start a child state machine for one
 * shop and write its state back into that shop, while failures reach the UI as one-off Error
 * events rather than state.
 */
package com.melravel.app.stateMachine.feature.search.searchShopsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.melravel.shop.parameter.MsGetShopsParams
import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm
import com.melravel.app.modules.melravel.shop.useCase.MsGetShopsUseCase
import com.melravel.app.stateMachine.subStateMachine.coupon.visible.CouponVisibleStateMachine
import com.melravel.app.stateMachine.subStateMachine.shop.ShopFavoriteStateMachine
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.extensions.kotlin.ListExtensions.updateWhere
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.core.uiObject.TcVisibleState
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The constructor arguments are read only when Idle is entered, where they become the search
 * condition; Retry reuses the condition stored in Error instead of reading them again.
 */
class SearchShopsResultStateMachine(
    scope: CoroutineScope,
    name: String?,
    brandCodes: List<String>,
    prefectureCodes: List<String>,
    categoryCodes: List<String>,
) : TcStateMachine<SearchShopsResultState, SearchShopsResultAction, SearchShopsResultEvent>(
    initialState = SearchShopsResultState.Idle(),
    scope = scope,
), KoinComponent {
    // The page view is sent only on the first entry into Stable.
    private var hasLoggedPageView = false

    /**
     * Use cases are resolved lazily through Koin, so they must be registered in the Koin graph
     * before the first state that calls them is entered.
     */
    private val msGetShopsUseCase: MsGetShopsUseCase by inject()

    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()

    private val getCartInfoUseCase: GetCartInfoUseCase by inject()

    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()
    private val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()

    init {
        setup {
            // All concrete states are subtypes of this base type, so the badge refresh and both
            // badge subscriptions apply whether or not loading succeeded.
            inState<SearchShopsResultState> {
                onEnterEffect {
                    refreshNotificationBadgeCount()
                    refreshCartBadgeCount()
                }
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }
            inState<SearchShopsResultState.Idle> {
                // Idle never waits for input: on entry it is replaced straight away by Loading,
                // copying the badge counts so values already collected are not reset.
                onEnter { state ->
                    state.override { val idle = this
                        SearchShopsResultState.Loading(
                            condition =
                                MsSearchShopForm.Search(
                                    name = name,
                                    brandCodes = brandCodes,
                                    prefectureCodes = prefectureCodes,
                                    categoryCodes = categoryCodes
                                ),
                            notificationBadgeCount = idle.notificationBadgeCount,
                            cartBadgeCount = idle.cartBadgeCount
                        )
                    }
                }
            }
            // Loading runs the fetch as soon as it is entered, and the returned ChangedState
            // decides whether the machine settles in Stable or Error.
            inState<SearchShopsResultState.Loading> {
                onEnter { state ->
                    initialize(state)
                }
            }
            inState<SearchShopsResultState.Error> {
                // With CANCEL_PREVIOUS, a second Retry cancels a still-running handler for the
                // previous one; the stored condition and badge counts move into the new Loading
                // state.
                on<SearchShopsResultAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { val error = this
                        SearchShopsResultState.Loading(
                            condition = error.condition,
                            notificationBadgeCount = error.notificationBadgeCount,
                            cartBadgeCount = error.cartBadgeCount
                        )
                    }
                }
            }
            inState<SearchShopsResultState.Stable> {
                onEnterEffect {
                    if (!hasLoggedPageView) {
                        hasLoggedPageView = true
                        zalvinixSendPageViewUseCase
                            .sendNativePageView("\u5e97\u8217\u691c\u7d22\u7d50\u679c\u753b\u9762")
                    }
                }
                // Both child machines are wired only here, so Show and ToggleFavoriteState have no
                // handler in this machine while it is in Idle, Loading or Error.
                onShow()
                onToggleFavoriteState()
            }
        }
    }

    /**
     * Its return value is discarded, so notificationBadgeCount changes only through the flow
     * collected in subscribeNotificationBadgeCount.
     */
    private suspend fun refreshNotificationBadgeCount() {
        updateUnviewedNotificationCountUseCase()
    }

    /**
     * The fetched cart info is likewise discarded; cartBadgeCount is written only by
     * subscribeCartBadgeCount.
     */
    private suspend fun refreshCartBadgeCount() {
        getCartInfoUseCase()
    }

    /**
     * Runs the shop query for the Loading snapshot's condition and turns the Result into the next
     * state: any list, even an empty one, gives Stable, while a failure gives Error plus an Error
     * event.
     */
    private suspend fun initialize(state: State<SearchShopsResultState.Loading>): ChangedState<SearchShopsResultState> {
        val search = state.snapshot.condition
        val params =
            MsGetShopsParams(
                condition = search
            )
        val result = msGetShopsUseCase(params)
        val e = result.exceptionOrNull()
        return if (e == null) {
            val shops = result.getOrThrow()
            // An empty list is reported to the UI as an Error event with the BACK action type and
            // the literal title and message, yet the state below still becomes Stable holding the
            // empty list.
            if (shops.isEmpty()) {
                val error =
                    AppException(
                        title = "\u691c\u7d22\u7d50\u679c\u304c\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f",
                        type = TcErrorActionType.BACK,
                        message = "\u6761\u4ef6\u3092\u78ba\u8a8d\u306e\u4e0a\u3001\u518d\u5ea6\u304a\u8a66\u3057\u304f\u3060\u3055\u3044"
                    )
                emit(SearchShopsResultEvent.Error(error))
            }
            // Badge counts are read from the current state inside override, so counts collected
            // while the query ran are kept.
            state.override {
                SearchShopsResultState.Stable(
                    shops = shops,
                    notificationBadgeCount = this.notificationBadgeCount,
                    cartBadgeCount = this.cartBadgeCount
                )
            }
        } else {
            // The cause is passed to AppException.create and sent as an Error event before the
            // switch to Error, which keeps the condition for a later Retry.
            val error =
                AppException.create(e)
            emit(SearchShopsResultEvent.Error(error))
            // The cast depends on this function only being called from Loading's onEnter; copying
            // the condition lets Retry search again with the same form.
            state.override {
                SearchShopsResultState.Error(
                    condition = (state.snapshot as SearchShopsResultState.Loading).condition,
                    notificationBadgeCount = this.notificationBadgeCount,
                    cartBadgeCount = this.cartBadgeCount
                )
            }
        }
    }

    /**
     * For a Show action, the child machine starts from the matching shop's visibleState, or from
     * null when no shop has that code. Because actionMapper returns null, no later actions are
     * forwarded to the child, and each child state is written back through stateMapper to the shop
     * whose code equals subState.code.
     */
    private fun InStateBuilderBlock<SearchShopsResultState.Stable, SearchShopsResultState, SearchShopsResultAction>.onShow() {
        onActionStartStateMachine(
            stateMachineFactory = { action: SearchShopsResultAction.Show, state ->
                val visibleState: TcVisibleState<String>? =
                    state.shops
                        .firstOrNull {
                            it.code == action.code
                        }?.visibleState
                CouponVisibleStateMachine(
                    initialVisibleState = visibleState
                )
            },
            actionMapper = {
                null
            },
            stateMapper = { state, subState ->
                state.mutate {
                    // Only the shops list changes here; copy keeps the other Stable fields as they
                    // are.
                    this.copy(
                        shops =
                            this.shops.updateWhere(
                                predicate = { shop ->
                                    shop.code == subState.code
                                },
                                transform = { shop ->
                                    shop.copy(
                                        visibleState = subState
                                    )
                                }
                            )
                    )
                }
            }
        )
    }

    /**
     * Favorites use the same wiring: the child starts from a TcFavoriteState built from the
     * matching shop's code and isFavorite, or from null when the code is not in the list.
     */
    private fun InStateBuilderBlock<SearchShopsResultState.Stable, SearchShopsResultState, SearchShopsResultAction>.onToggleFavoriteState() {
        onActionStartStateMachine(
            stateMachineFactory = { action: SearchShopsResultAction.ToggleFavoriteState, state ->
                val favoriteState =
                    state.shops.firstOrNull {
                        it.code == action.code
                    }?.let { shop ->
                        TcFavoriteState.create(
                            code = shop.code,
                            value = shop.isFavorite
                        )
                    }
                ShopFavoriteStateMachine(
                    initialFavoriteState = favoriteState
                )
            },
            actionMapper = {
                null
            },
            stateMapper = { state, subState ->
                if (subState is TcFavoriteState.Error) {
                    // An Error child state is still folded into the list below after the event is
                    // emitted, so isFavorite takes whatever value that Error state carries.
                    emit(SearchShopsResultEvent.Error(subState.exception))
                }
                state.mutate {
                    this.copy(
                        shops =
                            this.shops.updateWhere(
                                predicate = { shop ->
                                    shop.code == subState.code
                                },
                                transform = { shop ->
                                    shop.copy(
                                        isFavorite = subState.value
                                    )
                                }
                            )
                    )
                }
            }
        )
    }

    /**
     * Keeps notificationBadgeCount in step with the observed flow in any state;
     * collectWhileInState stops collecting once the machine leaves the matched state.
     */
    private fun InStateBuilderBlock<SearchShopsResultState, SearchShopsResultState, SearchShopsResultAction>.subscribeNotificationBadgeCount() {
        collectWhileInState(observeUnviewedNotificationCountUseCase(Unit)) { result, state ->
            if (result.exceptionOrNull() == null) {
                val count = result.getOrThrow()
                state.mutate {
                    this.copyWith(
                        notificationBadgeCount = count
                    )
                }
            } else {
                // A failed emission keeps the last known count instead of clearing the badge.
                state.noChange()
            }
        }
    }

    /**
     * Mirrors subscribeNotificationBadgeCount for cartBadgeCount, and a failed emission likewise
     * leaves the previous count in place.
     */
    private fun InStateBuilderBlock<SearchShopsResultState, SearchShopsResultState, SearchShopsResultAction>.subscribeCartBadgeCount() {
        collectWhileInState(observeCartItemCountUseCase(Unit)) { result, state ->
            if (result.exceptionOrNull() == null) {
                val count = result.getOrThrow()
                state.mutate {
                    this.copyWith(
                        cartBadgeCount = count
                    )
                }
            } else {
                state.noChange()
            }
        }
    }
}
