/*
 * Drives a notifications screen as a FlowRedux state machine. It starts in Idle, moves at once to
 * Loading, checks account info, fetches the first page of notifications, and settles in
 * Stable.Idle or Error. In every state it keeps collecting sign-in changes, which restart loading,
 * along with the unviewed-notification and cart badge counts, which each transition carries
 * forward. From Stable.Idle, Refresh and Load actions move to Refreshing or Loading, whose entry
 * handlers refetch or page and then return to Stable.Idle. Shown and Read actions start
 * per-notification sub-machines, and their states are written back into the matching list item.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.account.domain.useCase.GetAccountInfoUseCase
import com.melravel.app.modules.app.auth.useCase.MsSubscribeSignInStateUseCase
import com.melravel.app.modules.app.common.useCase.GetNotificationPermissionStatusUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.stateMachine.subStateMachine.notification.read.NotificationReadStateMachine
import com.melravel.app.stateMachine.subStateMachine.notification.visible.NotificationVisibleStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.extensions.kotlin.ListExtensions.updateWhere
import com.melravel.libs.notification.parameter.GetNotificationParams
import com.melravel.libs.notification.uiObject.TcNotification
import com.melravel.libs.notification.useCase.GetNotificationsUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Starts in NotificationsState.Idle and runs its coroutines in the given scope, with dependencies
 * supplied by Koin.
 */
