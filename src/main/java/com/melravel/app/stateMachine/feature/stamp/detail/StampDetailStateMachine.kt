/*
 * Drives a stamp sheet detail screen as a FlowRedux state machine. It starts in Loading, fetches
 * one sheet by stamp code and issue code, and moves to Stable or Error, emitting one-off events
 * for an ended display period, missing data and other failures. Background coroutines turn
 * notification and cart counts into actions, and every state change carries those badge counts
 * over. Renewing a completed sheet issues a stamp, picks the next issue code and then runs the
 * same load path.
 */
package com.melravel.app.stateMachine.feature.stamp.detail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.melravel.stamp.sheet.parameter.MsGetStampSheetDetailParams
import com.melravel.app.modules.melravel.stamp.sheet.parameter.MsGetStampSheetSummariesParams
import com.melravel.app.modules.melravel.stamp.sheet.useCase.MsGetStampSheetDetailUseCase
import com.melravel.app.modules.melravel.stamp.sheet.useCase.MsGetStampSheetSummariesUseCase
import com.melravel.app.modules.melravel.stamp.useCase.MsIssueStampUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.parameter.TcEmptyParameter
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StampDetailStateMachine(
    scope: CoroutineScope,
    private val code: String,
    issueCode: String,
) : TcStateMachine<StampDetailState, StampDetailAction, StampDetailEvent>(
    initialState = StampDetailState.Loading(),
    scope = scope,
), KoinComponent {

    private val machineScope = scope
    private val getStampSheetDetailUseCase: MsGetStampSheetDetailUseCase by inject()
    private val getStampSheetSummariesUseCase: MsGetStampSheetSummariesUseCase by inject()
    private val issueStampUseCase: MsIssueStampUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val getCartInfoUseCase: GetCartInfoUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()
    /**
     * Only renewCompletedSheet changes this, and loadDetail reads it on every call, so any Load
     * after a renewal fetches the renewed sheet rather than the one given to the constructor.
     */
    private var currentIssueCode = issueCode

    init {
        // The handlers are declared before observeBadges and the first Load send any actions.
        setup {
            inState<StampDetailState> {
                // Handlers sit on the StampDetailState base type, so they run in Loading, Stable
                // and Error alike, which lets a Load retry from Error. With CANCEL_PREVIOUS, a
                // newer Load cancels a running one, so only the latest fetch overrides the state.
                on<StampDetailAction.Load>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    loadDetail(state)
                }
                on<StampDetailAction.RenewCompletedSheet>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    renewCompletedSheet(state)
                }
                on<StampDetailAction.UpdateNotificationBadge>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.mutate { copyWith(notificationBadgeCount = action.count) }
                }
                on<StampDetailAction.UpdateCartBadge>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.mutate { copyWith(cartBadgeCount = action.count) }
                }
            }
        }
        observeBadges()
        send(StampDetailAction.Load)
    }

    private fun observeBadges() {
        // A one-off refresh. Only a successful cart result becomes an action, and a failure leaves
        // the badge as it was.
        machineScope.launch {
            updateUnviewedNotificationCountUseCase()
            getCartInfoUseCase()
                .onSuccess { count -> send(StampDetailAction.UpdateCartBadge(count)) }
        }
        machineScope.launch {
            // These collectors run for the life of machineScope. Failed results are skipped, so
            // the badge keeps its last good count.
            observeUnviewedNotificationCountUseCase(Unit).collect { count ->
                count.onSuccess { send(StampDetailAction.UpdateNotificationBadge(it)) }
            }
        }

        machineScope.launch {
            observeCartItemCountUseCase(Unit).collect { result ->
                result.onSuccess { count -> send(StampDetailAction.UpdateCartBadge(count)) }
            }
        }
    }

    private suspend fun loadDetail(
        state: State<StampDetailState>,
    ): ChangedState<StampDetailState> =
        getStampSheetDetailUseCase(
            MsGetStampSheetDetailParams(code, currentIssueCode),
        ).fold(
            onSuccess = { detail ->
                if (detail.isDisplayPeriodEnded) {
                    // The event is only a notice: the detail still becomes the Stable state below.
                    emit(StampDetailEvent.PeriodEnded(title = "実施期間が終了しました", message = null))
                }
                state.override {
                    // The badge counts come from the machine's latest state, so counts that
                    // arrived during the fetch are kept in the new Stable state.
                    val currentState = stateFlow.value
                    StampDetailState.Stable(
                        detail = detail,
                        notificationBadgeCount = currentState.notificationBadgeCount,
                        cartBadgeCount = currentState.cartBadgeCount,
                    )
                }
            },
            onFailure = { exception ->
                val currentState = stateFlow.value
                if (
                    exception is IllegalStateException &&
                    exception.message == "Stamp detail not found"
                ) {
                    // Missing data is detected only by an IllegalStateException whose message
                    // matches exactly. Any other type or message goes to the generic Error event
                    // instead.
                    emit(
                        StampDetailEvent.DataNotFound(
                            stampCode = code,
                            exception = AppException.NoData(exception),
                        ),
                    )
                } else {
                    emit(StampDetailEvent.Error(AppException.create(exception)))
                }
                state.override {
                    // Error keeps no detail, only the badge counts, so a later Load is needed to
                    // show the sheet again.
                    StampDetailState.Error(
                        notificationBadgeCount = currentState.notificationBadgeCount,
                        cartBadgeCount = currentState.cartBadgeCount,
                    )
                }
            },
        )

    private suspend fun renewCompletedSheet(
        state: State<StampDetailState>,
    ): ChangedState<StampDetailState> {
        // The result of issuing is ignored, so the summaries are fetched and the sheet is reloaded
        // even if issuing failed.
        issueStampUseCase(TcEmptyParameter)
        // Prefer another sheet of the same stamp; otherwise fall back to the first one, then the current one.
        val nextIssueCode = getStampSheetSummariesUseCase(MsGetStampSheetSummariesParams())
            .getOrNull()
            ?.filter { it.code == code }
            ?.let { sheets -> sheets.firstOrNull { it.issueCode != currentIssueCode } ?: sheets.firstOrNull() }
            ?.issueCode
            ?: currentIssueCode
        // For example, with current issue code x, sheets for this code with issue codes [x, y]
        // give y, [x] alone keeps x, and a failed or empty summary list also keeps x.
        currentIssueCode = nextIssueCode
        // The reload goes through loadDetail, so a renewal ends with the same states and events as
        // a normal Load.
        return loadDetail(state)
    }
}
