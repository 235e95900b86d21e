/*
 * Connects a daily-gacha state machine, a modal slot and the owner's onEmit callback. A turn
 * starts in onTurnTheGacha, which maps the trigger and sends an action to the machine.
 * onTurnedGacha stores the reward and opens the animation modal. When the animation finishes, it
 * is replaced by the result modal. The result modal reads the stored reward through
 * getGachaReward, and confirming it emits Coupons or Account. latestGachaReward is the state
 * shared across these steps, so it must be set before the result modal asks for it.
 */
package com.melravel.app.ui.components.page.dailyGachaPage

import com.melravel.libs.gacha.execute.entity.TcGachaReward
import com.melravel.libs.gacha.execute.parameter.TcGachaRewardType
import com.melravel.libs.gacha.info.constants.TcGachaTrigger
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.gacha.info.dailyGacha.DailyGachaPageAction
import com.melravel.app.stateMachine.feature.gacha.info.dailyGacha.DailyGachaPageEvent
import com.melravel.app.stateMachine.feature.gacha.info.dailyGacha.DailyGachaPageState
import com.melravel.app.stateMachine.feature.gacha.info.dailyGacha.DailyGachaPageStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.info.uiObject.TcGacha
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Only daily triggers map to a reward type, for example DAILY_COUPON becomes COUPON. Every other
 * trigger gives null.
 */
private fun TcGachaTrigger.toDailyRewardType(): TcGachaRewardType? {
    return when (this) {
        TcGachaTrigger.DAILY_POINT -> TcGachaRewardType.POINT
        TcGachaTrigger.DAILY_COUPON -> TcGachaRewardType.COUPON
        else -> null
    }
}
/**
 * A coupon reward leads to the coupons screen and a point reward to the account screen. Any other
 * reward, such as None, gives null, so nothing is emitted.
 */
private fun TcGachaReward.toConfirmEvent(): DailyGachaPageComponentEvent? {
    return when (this) {
        is TcGachaReward.Coupon -> DailyGachaPageComponentEvent.Feature.Coupons
        is TcGachaReward.Point -> DailyGachaPageComponentEvent.Feature.Account
        else -> null
    }
}

/**
 * TcGachaRewardType : [Daily] & [Consecutive] 에 대한 UI 인터랙션 구현
 */
class DefaultDailyGachaPageComponent(
    context: ComponentContext,
    private val onEmit: (DailyGachaPageComponentEvent) -> Unit,
) : DailyGachaPageComponent.Base(), ComponentContext by context {

    /**
     * Essenty ties this scope to the component's lifecycle. Main.immediate runs navigation on the
     * main thread, without re-dispatching if already there. SupervisorJob keeps one failed launch
     * from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    /**
     * The machine shares this scope, so its work ends with the component.
     */
    private val machine = DailyGachaPageStateMachine(scope)
    override val state: StateFlow<DailyGachaPageState> = machine.stateFlow
    override val event: Flow<DailyGachaPageEvent> = machine.eventFlow

    /**
     * Null before any turn and right after a new turn starts. None when the launch was not
     * executed.
     */
    private var latestGachaReward: TcGachaReward? = null

    /**
     * getGachaReward reads the field each time it is called, so the result modal sees the value
     * stored most recently.
     */
    private val modalChild: DefaultModalSubComponent = DefaultModalSubComponent(
        onSignOut = {
            onEmit(DailyGachaPageComponentEvent.System.SignOut)
        },
        onFinishAnimation = {
            scope.launch {
                // The animation is dismissed first so the slot then holds only the result modal.
                modalNavigation.dismiss()
                push(DailyGachaPageConfig.Modal.GachaResult())
            }
        },
        onClose = modalNavigation::dismiss,
        onConfirmReward = {
            it?.toConfirmEvent()?.run(onEmit)
        },
        getGachaReward = { latestGachaReward },
    )

    /**
     * With the serializer set to null, modal configurations are not saved and restored. The back
     * button dismisses the open modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, DailyGachaPageChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory,
    )

    override fun onBackClicked() {
        onEmit(DailyGachaPageComponentEvent.System.Back(false))
    }

    override fun onCartClicked() {
        onEmit(DailyGachaPageComponentEvent.Feature.Cart)
    }

    override fun onLinkClicked(type: TcLinkType) {
        onEmit(DailyGachaPageComponentEvent.System.Link(type))
    }

    override fun onRetryClicked() {
        machine.send(DailyGachaPageAction.Retry)
    }

    override fun onRefreshClicked() {
        machine.send(DailyGachaPageAction.Refresh)
    }

    override fun onTurnTheGacha(gacha: TcGacha.Detail) {
        // Non-daily gachas give null, so the call does nothing. The old reward is cleared so a
        // previous result cannot appear for this turn.
        gacha.triggerType().toDailyRewardType()?.run {
            latestGachaReward = null
            machine.send(DailyGachaPageAction.TurnTheGacha(this))
        }
    }

    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(DailyGachaPageConfig.Modal.Error(exception))
        }
    }

    override fun onTurnedGacha(result: TcGachaResult.ConsecutiveLaunch) {
        // For example, an Executed launch with a coupon reward is stored as that reward. Any other
        // launch outcome becomes None, so the result modal never gets null after a turn.
        latestGachaReward = if (result is TcGachaResult.ConsecutiveLaunch.Executed) {
            result.reward
        } else {
            TcGachaReward.None
        }

        // The reward is stored before the push, so later modals can read it.
        scope.launch {
            push(DailyGachaPageConfig.Modal.GachaAnimation())
        }
    }

    override fun onResultClicked() {
        // Unlike the animation path, nothing is dismissed first.
        scope.launch {
            push(DailyGachaPageConfig.Modal.GachaResult())
        }
    }

    override fun onFinishGachaAnimation() {
        scope.launch {
            // Same sequence as the onFinishAnimation callback passed to the modal subcomponent.
            modalNavigation.dismiss()
            push(DailyGachaPageConfig.Modal.GachaResult())
        }
    }
}
