/*
 * Drives the gacha overview header through one state, entered at start. On entry two refresh use
 * cases run, and two flow subscriptions copy each emitted count into the matching badge field. No
 * action or event handler is set up.
 */
package com.melravel.app.stateMachine.feature.gacha.overview

import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

/**
 * Header of the gacha overview: keeps the notification and cart badge counts up to date, the
 * same way the account overview does.
 */
class GachaOverviewHeaderStateMachine(scope: CoroutineScope) :
    TcStateMachine<GachaOverviewHeaderState, GachaOverviewHeaderAction, GachaOverviewHeaderEvent>(
        initialState = GachaOverviewHeaderState.Stable(),
        scope = scope,
    ) {

    /**
     * The four use cases come from Koin through by inject(), which is lazy, so each one is
     * resolved on first access rather than where it is declared.
     */
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()
    private val getCartInfoUseCase: GetCartInfoUseCase by inject()

    init {
        setup {
            inState<GachaOverviewHeaderState> {
                // Asks the servers for fresh counts; the results arrive through the subscriptions.
                onEnterEffect {
                    // Both refreshes run one after the other in the same effect, so the cart
                    // refresh starts only after the notification refresh returns.
                    updateUnviewedNotificationCountUseCase.invoke()
                    getCartInfoUseCase.invoke()
                }
                // A failed result keeps the last known count.
                collectWhileInState(observeUnviewedNotificationCountUseCase.invoke(Unit)) { newValue, state ->
                    newValue.getOrNull()?.let { newCount ->
                        state.mutate { copyWith(notificationBadgeCount = newCount) }
                    } ?: state.noChange()
                }
                // Each cart emission replaces only cartBadgeCount: a count of 3 becomes
                // copyWith(cartBadgeCount = 3), and the notification badge keeps its value. A
                // failed result here also gives noChange.
                collectWhileInState(observeCartItemCountUseCase.invoke(Unit)) { newValue, state ->
                    newValue.getOrNull()?.let { newCount ->
                        state.mutate { copyWith(cartBadgeCount = newCount) }
                    } ?: state.noChange()
                }
            }
        }
    }
}
