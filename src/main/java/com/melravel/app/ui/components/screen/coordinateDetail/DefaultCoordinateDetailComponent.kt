/*
 * Connects a coordinate-detail screen to its parent, a state machine and two overlay slots. Each
 * UI callback does one of three things: it forwards a CoordinateDetailComponentEvent through
 * onEmit, sends a CoordinateDetailAction to the machine, or launches a coroutine that pushes a
 * modal or sheet config. The state and event flows come straight from the machine. Modal and sheet
 * children live in child slots driven by modalNavigation and sheetNavigation, and each close
 * callback clears its slot by setting it to null. The essenty lifecycle scope is cancelled when
 * the component is destroyed, and the machine and all launched pushes share that scope.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailAction
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailState
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailStateMachine
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * coordinateCode is the coordinate this screen shows and the one its own favorite button toggles.
 * onEmit receives every navigation event meant for the parent, including those raised by the modal
 * child.
 */
class DefaultCoordinateDetailComponent(
    context: ComponentContext,
    private val coordinateCode: String,
    override val screenUniqueKey: String,
    private val onEmit: (CoordinateDetailComponentEvent) -> Unit
) : CoordinateDetailComponent.Base(), ComponentContext by context {

    /**
     * SupervisorJob keeps one failed launch from cancelling sibling launches or the machine, since
     * they all share this scope.
     */
    private val scope =
        coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Built from the same scope, so the machine's work stops when the component's lifecycle ends.
     */
    private val machine = CoordinateDetailStateMachine(
        scope = scope,
        initialCoordinateCode = coordinateCode
    )

    /**
     * This is the machine's own StateFlow, so the UI reads exactly what the machine emits, without
     * any mapping step.
     */
    override val state: StateFlow<CoordinateDetailState> = machine.stateFlow

    override val event: Flow<CoordinateDetailEvent> = machine.eventFlow

    override fun onCloseClicked() {
        // shouldReload is always false here, while the modal child's onBack passes its own flag
        // through.
        onEmit(CoordinateDetailComponentEvent.System.Back(shouldReload = false))
    }

    override fun onCartClicked() {
        onEmit(CoordinateDetailComponentEvent.Feature.Cart)
    }

    override fun onSearchClicked() {
        onEmit(CoordinateDetailComponentEvent.Feature.Search)
    }

    override fun onTagButtonClicked(tagName: String) {
        onEmit(CoordinateDetailComponentEvent.Feature.TagButton(tagName))
    }

    override fun onChangeShippingAddress(barcode: String) {
        onEmit(CoordinateDetailComponentEvent.Feature.Web(barcode))
    }

    override fun onLinkClicked(type: TcLinkType) {
        onEmit(CoordinateDetailComponentEvent.System.Link(type))
    }

    override fun onStaffClicked(staffCode: String) {
        onEmit(CoordinateDetailComponentEvent.Feature.ShowStaffDetail(staffCode))
    }

    override fun onShowStaffCoordinatesClicked(staffCode: String) {
        onEmit(CoordinateDetailComponentEvent.Feature.ShowStaffCoordinates(staffCode))
    }

    override fun onStaffOtherCoordinateClicked(
        coordinateCode: String,
        uniqueCoordinateTransitionKey: String
    ) {
        onEmit(
            CoordinateDetailComponentEvent.Feature.StaffOtherCoordinate(
                coordinateCode,
                uniqueCoordinateTransitionKey
            )
        )
    }

    override fun onProductClicked(
        productCode: String,
        primaryImgUrl: String,
        uniqueTransitionKey: String
    ) {
        onEmit(
            CoordinateDetailComponentEvent.Feature.ProductDetail(
                productId = productCode,
                primaryImgUrl = primaryImgUrl,
                uniqueTransitionKey = uniqueTransitionKey
            )
        )
    }

    /**
     * The membership check runs inside the launched coroutine. Members get the color/size picker
     * sheet for productId, and everyone else gets the login-required modal. The favorite result
     * comes back through the sheet's onFavoriteChanged.
     */
    override fun onFavoriteToggle(productId: String) {
        scope.launch {
            if (AuthorizationGuard.checkMember()) {
                push(CoordinateDetailConfig.Sheet.ColorSizePiker(productId))
            } else {
                push(CoordinateDetailConfig.Modal.RequireLogin())
            }
        }
    }

    /**
     * Pushes the same Error modal as onErrorClicked.
     */
    override fun onDataNotFoundClicked(exception: AppException) {
        scope.launch {
            push(CoordinateDetailConfig.Modal.Error(exception))
        }
    }

    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(CoordinateDetailConfig.Modal.Error(exception))
        }
    }

    override fun onInitializeClicked() {
        machine.send(action = CoordinateDetailAction.Initialize)
    }

    override fun onRefreshClicked() {
        machine.send(action = CoordinateDetailAction.Refresh)
    }

    override fun onRetryClicked() {
        machine.send(action = CoordinateDetailAction.Retry)
    }

    override fun onCoordinateFavoriteClicked() {
        // Always uses the constructor's coordinateCode, whereas onOtherCoordinateFavoriteClicked
        // passes the code it is given.
        machine.send(action = CoordinateDetailAction.ToggleFavoriteState.Coordinate(coordinateCode))
    }

    override fun onOtherCoordinateFavoriteClicked(otherCoordinateCode: String) {
        machine.send(action = CoordinateDetailAction.ToggleFavoriteState.Coordinate(otherCoordinateCode))
    }

    override fun onStaffFavoriteClicked(staffCode: String) {
        machine.send(action = CoordinateDetailAction.ToggleFavoriteState.Staff(staffCode))
    }

    // -- Modal

    private val modalChild = DefaultModalSubComponent(
        onSignOut = {
            onEmit(CoordinateDetailComponentEvent.System.SignOut)
        },
        onBack = { isNeedFinish ->
            onEmit(CoordinateDetailComponentEvent.System.Back(isNeedFinish))
        },
        onClose = {
            modalNavigation.navigate(
                transformer = { null },
                onComplete = { _, _ -> }
            )
        },
        onLogin = {
            onEmit(CoordinateDetailComponentEvent.System.Login)
        },
        onEmit = onEmit
    )

    /**
     * modalChild is declared above this property so that its factory exists when childSlot is set
     * up. A null serializer means the open modal is not saved with state. handleBackButton lets
     * the back press dismiss the modal before it reaches the screen.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, CoordinateDetailChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )

    // -- Sheet

    private val sheetChild = DefaultSheetSubComponent(
        onClose = {
            sheetNavigation.navigate(
                transformer = { null },
                onComplete = { _, _ -> }
            )
        },
        onShowAddCartModal = ::onShowAddCartModal,
        onShowRequireLoginModal = {
            scope.launch {
                // The sheet asks for login this way, which reuses the same RequireLogin modal that
                // onFavoriteToggle pushes.
                push(
                    CoordinateDetailConfig.Modal.RequireLogin()
                )
            }
        },
        onRefreshProductFavorites = {
            machine.send(action = CoordinateDetailAction.RefreshProductFavorites)
        },
        onFavoriteChanged = { productId, _, _, isFavorite ->
            machine.send(
                action = CoordinateDetailAction.ApplyFavoriteFromSheet(
                    productId = productId,
                    isProductFavorite = isFavorite
                )
            )
        }
    )

    /**
     * Once the sheet is open, its callbacks send actions to the machine. A favorite change is
     * reduced to productId and isFavorite, and the other two arguments are ignored.
     */
    override val sheetSlot: Value<ChildSlot<TcGuardConfig.Sheet, CoordinateDetailChild.Sheet>> =
        childSlot(
            source = sheetNavigation,
            serializer = null,
            key = sheetSlotKey,
            handleBackButton = true,
            childFactory = sheetChild::factory
        )

    /**
     * Passed to the sheet as a function reference. It pushes the AddCart modal with the product
     * and variation the sheet selected.
     */
    private fun onShowAddCartModal(productId: String, variationId: String) {
        scope.launch {
            push(
                CoordinateDetailConfig.Modal.AddCart(
                    productId = productId,
                    variationId = variationId
                )
            )
        }
    }
}
