/*
 * Implements the sheet by pairing a state machine, built for one product id, with an onEmit
 * callback to the parent. Retry, CV actions and favorite toggles go to the machine, while close,
 * modal and favorite-change outcomes go out through onEmit. State and events are the machine's own
 * flows. A favorite tap first runs a membership check in a coroutine. It then either sends a
 * toggle to the machine or asks for a login modal.
 */
package com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.modules.growthVerse.product.uiObject.GvColorAndSize
import com.melravel.app.stateMachine.feature.product.colorAndSizeSheet.ColorAndSizeSheetAction
import com.melravel.app.stateMachine.feature.product.colorAndSizeSheet.ColorAndSizeSheetStateMachine
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.libs.core.exception.AppException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DefaultColorAndSizeSelectionSheetComponent(
    context: ComponentContext,
    productId: String,
    private val onEmit: (event: ColorAndSizeSelectionSheetEvent) -> Unit
) : ColorAndSizeSelectionSheetComponent, ComponentContext by context {
    /**
     * Essenty ties this scope to the component lifecycle, so it is cancelled on destroy.
     * SupervisorJob keeps one failed child from cancelling its siblings.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The machine gets the component's scope, so both share one lifecycle.
     */
    private val machine = ColorAndSizeSheetStateMachine(
        scope = scope,
        productId = productId
    )

    override val state = machine.stateFlow

    override val event = machine.eventFlow

    override fun onCloseClicked() {
        onEmit(ColorAndSizeSelectionSheetEvent.System.Close)
    }

    override fun onRetryClicked() {
        machine.send(ColorAndSizeSheetAction.Retry)
    }

    /**
     * The parent gets the same Close event here as from onCloseClicked.
     */
    override fun onErrorClicked(exception: AppException) {
        onEmit(ColorAndSizeSelectionSheetEvent.System.Close)
    }

    override fun onCvButtonClicked(state: GvCvActionState) {
        machine.send(ColorAndSizeSheetAction.ExecuteCvAction(state))
    }

    override fun onFavoriteClicked(skuInfo: GvColorAndSize.SkuInfo) {
        // This coroutine runs on Dispatchers.IO, so the login-modal request, and through it
        // onEmit, can fire off the main thread.
        scope.launch {
            if (AuthorizationGuard.checkMember()) {
                machine.send(ColorAndSizeSheetAction.ToggleFavorite(skuInfo))
            } else {
                onShowRequireLoginModal()
            }
        }
    }

    override fun onFavoriteChanged(
        productId: String,
        variationId: String,
        isFavorite: Boolean,
        isProductFavorite: Boolean
    ) {
        onEmit(
            ColorAndSizeSelectionSheetEvent.FavoriteChanged(
                productId,
                variationId,
                isFavorite,
                isProductFavorite
            )
        )
    }

    override fun onShowAddCartModal(productId: String, variationId: String) {
        onEmit(
            ColorAndSizeSelectionSheetEvent.Modal.ShowAddCartModal(
                productId,
                variationId
            )
        )
    }

    override fun onShowRequireLoginModal() {
        onEmit(ColorAndSizeSelectionSheetEvent.Modal.ShowRequireLoginModal)
    }
}
