/*
 * Drives the favorite-brands screen as a FlowRedux state machine: it starts in Idle, moves
 * straight to Loading to fetch the favorite brand list, and ends in Stable.Idle with the list or
 * in Error. Across every state it asks for fresh notification and cart badge counts and copies
 * each observed count into the current state. In Stable, Refresh refetches through Refreshing,
 * Update reloads from Loading, and ToggleFavoriteState runs a child BrandFavoriteStateMachine
 * whose results are written back into the matching brand. Each fetch failure emits an Error event
 * to the screen as well as changing state.
 */
package com.melravel.app.stateMachine.feature.favorite.favoriteBrands

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandsUseCase
import com.melravel.app.stateMachine.subStateMachine.brand.BrandFavoriteStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

class FavoriteBrandsStateMachine(
    scope: CoroutineScope
) : TcStateMachine<FavoriteBrandsState, FavoriteBrandsAction, FavoriteBrandsEvent>(
    FavoriteBrandsState.Idle(),
    scope
) {
    private val msGetBrandsUseCase by inject<MsGetBrandsUseCase>()
    private val observeCartItemCountUseCase by inject<ObserveCartItemCountUseCase>()
    private val getCartInfoUseCase by inject<GetCartInfoUseCase>()
    private val observeUnviewedNotificationCountUseCase by inject<ObserveUnviewedNotificationCountUseCase>()
    private val updateUnviewedNotificationCountUseCase by inject<UpdateUnviewedNotificationCountUseCase>()
    private val logAppsFlyerEventsUseCase by inject<MsLogAppsFlyerEventsUseCase>()
    /**
     * Stable is entered again after every reload, so this flag limits the view event to one log
     * per machine instance.
     */
    private var hasLoggedBrandView = false

    init {
        setup {
            // Every state is a FavoriteBrandsState, so this block stays active for the machine's
            // whole life and its badge subscriptions survive every transition.
            inState<FavoriteBrandsState> {
                onEnterEffect {
                    refreshNotificationBadgeCount()
                    refreshCartBadgeCount()
                }
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }

            // Idle only hands off to Loading, carrying the badge counts already collected.
            inState<FavoriteBrandsState.Idle> {
                onEnter { state ->
                    state.override { FavoriteBrandsState.Loading(notificationBadgeCount, cartBadgeCount) }
                }
            }

            inState<FavoriteBrandsState.Loading> {
                onEnter { state -> initialize(state) }
            }

            inState<FavoriteBrandsState.Stable> {
                onEnterEffect {
                    if (!hasLoggedBrandView) {
                        hasLoggedBrandView = true
                        logAppsFlyerEventsUseCase.logEvent("af_brand02_view")
                    }
                }
                onToggleFavoriteState()

                // Update is accepted in both Stable.Idle and Stable.Refreshing and drops the shown
                // list until the full load finishes.
                on<FavoriteBrandsAction.Update> { _, state ->
                    state.override { FavoriteBrandsState.Loading(notificationBadgeCount, cartBadgeCount) }
                }
            }

            // Refresh is accepted only in Stable.Idle, so a second Refresh while a refresh is
            // already running is ignored.
            inState<FavoriteBrandsState.Stable.Idle> {
                on<FavoriteBrandsAction.Refresh> { _, state ->
                    state.override {
                        FavoriteBrandsState.Stable.Refreshing(
                            brands,
                            notificationBadgeCount,
                            cartBadgeCount
                        )
                    }
                }
            }

            inState<FavoriteBrandsState.Stable.Refreshing> {
                onEnter { state -> refresh(state) }
            }

            inState<FavoriteBrandsState.Error> {
                on<FavoriteBrandsAction.Retry> { _, state ->
                    state.override { FavoriteBrandsState.Loading(notificationBadgeCount, cartBadgeCount) }
                }
            }
        }
    }

    /**
     * On failure the getOrElse block emits the error event and returns early from initialize with
     * Error. On success the list becomes Stable.Idle. Badge counts are copied from the Loading
     * state in both cases.
     */
    private suspend fun initialize(state: State<FavoriteBrandsState.Loading>): ChangedState<FavoriteBrandsState> =
        msGetBrandsUseCase(MsGetBrandListParams.favoriteBrands).getOrElse {
            emit(FavoriteBrandsEvent.Error(AppException.create(it)))
            return state.override { FavoriteBrandsState.Error(notificationBadgeCount, cartBadgeCount) }
        }.let { brands ->
            state.override {
                FavoriteBrandsState.Stable.Idle(
                    brands,
                    notificationBadgeCount,
                    cartBadgeCount
                )
            }
        }

    /**
     * Unlike initialize, a failed refresh goes back to Stable.Idle with the list that was already
     * shown, so the screen keeps its content and only the emitted event reports the failure.
     */
    private suspend fun refresh(state: State<FavoriteBrandsState.Stable.Refreshing>): ChangedState<FavoriteBrandsState> =
        msGetBrandsUseCase(MsGetBrandListParams.favoriteBrands).getOrElse {
            emit(FavoriteBrandsEvent.Error(AppException.create(it)))
            return state.override {
                FavoriteBrandsState.Stable.Idle(
                    brands,
                    notificationBadgeCount,
                    cartBadgeCount
                )
            }
        }.let { brands ->
            state.override {
                FavoriteBrandsState.Stable.Idle(
                    brands,
                    notificationBadgeCount,
                    cartBadgeCount
                )
            }
        }

    /**
     * A failed result leaves the state unchanged, so the badge keeps its last good count instead
     * of being reset.
     */
    private fun InStateBuilderBlock<FavoriteBrandsState, FavoriteBrandsState, FavoriteBrandsAction>.subscribeNotificationBadgeCount() =
        collectWhileInState(observeUnviewedNotificationCountUseCase(Unit)) { result, state ->
            if (result.isSuccess) state.mutate { copyWith(notificationBadgeCount = result.getOrThrow()) }
            else state.noChange()
        }

    /**
     * Works like the notification subscription but updates cartBadgeCount from the cart item count
     * stream.
     */
    private fun InStateBuilderBlock<FavoriteBrandsState, FavoriteBrandsState, FavoriteBrandsAction>.subscribeCartBadgeCount() =
        collectWhileInState(observeCartItemCountUseCase(Unit)) { result, state ->
            if (result.isSuccess) state.mutate { copyWith(cartBadgeCount = result.getOrThrow()) }
            else state.noChange()
        }

    // 알림 배지 갯수 갱신
    private suspend fun refreshNotificationBadgeCount() =
        updateUnviewedNotificationCountUseCase()

    // 장바구니 배지 갯수 갱신
    private suspend fun refreshCartBadgeCount() =
        getCartInfoUseCase()

    /**
     * The child machine is seeded with the current favoriteState of the brand whose code matches
     * the action, or null if no brand matches. The second lambda maps no parent actions to the
     * child. Each state the child emits replaces favoriteState only on the brand whose code equals
     * its brandCode. For example, toggling B in [A, B] updates B and leaves A as it is.
     */
    private fun InStateBuilderBlock<FavoriteBrandsState.Stable, FavoriteBrandsState, FavoriteBrandsAction>.onToggleFavoriteState() =
        onActionStartStateMachine(
            { action: FavoriteBrandsAction.ToggleFavoriteState, state ->
                BrandFavoriteStateMachine(state.brands.find { brand -> brand.code == action.code }?.favoriteState)
            },
            { null }
        ) { parentState, currentState ->
            if (currentState is TcFavoriteState.Error)
                // An Error child state is reported to the screen and is still stored on the brand
                // below.
                emit(FavoriteBrandsEvent.Error(currentState.exception))
            parentState.mutate {
                copyWith(
                    brands = brands.map {
                        if (it.code == currentState.code.brandCode) it.copy(favoriteState = currentState)
                        else it
                    }
                )
            }
        }
}
