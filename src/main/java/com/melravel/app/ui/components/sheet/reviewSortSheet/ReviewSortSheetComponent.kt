/*
 * Defines the contract for the review sort sheet, split into UI callbacks, state handling and
 * modal error handling, which the Base class joins into one component. Base is a TcGuardComponent
 * whose modal class is ReviewSortSheetConfig.Modal, and it adds the sort type currently shown as
 * selected.
 */
package com.melravel.app.ui.components.sheet.reviewSortSheet

import androidx.compose.runtime.Composable
import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.stateMachine.feature.product.reviewSortSheet.ReviewSortSheetEvent
import com.melravel.app.stateMachine.feature.product.reviewSortSheet.ReviewSortSheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface ReviewSortSheetComponent {
    abstract class Base :
        TcGuardComponent<ReviewSortSheetConfig>({ modalClass = ReviewSortSheetConfig.Modal::class }),
        ReviewSortSheetComponent.UI,
        ReviewSortSheetComponent.State,
        ReviewSortSheetComponent.Modal {
        // Supplied by each concrete subclass.
        abstract val selectedSort: ReviCoConstants.SortType

        @Composable
        override fun eventHandler() {
            // The qualified super call makes the State interface's eventHandler the one that runs,
            // so Base handles events through TcStateManagementComponent.
            super<State>.eventHandler()
        }
    }

    interface UI : ReviewSortSheetComponent {
        fun onCloseClicked()
        fun onSortSelected(sortType: ReviCoConstants.SortType)
    }

    interface State : TcStateManagementComponent<ReviewSortSheetState, ReviewSortSheetEvent>,
        ReviewSortSheetComponent {
        /**
         * Retry belongs to the state role, not the UI role, alongside the state and event types
         * above.
         */
        fun onRetryClicked()
    }

    interface Modal :
        TcGuardModalComponent<ReviewSortSheetChild.Modal>,
        ReviewSortSheetComponent {
        /**
         * Receives the AppException behind a failure, the same type that
         * ReviewSortSheetConfig.Modal.Error can be built from.
         */
        fun onErrorClicked(exception: AppException)
    }
}
