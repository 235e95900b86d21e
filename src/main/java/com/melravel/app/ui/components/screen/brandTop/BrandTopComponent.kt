/*
 * Declares the brand top screen's component contract in three facets. UI takes user input such as
 * focus changes and brand, cart and news clicks. State binds a state machine over BrandTopState
 * and BrandTopEvent, and adds a retry action. Modal guards modals typed as BrandTopChild.Modal and
 * opens them from an AppException.
 */
package com.melravel.app.ui.components.screen.brandTop

import androidx.compose.runtime.Composable
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.app.stateMachine.feature.brand.brandTop.BrandTopEvent
import com.melravel.app.stateMachine.feature.brand.brandTop.BrandTopState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface BrandTopComponent {

    interface UI : BrandTopComponent {
        fun onFocusChanged(index: Int)
        fun onBrandItemClicked(brand: MsBrandTop)
        fun onCartClicked()
        fun onNewsClicked()
    }

    interface State : TcStateManagementComponent<BrandTopState, BrandTopEvent>, BrandTopComponent {
        fun onRetryClicked()
    }

    interface Modal : TcGuardModalComponent<BrandTopChild.Modal>, BrandTopComponent {
        fun onErrorClicked(exception: AppException)
    }

    /**
     * Joins all three facets on one TcGuardComponent. Its configuration block sets modalClass to
     * BrandTopConfig.Modal, which tells the guard which config class counts as a modal.
     */
    abstract class Base(
    ) : TcGuardComponent<BrandTopConfig>({ modalClass = BrandTopConfig.Modal::class }),
        UI, State, Modal {
        // The super qualifier picks the State facet's eventHandler, so this override never calls
        // any other inherited eventHandler.
        @Composable
        override fun eventHandler() {
            super<State>.eventHandler()
        }
    }
}
