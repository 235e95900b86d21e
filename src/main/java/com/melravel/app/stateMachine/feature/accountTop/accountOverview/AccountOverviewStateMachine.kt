/*
 * Keeps the account overview's notification and cart badge counts in state. On entering any
 * AccountOverviewState it asks both use cases to refresh, and while in that state it collects two
 * local count flows, copying each successful value into the state. Update and Retry actions both
 * run refreshBadgeCounts under a cancel-previous policy, so a refresh still running is dropped
 * when a new action arrives. Failed results never change the state.
 */
package com.melravel.app.stateMachine.feature.accountTop.accountOverview

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

class AccountOverviewStateMachine(scope: CoroutineScope) :
    TcStateMachine<AccountOverviewState, AccountOverviewAction, AccountOverviewEvent>(
        initialState = AccountOverviewState.Stable(),
        scope = scope
    ) {

    // ==================== 서비스 의존성 주입 ====================
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase
            by inject()

    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase
            by inject()

    private val updateUnviewedNotificationCountUseCase : UpdateUnviewedNotificationCountUseCase
            by inject()

    private val getCartInfoUseCase : GetCartInfoUseCase
                by inject()

    init {
        setup {
            // Targeting the base state type means these handlers apply whichever subtype the
            // machine is in, including the initial Stable.
            inState<AccountOverviewState> {
                onEnterEffect {
                    // 알림 수 최신화
                    refreshNotificationBadgeCount()
                    // 장바구니 수 최신화
                    refreshCartBadgeCount()
                }
                on<AccountOverviewAction.Update>(ExecutionPolicy.CANCEL_PREVIOUS){_, state ->
                    refreshBadgeCounts(state)
                }
                on<AccountOverviewAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS){_, state ->
                    refreshBadgeCounts(state)
                }
                // Both collectors are registered in the same state block, so they run alongside
                // the enter effect and stop when the machine leaves the state.
                subscribeNotificationBadgeCount(this)
                subscribeCartBadgeCount(this)
            }
        }
    }

    // ============ 구독 ===============
    /**
     * 로컬 미확인 알림 개수를 실시간 구독
     */
    private fun subscribeNotificationBadgeCount(block: InStateBuilderBlock<AccountOverviewState, AccountOverviewState, AccountOverviewAction>){
        // A failed result becomes null through getOrNull and falls through to noChange, so the
        // last good count stays in state.
        block.collectWhileInState(observeUnviewedNotificationCountUseCase.invoke(Unit)){ newValue, state ->
            newValue.getOrNull()?.let { newCount ->
                state.mutate {copyWith(notificationBadgeCount = newCount)}
            }?: run {
                state.noChange()
            }
        }
    }

    /**
     * 로컬 장바구니 개수를 실시간 구독
     */
    private fun subscribeCartBadgeCount(block: InStateBuilderBlock<AccountOverviewState, AccountOverviewState, AccountOverviewAction>){
        // Same pattern as the notification subscription, writing cartBadgeCount instead.
        block.collectWhileInState(observeCartItemCountUseCase.invoke(Unit)){ newValue, state ->
            newValue.getOrNull()?.let { newCount ->
                state.mutate {copyWith(cartBadgeCount = newCount)}
            }?: run {
                state.noChange()
            }
        }
    }

    // ========================= 서버 데이터 새로고침  ====================
    private suspend fun refreshNotificationBadgeCount(){
        // The returned value is discarded; this call only triggers the refresh.
        updateUnviewedNotificationCountUseCase.invoke()
    }
    private suspend fun refreshCartBadgeCount(){
        getCartInfoUseCase.invoke()
    }

    /**
     * Runs the notification refresh first, then the cart fetch, in sequence since both are suspend
     * calls. Only the cart result is written here: a successful result of 3 sets cartBadgeCount to
     * 3, and the notification count is not set by this method.
     */
    private suspend fun refreshBadgeCounts(state: State<AccountOverviewState>) :ChangedState<AccountOverviewState>{
        refreshNotificationBadgeCount()
        val cartCount = getCartInfoUseCase.invoke()
        return cartCount.getOrNull()?.let {
            // Applies to the current state, changing only cartCount. On
            // failure the state is left as it is.
            state.mutate { copyWith(cartBadgeCount = it) }
        }?: state.noChange()
    }

}
