/*
 * Declares the contract for a brand-picking sheet as three sealed facets: UI callbacks for
 * closing, selecting, searching and clearing brands; a State facet tied to the staff brand-search
 * state machine with a retry action; and a Modal facet that handles error clicks. Base joins all
 * three onto a TcGuardComponent driven by StaffBrandSheetConfig, so one subclass implements every
 * facet.
 */
package com.melravel.app.ui.components.sheet.staffBrandSheet

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.stateMachine.feature.staff.staffSearchBrand.StaffSearchBrandEvent
import com.melravel.app.stateMachine.feature.staff.staffSearchBrand.StaffSearchBrandState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface StaffBrandSheetComponent {

    sealed interface UI : StaffBrandSheetComponent {
        fun onCloseClicked()
        fun onBrandSelected(brand: MsStaffSearchCategory.Brand.ExSelect)
        fun onBrandSearch(brands: List<MsStaffSearchCategory.Brand.ExSelect>)
        fun onClearClicked()
    }

    sealed interface State : StaffBrandSheetComponent,
        TcStateManagementComponent<StaffSearchBrandState, StaffSearchBrandEvent> {
        fun onRetryClicked()
    }

    sealed interface Modal : StaffBrandSheetComponent,
        TcGuardModalComponent<StaffBrandSheetChild.Modal> {
        fun onErrorClicked(exception: AppException)
    }

    abstract class Base :
        TcGuardComponent<StaffBrandSheetConfig>({
            /**
             * Tells the guard component which config subtype it treats as modals.
             */
            modalClass = StaffBrandSheetConfig.Modal::class
        }), UI, State, Modal
}
