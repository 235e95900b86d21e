/*
 * Splits the staff detail component's contract into UI, State and Modal facets: UI takes user
 * taps, State ties a StaffDetailState/StaffDetailEvent state machine to refresh and retry, and
 * Modal opens StaffDetailChild.Modal dialogs for errors. Base joins all of them on a
 * TcGuardComponent whose modal class is StaffDetailConfig.Modal, so a single subclass implements
 * every facet.
 */
package com.melravel.app.ui.components.screen.staffDetail

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.staff.staffDetail.StaffDetailEvent
import com.melravel.app.stateMachine.feature.staff.staffDetail.StaffDetailState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface StaffDetailComponent {
    interface UI: StaffDetailComponent {
        fun onBackClicked()
        fun onLinkClicked(type: TcLinkType)

        fun onSearchClicked()

        fun onNotificationClicked()

        fun onCartClicked()

        fun onCoordinateFavoriteClicked(coordinateCode: String)

        fun onStaffFavoriteClicked(staffCode: String)

        fun onStaffCoordinateClicked(
            coordinateCode: String,
            uniqueCoordinateTransitionKey: String
        )

        fun onChangeShippingAddress(barcode: String)
    }

    interface State: StaffDetailComponent,
        TcStateManagementComponent<StaffDetailState, StaffDetailEvent> {
        fun onRefreshClicked()

        fun onRetryClicked()
    }

    interface Modal: StaffDetailComponent, TcGuardModalComponent<StaffDetailChild.Modal> {
        fun onErrorClicked(exception: AppException)

        fun onDataNotFoundClicked(exception: AppException)
    }

    /**
     * The builder lambda passed to TcGuardComponent names StaffDetailConfig.Modal as the modal
     * config class.
     */
    abstract class Base: StaffDetailComponent,
        TcGuardComponent<StaffDetailConfig>({
            modalClass = StaffDetailConfig.Modal::class
        }), UI, State, Modal {
        // Each concrete subclass must supply this key.
        abstract val screenUniqueKey: String

        // The super<State> call picks the TcStateManagementComponent implementation of
        // eventHandler, so Base handles its events through the state machine.
        @Composable
        override fun eventHandler() {
            super<State>.eventHandler()
        }
    }
}
