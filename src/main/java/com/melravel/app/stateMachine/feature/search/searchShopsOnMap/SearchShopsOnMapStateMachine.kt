/*
 * Drives a map screen that finds shops around the user. It starts in Idle and asks for the current
 * location, then moves to Loading to run the first shop search. It ends in Stable with the
 * results, or in Error if the search fails. In every state it keeps the notification and cart
 * badge counts current by collecting count flows and triggering refreshes on entry, and each new
 * state object carries both counts forward. In Stable, SearchNear searches around a tapped
 * position, and ToggleFavoriteState starts a child favorite machine whose updates are written back
 * into the shop list.
 */
package com.melravel.app.stateMachine.feature.search.searchShopsOnMap

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.app.common.useCase.RequestCurrentLocationUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.stateMachine.subStateMachine.shop.ShopFavoriteAction
import com.melravel.app.stateMachine.subStateMachine.shop.ShopFavoriteStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.extensions.kotlin.ListExtensions.updateWhere
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.shop.parameter.TcSearchShopParams
import com.melravel.libs.shop.useCase.GetShopsByLocationUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

/**
 * Starts in Idle, so the location request is the first thing that happens once the machine runs in
 * the given scope.
 */
class SearchShopsOnMapStateMachine(scope: CoroutineScope) :
    TcStateMachine<SearchShopsOnMapState, SearchShopsOnMapAction, SearchShopsOnMapEvent>(
        SearchShopsOnMapState.Idle(),
        scope
    ) {

    /**
     * Set on the first entry into Stable and never reset, so the page-view and attribution logging
     * below run at most once per machine instance.
     */
    private var hasLoggedShopView = false

    private val requestLocationPermissionUseCase: RequestCurrentLocationUseCase by inject()

    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()

    private val getCartInfoUseCase: GetCartInfoUseCase by inject()

    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()

    private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()

    private val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()

    private val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()

    private val getShopsByLocationUseCase: GetShopsByLocationUseCase by inject()

    init {
        setup {

            // Every state is a SearchShopsOnMapState, so the refreshes and badge collectors in
            // this block apply to Idle, Loading, Error and Stable alike.
            inState<SearchShopsOnMapState> {

                // The refresh calls' results are discarded here; the badge values in state change
                // only through the two collectors attached below.
                onEnterEffect {
                    refreshNotificationBadgeCount()
                    refreshCartBadgeCount()
                }

                // Receives this all-states builder, so the collector lives in the generic block
                // rather than in any single subtype.
                subscribeNotificationBadgeCount(this)

                subscribeCartBadgeCount(this)
            }

            inState<SearchShopsOnMapState.Idle> {

                // On success the machine overrides Idle with Loading holding the obtained
                // location. On failure it emits an Error event and stays in Idle with the state
                // unchanged.
                onEnter {
                    requestLocationPermissionUseCase().fold(
                        onSuccess = { location ->
                            it.override {
                                SearchShopsOnMapState.Loading(
                                    currentLocation = location,
                                    // pass the notification and cart count to the Loading state
                                    notificationBadgeCount = notificationBadgeCount,
                                    cartBadgeCount = cartBadgeCount
                                )
                            }
                        },
                        onFailure = { e ->
                            emit(SearchShopsOnMapEvent.Error(AppException.Companion.create(e)))
                            it.noChange()
                        }
                    )
                }
            }

            inState<SearchShopsOnMapState.Loading> {

                // initialize returns the next state itself, either Stable or Error, so this
                // handler needs no extra transition logic.
                onEnter { initialize(it, it.snapshot.currentLocation) }
            }

            inState<SearchShopsOnMapState.Error> {

                // Retry reuses the location stored in Error and does not request the location
                // again; entering Loading reruns initialize with that stored location.
                on<SearchShopsOnMapAction.Retry>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { _, state ->
                    state.override {
                        SearchShopsOnMapState.Loading(
                            currentLocation = state.snapshot.currentLocation,
                            // pass the notification and cart count to the Loading state
                            notificationBadgeCount = state.snapshot.notificationBadgeCount,
                            cartBadgeCount = state.snapshot.cartBadgeCount
                        )
                    }
                }
            }

            inState<SearchShopsOnMapState.Stable> {

                // An effect only, so entering Stable never changes state here; it just sends the
                // page view and the event once, guarded by hasLoggedShopView.
                onEnterEffect {
                    if (!hasLoggedShopView) {
                        hasLoggedShopView = true
                        zalvinixSendPageViewUseCase.sendNativePageView(
                            "現在地から探す画面"
                        )
                        logAppsFlyerEventsUseCase.logEvent("af_shop_view")
                    }
                }

                on<SearchShopsOnMapAction.SearchNear>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { _, state -> state.mutate { copy(reload = true) } }

                // The request runs here while the paired handler above sets reload. Both use
                // CANCEL_PREVIOUS, so a newer SearchNear cancels a search still in flight. The search
                // is around the tapped position, with the current location as the user's location.
                onActionEffect<SearchShopsOnMapAction.SearchNear>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    val location = state.currentLocation
                    // Both outcomes end with SearchNearEnd, so reload always returns to false. An
                    // empty result emits the no-shops error and then clears the list, and a
                    // failure emits the wrapped exception and also clears it.
                    getShopsByLocationUseCase(
                        TcSearchShopParams(
                            location = action.position,
                            userLocation = location
                        )
                    )
                        .fold(
                            onSuccess = {
                                if (it.shops.isEmpty())
                                    emit(SearchShopsOnMapEvent.Error(AppException("周辺で店舗が見つかりませんでした")))
                                dispatch(SearchShopsOnMapAction.SearchNearEnd(it.shops))
                            },
                            onFailure = { e ->
                                emit(SearchShopsOnMapEvent.Error(AppException.Companion.create(e)))
                                dispatch(SearchShopsOnMapAction.SearchNearEnd(emptyList()))
                            }
                        )
                }

                on<SearchShopsOnMapAction.SearchNearEnd>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state -> state.mutate { copy(shops = action.shops, reload = false) } }

                // Favorite toggling is wired only in Stable, the only state here that holds a shop
                // list.
                onToggleFavoriteState(this)
            }
        }
    }

    /**
     * Each successful count from the flow is written with copyWith on the parent type, so the
     * current subtype is kept. A failed element is ignored and the previous count stays.
     */
    private fun subscribeNotificationBadgeCount(
        block: InStateBuilderBlock<SearchShopsOnMapState, SearchShopsOnMapState, SearchShopsOnMapAction>
    ) {
        block.collectWhileInState(
            flow = observeUnviewedNotificationCountUseCase(Unit)
        ) { flowState: Result<Int>, state ->
            flowState.fold(
                onSuccess = {
                    state.mutate { copyWith(notificationBadgeCount = it) }
                },
                onFailure = { state.noChange() }
            )
        }
    }

    /**
     * Same pattern as the notification badge: a successful count replaces cartBadgeCount in
     * whatever state is current, and a failure leaves the state as it is.
     */
    private fun subscribeCartBadgeCount(
        block: InStateBuilderBlock<SearchShopsOnMapState, SearchShopsOnMapState, SearchShopsOnMapAction>
    ) {
        block.collectWhileInState(
            flow = observeCartItemCountUseCase(Unit)
        ) { flowState: Result<Int>, state ->
            flowState.fold(
                onSuccess = {
                    state.mutate { copyWith(cartBadgeCount = it) }
                },
                onFailure = { state.noChange() }
            )
        }
    }

    /**
     * Suspends until the update use case returns; its result is not read here.
     */
    private suspend fun refreshNotificationBadgeCount() {
        updateUnviewedNotificationCountUseCase()
    }

    /**
     * Called only for its effect on entry; the returned cart info is discarded.
     */
    private suspend fun refreshCartBadgeCount() {
        getCartInfoUseCase()
    }

    /**
     * Searches with the given location as both search point and user location. Success always
     * leads to Stable, even with zero shops, in which case a no-shops error event is emitted
     * first. Failure leads to Error. Badge counts are read from the Loading snapshot inside each
     * override.
     */
    private suspend fun initialize(
        state: State<SearchShopsOnMapState.Loading>,
        location: TcLocation
    ): ChangedState<out SearchShopsOnMapState> {
        // The first search passes the current location as both search and user location.
        return getShopsByLocationUseCase(
            param = TcSearchShopParams(
                location = location,
                userLocation = location
            )
        ).fold(
            onSuccess = {
                if (it.shops.isEmpty())
                    emit(SearchShopsOnMapEvent.Error(AppException("周辺で店舗が見つかりませんでした")))
                state.override {
                    // currentLocation comes from the search result, not from the location
                    // parameter, so Stable holds whatever location the use case reports.
                    SearchShopsOnMapState.Stable(
                        currentLocation = it.currentLocation,
                        shops = it.shops,
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount
                    )
                }
            },
            onFailure = { e ->
                emit(SearchShopsOnMapEvent.Error(AppException.Companion.create(e)))
                state.override {
                    // Keeps the location that was searched, so a later Retry searches the same
                    // place.
                    SearchShopsOnMapState.Error(
                        currentLocation = location,
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount
                    )
                }
            }
        )
    }

    /**
     * The second lambda returns null, so no parent action is forwarded to the child machine. The
     * third lambda maps every child state update into the parent's Stable state.
     */
    private fun onToggleFavoriteState(
        block: InStateBuilderBlock<SearchShopsOnMapState.Stable, SearchShopsOnMapState, SearchShopsOnMapAction>
    ) = block.onActionStartStateMachine<SearchShopsOnMapAction.ToggleFavoriteState, TcFavoriteState<String>, ShopFavoriteAction>(
        { action, state ->
            val item = state.shops.firstOrNull { it.code == action.code }
            // Null when no shop in the list has the action's code; ShopFavoriteStateMachine
            // receives that null as is.
            val initialState = item?.let { TcFavoriteState.create(it.code, it.isFavorite) }

            // A new child machine is built for each ToggleFavoriteState action, seeded with that
            // shop's current favorite flag.
            ShopFavoriteStateMachine(initialState)
        },
        { null },
        { state, subState ->
            if (subState is TcFavoriteState.Error<*>) {
                // After emitting, execution still falls through to the mutate below, so an Error
                // sub-state also writes its value into the list.
                emit(SearchShopsOnMapEvent.Error(subState.exception))
            }
            // Only shops whose code matches the sub-state are changed. For example, with shops A
            // and B and a sub-state for B with value true, B becomes a favorite and A stays as it
            // was.
            state.mutate {
                copy(
                    shops = shops.updateWhere(
                        predicate = { it.code == subState.code },
                        transform = { item ->
                            item.copy(isFavorite = subState.value)
                        }
                    )
                )
            }
        }
    )
}