class NotificationsStateMachine(scope: CoroutineScope) :
    TcStateMachine<NotificationsState, NotificationsAction, NotificationsEvent>(
        NotificationsState.Idle(),
        scope
    ),
    KoinComponent {

    /**
     * Each use case is resolved through Koin's lazy inject, so the lookup happens on first access
     * rather than at construction.
     */
    private val notificationsUseCase: GetNotificationsUseCase by inject()
    private val subscribeSignInStateUseCase: MsSubscribeSignInStateUseCase by inject()
    private val accountInfoUseCase: GetAccountInfoUseCase by inject()
    val notificationPermissionStatusUseCase: GetNotificationPermissionStatusUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()

    init {
        setup {
            // Handlers on the parent type apply in every state, so these three collections run
            // alongside the more specific handlers below.
            inState<NotificationsState> {
                subscribeSignInState()
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }
            // Idle only hands off to Loading on entry and keeps the badge counts it already holds.
            inState<NotificationsState.Idle> {
                onEnter { state ->
                    state.override { NotificationsState.Loading(notificationBadgeCount, cartBadgeCount) }
                }
            }
            inState<NotificationsState.Loading> {
                onEnter { state -> initialize(state) }
            }
            // Handlers on Stable cover Idle, Refreshing and Loading alike, so Shown, Read, Update
            // and permission refresh are accepted even while a fetch is in flight.
            inState<NotificationsState.Stable> {
                onShow()
                onRead()
                on<NotificationsAction.Update> { _, state -> update(state) }
                on<NotificationsAction.RefreshPermissionStatus> { action, state -> refreshPermissionStatus(action, state) }
            }
            inState<NotificationsState.Stable.Idle> {
                on<NotificationsAction.Refresh> { _, state ->
                    state.override {
                        buildStableRefreshing(notifications, isNotificationGranted, notificationBadgeCount, cartBadgeCount)
                    }
                }
                on<NotificationsAction.Load> { _, state ->
                    state.override {
                        buildStableLoading(notifications, isNotificationGranted, notificationBadgeCount, cartBadgeCount)
                    }
                }
            }
            // Load here leaves Refreshing for Loading, and FlowRedux cancels an onEnter block once
            // its state is left, so the unfinished refresh does not apply its result.
            inState<NotificationsState.Stable.Refreshing> {
                onEnter { state -> refresh(state) }
                on<NotificationsAction.Load> { _, state ->
                    state.override {
                        buildStableLoading(notifications, isNotificationGranted, notificationBadgeCount, cartBadgeCount)
                    }
                }
            }
            inState<NotificationsState.Stable.Loading> {
                onEnter { state -> load(state) }
                on<NotificationsAction.Refresh> { _, state ->
                    state.override {
                        buildStableRefreshing(notifications, isNotificationGranted, notificationBadgeCount, cartBadgeCount)
                    }
                }
            }
            // Retry restarts the full initial load with the current badge counts.
            inState<NotificationsState.Error> {
                on<NotificationsAction.Retry> { _, state ->
                    state.override { NotificationsState.Loading(notificationBadgeCount, cartBadgeCount) }
                }
            }
        }
    }

    fun InStateBuilderBlock<NotificationsState, NotificationsState, NotificationsAction>.subscribeSignInState() {
        // Any emission from the sign-in stream, whatever its value, drops the current data and
        // restarts the initial load.
        collectWhileInState(subscribeSignInStateUseCase(Unit)) { _, state ->
            state.override { NotificationsState.Loading(notificationBadgeCount, cartBadgeCount) }
        }
    }

    fun InStateBuilderBlock<NotificationsState, NotificationsState, NotificationsAction>.subscribeNotificationBadgeCount() {
        // Each count is passed with the current state to the two-argument
        // subscribeNotificationBadgeCount, whose result becomes the state change.
        collectWhileInState(observeUnviewedNotificationCountUseCase(Unit)) { count, state ->
            subscribeNotificationBadgeCount(count, state)
        }
    }

    fun InStateBuilderBlock<NotificationsState, NotificationsState, NotificationsAction>.subscribeCartBadgeCount() {
        // Same pattern as the notification badge, for the cart item count.
        collectWhileInState(observeCartItemCountUseCase(Unit)) { count, state ->
            subscribeCartBadgeCount(count, state)
        }
    }

    /**
     * Builds the first Stable state from Loading. A failed permission lookup counts as not
     * granted. An account or notification failure emits an Error event and moves to Error, keeping
     * the badge counts.
     */
    suspend fun initialize(state: State<NotificationsState.Loading>): ChangedState<out NotificationsState> {
        val hasNotificationPermission = notificationPermissionStatusUseCase().getOrDefault(false)
        // The account info itself is not needed; a failure to load it ends in the error state.
        accountInfoUseCase().getOrElse {
            emit(
                NotificationsEvent.Error(
                    AppException.create(it)
                )
            )
            return state.override { NotificationsState.Error(notificationBadgeCount, cartBadgeCount) }
        }

        val notifications = notificationsUseCase(
            GetNotificationParams()
        ).getOrElse {
            emit(
                NotificationsEvent.Error(
                    AppException.create(it)
                )
            )
            return state.override { NotificationsState.Error(notificationBadgeCount, cartBadgeCount) }
        }

        return state.override {
            buildStableIdle(
                notifications = notifications,
                isNotificationGranted = hasNotificationPermission,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )
        }
    }

    /**
     * Reloads the first page without passing through a loading state, and always lands in
     * Stable.Idle on success, even when called from Refreshing or Loading. Unlike refresh and
     * load, a failed notifications fetch here is silent: no event is emitted and the current state
     * stays as it is.
     */
    suspend fun update(state: State<NotificationsState.Stable>): ChangedState<out NotificationsState> {
        val hasNotificationPermission = notificationPermissionStatusUseCase().getOrDefault(false)
        accountInfoUseCase().getOrElse {
            emit(
                NotificationsEvent.Error(
                    AppException.create(it)
                )
            )
            return state.override { NotificationsState.Error(notificationBadgeCount, cartBadgeCount) }
        }

        val notifications = notificationsUseCase(
            GetNotificationParams()
        ).getOrElse {
            return state.noChange()
        }

        // Reset is emitted only when the list is replaced, never after a failure.
        emit(NotificationsEvent.Reset)

        return state.override {
            buildStableIdle(
                notifications = notifications,
                isNotificationGranted = hasNotificationPermission,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )
        }
    }

    /**
     * Reloads the first page on entering Refreshing. An account failure goes to Error. A
     * notifications failure emits an Error event but returns to Stable.Idle with the list already
     * held, so the screen keeps its content.
     */
    suspend fun refresh(state: State<NotificationsState.Stable.Refreshing>): ChangedState<out NotificationsState> {
        val hasNotificationPermission = notificationPermissionStatusUseCase().getOrDefault(false)
        accountInfoUseCase().getOrElse {
            emit(
                NotificationsEvent.Error(
                    AppException.create(it)
                )
            )
            return state.override { NotificationsState.Error(notificationBadgeCount, cartBadgeCount) }
        }

        val notifications = notificationsUseCase(
            GetNotificationParams()
        ).getOrElse {
            emit(
                NotificationsEvent.Error(
                    AppException.create(it)
                )
            )
            return state.override {
                buildStableIdle(
                    notifications = this.notifications,
                    isNotificationGranted = hasNotificationPermission,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount
                )
            }
        }

        emit(NotificationsEvent.Reset)

        return state.override {
            buildStableIdle(
                notifications = notifications,
                isNotificationGranted = hasNotificationPermission,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )
        }
    }

    /**
     * Fetches the next page on entering Loading and appends it. No Reset is emitted, because the
     * existing items stay in place.
     */
    suspend fun load(state: State<NotificationsState.Stable.Loading>): ChangedState<out NotificationsState> {
        val hasNotificationPermission = notificationPermissionStatusUseCase().getOrDefault(false)
        accountInfoUseCase().getOrElse {
            emit(
                NotificationsEvent.Error(
                    AppException.create(it)
                )
            )
            return state.override { NotificationsState.Error(notificationBadgeCount, cartBadgeCount) }
        }

        // The offset is taken from the snapshot at entry, while the merge below reads the state
        // current when the override runs, so read or visible changes made during the fetch are
        // kept.
        val snapshot = state.snapshot
        // The next page starts after the notifications already loaded.
        val notifications = notificationsUseCase(
            GetNotificationParams(
                snapshot.notifications.size
            )
        ).getOrElse {
            emit(
                NotificationsEvent.Error(
                    AppException.create(it)
                )
            )
            return state.override {
                buildStableIdle(
                    notifications = this.notifications,
                    isNotificationGranted = hasNotificationPermission,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount
                )
            }
        }

        // distinctBy keeps the first item for each code, so held entries win over repeats in the
        // new page; for example, held codes a, b, c and a page of c, d give a, b, c, d, with the
        // held c.
        return state.override {
            buildStableIdle(
                notifications = (this.notifications + notifications).distinctBy { item -> item.code },
                isNotificationGranted = hasNotificationPermission,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )
        }
    }

    /**
     * On a Shown action, starts a NotificationVisibleStateMachine seeded with the visibleState of
     * the item whose code matches, or with null if no code matches. The second lambda maps every
     * action to null. Each state the sub-machine emits is written back as the visibleState of the
     * item with the same code.
     */
    private fun InStateBuilderBlock<NotificationsState.Stable, NotificationsState, NotificationsAction>.onShow() =
        onActionStartStateMachine(
            { action: NotificationsAction.Shown, stableState ->
                NotificationVisibleStateMachine(stableState.notifications.find { it.code == action.code }?.visibleState)
            },
            { null },
            { stableState, subState ->
                stableState.mutate {
                    copyWithNotifications(
                        notifications.updateWhere(
                            { item -> item.code == subState.code },
                            { item -> item.copy(visibleState = subState) }
                        )
                    )
                }
            }
        )

    /**
     * Mirrors onShow for Read actions, seeding from and writing back to readState instead of
     * visibleState.
     */
    private fun InStateBuilderBlock<NotificationsState.Stable, NotificationsState, NotificationsAction>.onRead() =
        onActionStartStateMachine(
            { action: NotificationsAction.Read, stableState ->
                NotificationReadStateMachine(stableState.notifications.find { it.code == action.code }?.readState)
            },
            { null },
            { stableState, subState ->
                stableState.mutate {
                    copyWithNotifications(
                        notifications.updateWhere(
                            { item -> item.code == subState.code },
                            { item -> item.copy(readState = subState) }
                        )
                    )
                }
            }
        )

    /**
     * All three Stable builders split the full list with splitNotifications, so both parts always
     * derive from the list stored beside them; a change to the Stable state shape has to be made
     * in all three builders.
     */
    private fun buildStableIdle(
        notifications: List<TcNotification.Base>,
        isNotificationGranted: Boolean,
        notificationBadgeCount: Int,
        cartBadgeCount: Int
    ): NotificationsState.Stable.Idle {
        val (firstPart, secondPart) = splitNotifications(notifications)
        return NotificationsState.Stable.Idle(
            notifications,
            firstPart,
            secondPart,
            isNotificationGranted,
            notificationBadgeCount,
            cartBadgeCount
        )
    }

    /**
     * Used when entering Refreshing from Stable.Idle or Stable.Loading, keeping the current list
     * visible during the refetch.
     */
    fun buildStableRefreshing(
        notifications: List<TcNotification.Base>,
        isNotificationGranted: Boolean,
        notificationBadgeCount: Int,
        cartBadgeCount: Int
    ): NotificationsState.Stable.Refreshing {
        val (firstPart, secondPart) = splitNotifications(notifications)
        return NotificationsState.Stable.Refreshing(
            notifications,
            firstPart,
            secondPart,
            isNotificationGranted,
            notificationBadgeCount,
            cartBadgeCount
        )
    }

    /**
     * Used when entering Loading from Stable.Idle or Stable.Refreshing; the list size here becomes
     * the next page's offset.
     */
    fun buildStableLoading(
        notifications: List<TcNotification.Base>,
        isNotificationGranted: Boolean,
        notificationBadgeCount: Int,
        cartBadgeCount: Int
    ): NotificationsState.Stable.Loading {
        val (firstPart, secondPart) = splitNotifications(notifications)
        return NotificationsState.Stable.Loading(
            notifications,
            firstPart,
            secondPart,
            isNotificationGranted,
            notificationBadgeCount,
            cartBadgeCount
        )
    }
}
