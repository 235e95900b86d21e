/*
 * Drives the staff detail screen. Favorite toggles, refresh and retry become
 * StaffDetailStateMachine actions, and navigation requests go out through onEmit as
 * StaffDetailComponentEvent values. The machine's state and one-shot events are exposed unchanged
 * for the UI to collect. A single modal slot holds error dialogs: onErrorClicked and
 * onDataNotFoundClicked push an Error config into it, and DefaultModalSubComponent builds the
 * dialog and routes its buttons back to onEmit or to dismissal.
 */
package com.melravel.app.ui.components.screen.staffDetail

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.staff.staffDetail.StaffDetailAction
import com.melravel.app.stateMachine.feature.staff.staffDetail.StaffDetailEvent
import com.melravel.app.stateMachine.feature.staff.staffDetail.StaffDetailState
import com.melravel.app.stateMachine.feature.staff.staffDetail.StaffDetailStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultStaffDetailComponent(
    context: ComponentContext,
    staffCode: String,
    override val screenUniqueKey: String,
    private val onEmit: (StaffDetailComponentEvent) -> Unit,
) : StaffDetailComponent.Base(), ComponentContext by context {

    /**
     * The essenty coroutineScope is cancelled when this component's lifecycle is destroyed, so
     * machine work and pushed modals stop with the screen. SupervisorJob keeps one failing child
     * coroutine from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * staffCode is used only to seed the machine, and later staff codes arrive through the click
     * callbacks.
     */
    private val machine = StaffDetailStateMachine(
        scope = scope,
        initialStaffCode = staffCode,
    )

    override val state: StateFlow<StaffDetailState> = machine.stateFlow

    /**
     * Unlike state, this flow carries one-shot events that StaffDetailContent handles through
     * TcContent's handlerMap.
     */
    override val event: Flow<StaffDetailEvent> = machine.eventFlow

    /**
     * This property must stay declared above modalSlot. Initializers run in order, and
     * modalChild::factory captures its receiver when modalSlot is initialized. onClose =
     * modalNavigation::dismiss is bound in the same way, at construction time.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(StaffDetailComponentEvent.System.SignOut) },
        onBack = { onEmit(StaffDetailComponentEvent.System.Back(it)) },
        onClose = modalNavigation::dismiss,
    )

    /**
     * With serializer = null the slot's configuration is not saved for state restoration.
     * handleBackButton = true lets the system back press dismiss an open modal before it reaches
     * the screen.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, StaffDetailChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )

    override fun onStaffCoordinateClicked(
        coordinateCode: String,
        uniqueCoordinateTransitionKey: String,
    ) {
        // Both keys are passed outward unchanged. The transition key is built per card in
        // StaffCoordinateSection.
        onEmit(
            StaffDetailComponentEvent.Feature.StaffCoordinate(
                coordinateCode = coordinateCode,
                uniqueCoordinateTransitionKey = uniqueCoordinateTransitionKey,
            ),
        )
    }

    override fun onStaffFavoriteClicked(staffCode: String) {
        machine.send(StaffDetailAction.ToggleStaffFavoriteState(staffCode))
    }

    override fun onCoordinateFavoriteClicked(coordinateCode: String) {
        machine.send(StaffDetailAction.ToggleStaffCoordinateFavoriteState(coordinateCode))
    }

    override fun onBackClicked() {
        // Back from the screen button uses shouldReload = false. Back from the error modal uses
        // true.
        onEmit(StaffDetailComponentEvent.System.Back(shouldReload = false))
    }

    override fun onNotificationClicked() {
        onEmit(StaffDetailComponentEvent.Feature.Notification)
    }

    override fun onCartClicked() {
        onEmit(StaffDetailComponentEvent.Feature.Cart)
    }

    override fun onSearchClicked() {
        onEmit(StaffDetailComponentEvent.Feature.Search)
    }

    override fun onChangeShippingAddress(barcode: String) {
        onEmit(StaffDetailComponentEvent.Feature.Web(url = barcode))
    }

    override fun onLinkClicked(type: TcLinkType) {
        onEmit(StaffDetailComponentEvent.System.Link(type = type))
    }

    override fun onRefreshClicked() {
        machine.send(StaffDetailAction.Refresh)
    }

    override fun onRetryClicked() {
        machine.send(StaffDetailAction.Retry)
    }

    /**
     * DataNotFound and Error both end in the same Error modal config, built from the exception.
     * The push runs inside scope and therefore on the IO dispatcher.
     */
    override fun onErrorClicked(exception: AppException) {
        scope.launch { push(StaffDetailConfig.Modal.Error(exception)) }
    }

    override fun onDataNotFoundClicked(exception: AppException) {
        scope.launch { push(StaffDetailConfig.Modal.Error(exception)) }
    }
}
