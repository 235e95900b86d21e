/*
 * Backs a screen listing checked items by wrapping a state machine that owns the list state and
 * one-off events; user actions become machine actions, and navigation leaves the screen through
 * onEmit. Modals and sheets each sit in their own child slot, built by two nested sub-components.
 * Their callbacks usually dismiss the slot first and then either emit outward or call back into
 * this component, so the colour/size sheet can close itself and open a modal. Pushes run in
 * coroutines on the component scope, and every resume sends Refresh to the machine.
 */
package com.melravel.app.ui.components.screen.checkedItems

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.checkedItems.CheckedItemsListAction
import com.melravel.app.stateMachine.feature.checkedItems.CheckedItemsListEvent
import com.melravel.app.stateMachine.feature.checkedItems.CheckedItemsListState
import com.melravel.app.stateMachine.feature.checkedItems.CheckedItemsListStateMachine
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponentEvent
import com.melravel.app.ui.components.modal.cvAction.addCart.DefaultAddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.DefaultRequireLoginModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalEvent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetEvent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.DefaultColorAndSizeSelectionSheetComponent
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetSubComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DefaultCheckedItemsListComponent(
    context: ComponentContext,
    override val screenUniqueKey: String,
    private val onEmit: (CheckedItemsListComponentEvent) -> Unit,
) : CheckedItemsListComponent.Base(),
    ComponentContext by context {

    /**
     * Essenty's coroutineScope cancels this scope when the component's lifecycle is destroyed;
     * SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The machine is given the same scope, so the UI-facing launches and the machine share one
     * lifetime.
     */
    private val machine = CheckedItemsListStateMachine(scope)

    /**
     * The UI reads state and events straight from the machine; this component never writes state
     * itself and only sends actions.
     */
    override val state: StateFlow<CheckedItemsListState> = machine.stateFlow
    override val event: Flow<CheckedItemsListEvent> = machine.eventFlow

    // 모달 자식 컴포넌트
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit.invoke(CheckedItemsListComponentEvent.System.SignOut) },
        onBack = { reload ->
            modalNavigation.dismiss()
            onEmit.invoke(CheckedItemsListComponentEvent.System.Back(reload))
        },
        onClose = { modalNavigation.dismiss() },
        onEmit = onEmit,
        onLogin = { onEmit.invoke(CheckedItemsListComponentEvent.System.Login) }
    )

    /**
     * Properties initialise in declaration order, so modalChild must be declared above this,
     * because modalChild::factory is bound here. A null serializer means the open modal is not
     * saved as state, and handleBackButton lets system back dismiss it.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, CheckedItemsListChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )

    /**
     * Each sheet callback is routed back into this component. The favourite callback drops the
     * variation id and per-variation flag and passes only the product-level flag to the machine.
     */
    private val sheetChild = DefaultSheetSubComponent(
        onClose = { sheetNavigation.dismiss() },
        onShowAddCartModal = { productId, variationId ->
            onShowAddCartModal(productId, variationId)
        },
        onShowRequireLoginModal = {
            scope.launch {
                // Reached after the sheet has already dismissed itself, so the login modal
                // replaces the sheet rather than stacking over it.
                push(CheckedItemsListConfig.Modal.RequireLogin())
            }
        },
        onRefreshItemFavorites = {
            machine.send(CheckedItemsListAction.RefreshItemFavorites)
        },
        onFavoriteChanged = { productId, _, _, isProductFavorite ->
            machine.send(CheckedItemsListAction.ApplyFavoriteFromSheet(productId, isProductFavorite))
        }
    )

    /**
     * Same slot setup as modalSlot, fed by sheetNavigation; sheetChild must be initialised before
     * this line for the bound factory reference.
     */
    override val sheetSlot: Value<ChildSlot<TcGuardConfig.Sheet, CheckedItemsListChild.Sheet>> =
        childSlot(
            source = sheetNavigation,
            serializer = null,
            key = sheetSlotKey,
            handleBackButton = true,
            childFactory = sheetChild::factory
        )

    init {
        // onResume fires on the first resume and again each time the screen returns to the
        // foreground, for example after coming back from product detail, so the list is refreshed
        // each time.
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                override fun onResume() {
                    // 리프레쉬
                    machine.send(CheckedItemsListAction.Refresh)
                }
            },
        )
    }

    /**
     * Emits reload = false, unlike Back from the error modal, which emits true.
     */
    override fun onBackClicked() {
        onEmit.invoke(CheckedItemsListComponentEvent.System.Back(false))
    }

    override fun onNotificationClicked() {
        onEmit.invoke(CheckedItemsListComponentEvent.Feature.Notifications)
    }

    override fun onCartClicked() {
        onEmit.invoke(CheckedItemsListComponentEvent.Feature.Cart)
    }

    /**
     * Nothing is toggled here. A member gets the colour/size sheet for the product, where the
     * favourite is chosen per variation, and a non-member gets the login modal.
     */
    override fun onFavoriteToggle(productId: String) {
        // 로그인 체크 및 로그인 또는 회원가입 모달 띄우기
        // 특정 규격 골라 담기 또는 취소 모달 띄우기
        scope.launch {
            // The membership check runs inside the launch, so the push happens only after its
            // result is known.
            if (AuthorizationGuard.checkMember()){
                push(CheckedItemsListConfig.Sheet.ColorSizePiker(productId = productId))
            } else {
                push(CheckedItemsListConfig.Modal.RequireLogin())
            }
        }
    }

    override fun onFavoriteClicked() {
    }

    override fun onProductDetailsClicked(
        productId: String,
        primaryImgUrl: String,
        uniqueTransitionKey: String,
    ) {
        // 상세페이지로 이동
        onEmit.invoke(CheckedItemsListComponentEvent.Feature.ProductDetail(productId, primaryImgUrl, uniqueTransitionKey))
    }

    override fun onRetryClicked() {
        // Retry, Refresh and Load are separate actions; how each differs is decided by the
        // machine, not here.
        machine.send(CheckedItemsListAction.Retry)
    }

    override fun onRefreshClicked() {
        machine.send(CheckedItemsListAction.Refresh)
    }

    override fun onLoadClicked() {
        machine.send(CheckedItemsListAction.Load)
    }

    /**
     * 상품 검색 페이지 가기 클릭 이벤트
     */
    override fun onSearchProductsButtonClicked() {
        onEmit.invoke(CheckedItemsListComponentEvent.Feature.SearchProducts)
    }

    /**
     * 에러 자세히 보기 클릭 이벤트
     */
    override fun onErrorClicked(exception: AppException) {
        // The exception travels inside the config; the factory later reads its title, message and
        // type from that config.
        scope.launch {
            push(CheckedItemsListConfig.Modal.Error(exception))
        }
    }

    /**
     * Called by the sheet after it has closed, for example productId "p1" and variationId "v2"
     * give AddCart(productId = "p1", variationId = "v2").
     */
    private fun onShowAddCartModal(productId: String, variationId: String) {
        scope.launch {
            push(CheckedItemsListConfig.Modal.AddCart(productId = productId, variationId = variationId))
        }
    }

    /**
     * The parent's onBack dismisses the modal and leaves this screen with reload passed on, so a
     * Back from the error modal closes it and goes back.
     */
    private class DefaultModalSubComponent(
        private val onSignOut: () -> Unit,
        private val onBack: (reload: Boolean) -> Unit,
        private val onClose: () -> Unit,
        private val onEmit: (CheckedItemsListComponentEvent) -> Unit,
        private val onLogin: () -> Unit,
    ) : TcGuardModalSubComponent<CheckedItemsListConfig.Modal, CheckedItemsListChild.Modal> {
        /**
         * The when is exhaustive over the modal configs, so adding a config subtype forces a new
         * branch here.
         */
        override fun typedFactory(
            config: CheckedItemsListConfig.Modal,
            context: ComponentContext,
        ): CheckedItemsListChild.Modal {
            return when (config) {
                is CheckedItemsListConfig.Modal.Error -> {
                    CheckedItemsListChild.Modal.Error(
                        component = errorComponent(context, config)
                    )
                }

                is CheckedItemsListConfig.Modal.RequireLogin -> {
                    CheckedItemsListChild.Modal.RequireLogin(
                        component = requireLoginModalComponent(context)
                    )
                }

                is CheckedItemsListConfig.Modal.AddCart -> {
                    CheckedItemsListChild.Modal.AddCart(
                        component = addCartModalComponent(context, config)
                    )
                }
            }
        }

        private fun errorComponent(
            context: ComponentContext,
            config: CheckedItemsListConfig.Modal.Error
        ): ErrorComponent {
            // Only SignOut and Back are handled; any other event from the error component is
            // ignored. Back calls onBack(true), so the screen is left with reload requested.
            return DefaultErrorComponent(
                context = context,
                title = config.title,
                message = config.message,
                type = config.type,
                onEmit = {
                    if (it is ErrorComponentEvent.System.SignOut) {
                        onSignOut.invoke()
                    } else if (it is ErrorComponentEvent.System.Back) {
                        onBack.invoke(true)
                    }
                }
            )
        }

        private fun addCartModalComponent(
            context: ComponentContext,
            config: CheckedItemsListConfig.Modal.AddCart
        ): AddCartModalComponent {
            // SeeCart closes the modal before emitting Cart, so the modal is not left open under
            // the cart screen; Cancel only closes it.
            return DefaultAddCartModalComponent(
                context = context,
                onEmit = {
                    if (it is AddCartModalComponentEvent.SeeCart) {
                        onClose.invoke()
                        onEmit.invoke(CheckedItemsListComponentEvent.Feature.Cart)
                    } else if (it is AddCartModalComponentEvent.Cancel) {
                        onClose.invoke()
                    }
                }
            )
        }

        private fun requireLoginModalComponent(
            context: ComponentContext
        ): RequireLoginModalComponent {
            // LoginOrMemberRegistration closes the modal before onLogin emits System.Login; Cancel
            // only closes.
            return DefaultRequireLoginModal(
                context,
                onEmit = {
                    if (it is RequireLoginModalEvent.Cancel) {
                        onClose.invoke()
                    } else if (it is RequireLoginModalEvent.LoginOrMemberRegistration) {
                        onClose.invoke()
                        onLogin.invoke()
                    }
                }
            )
        }
    }

    /**
     * Builds the sheet children and turns their events into slot dismissals and calls back to the
     * owning component.
     */
    private class DefaultSheetSubComponent(
        private val onClose: () -> Unit,
        private val onShowAddCartModal: (String, String) -> Unit,
        private val onShowRequireLoginModal: () -> Unit,
        private val onRefreshItemFavorites: () -> Unit,
        private val onFavoriteChanged: (productId: String, variationId: String, isFavorite: Boolean, isProductFavorite: Boolean) -> Unit,
    ) : TcGuardSheetSubComponent<CheckedItemsListConfig.Sheet, CheckedItemsListChild.Sheet> {

        override fun typedFactory(
            config: CheckedItemsListConfig.Sheet,
            context: ComponentContext,
        ): CheckedItemsListChild.Sheet {
            // Only one sheet config exists, so every sheet child is a colour/size picker.
            return when (config) {
                is CheckedItemsListConfig.Sheet.ColorSizePiker -> {
                    CheckedItemsListChild.Sheet.ColorSizePiker(
                        component = colorSizePikerComponent(context, config)
                    )
                }
            }
        }

        private fun colorSizePikerComponent(
            context: ComponentContext,
            config: CheckedItemsListConfig.Sheet.ColorSizePiker
        ): ColorAndSizeSelectionSheetComponent {
            // The sheet receives just the product id; variation choice happens inside it.
            return DefaultColorAndSizeSelectionSheetComponent(
                context = context,
                productId = config.productId,
                onEmit = {
                    if (it is ColorAndSizeSelectionSheetEvent.System.Close) {
                        // Closing triggers RefreshItemFavorites so the list picks up favourite
                        // changes made in the sheet.
                        onClose.invoke()
                        onRefreshItemFavorites.invoke()
                    } else if (it is ColorAndSizeSelectionSheetEvent.FavoriteChanged) {
                        // FavoriteChanged keeps the sheet open; the list is updated right away
                        // while the user keeps choosing.
                        onFavoriteChanged.invoke(
                            it.productId,
                            it.variationId,
                            it.isFavorite,
                            it.isProductFavorite
                        )
                    } else if (it is ColorAndSizeSelectionSheetEvent.Modal.ShowAddCartModal) {
                        // The sheet is dismissed before the modal is requested, so the two never
                        // show at once.
                        onClose.invoke()
                        onShowAddCartModal.invoke(it.productId, it.variationId)
                    } else if (it is ColorAndSizeSelectionSheetEvent.Modal.ShowRequireLoginModal) {
                        onClose.invoke()
                        // onShowRequireLoginModal launches the push on the component scope, so it
                        // runs after the dismissal.
                        onShowRequireLoginModal.invoke()
                    }
                }
            )
        }

    }
}
