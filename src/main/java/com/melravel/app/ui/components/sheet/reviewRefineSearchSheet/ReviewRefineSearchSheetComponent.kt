/*
 * Declares the review refine-search sheet's contract in three roles: UI callbacks for closing,
 * picking a shop and searching with a filter condition, a modal role that handles error taps, and
 * a state role that exposes retry over the sheet's state and events.
 */
package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import com.melravel.app.modules.revico.parameter.ReviewFilterCondition
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetEvent
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface ReviewRefineSearchSheetComponent {

    interface UI : ReviewRefineSearchSheetComponent {
        fun onCloseClicked()
        fun onSelected(shop: MsShop.ExSelect)
        fun onSearchClicked(condition: ReviewFilterCondition)
    }

    interface Modal : TcGuardModalComponent<ReviewRefineSearchSheetChild.Modal>,
        ReviewRefineSearchSheetComponent {
        fun onErrorClicked(exception: AppException)
    }

    interface State : TcStateManagementComponent<ReviewRefineSearchSheetState, ReviewRefineSearchSheetEvent>,
        ReviewRefineSearchSheetComponent {
        fun onRetryClicked()
    }

    /**
     * Base joins all three roles on one guard component, so one subclass implements every
     * callback. The configuration lambda sets modalClass to the Modal config type, which ties
     * modal children to ReviewRefineSearchSheetConfig.Modal.
     */
    abstract class Base :
        TcGuardComponent<ReviewRefineSearchSheetConfig>({
            modalClass = ReviewRefineSearchSheetConfig.Modal::class
        }),
        UI,
        State,
        Modal
}
