/*
 * Groups the sort sheet's contract into three views: UI callbacks for picking a sort key or
 * closing, state management with a retry action, and guarded modal handling that reports errors.
 * Base joins all three on a guard component whose modal configs are ProductSortSheetConfig.Modal.
 */
package com.melravel.app.ui.components.sheet.productSortSheet

import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.stateMachine.feature.search.productSortSheet.ProductSortSheetEvent
import com.melravel.app.stateMachine.feature.search.productSortSheet.ProductSortSheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * ProductSortSheet 전용 컴포넌트 인터페이스 — UI/상태/모달 동작 그룹화.
 */
sealed interface ProductSortSheetComponent {
    interface UI : ProductSortSheetComponent {
        /** 정렬 옵션을 선택한다. */
        fun onSortSelected(sortKey: GvProductSortKey)
        fun onCloseClicked()
    }

    interface State : TcStateManagementComponent<ProductSortSheetState, ProductSortSheetEvent>, ProductSortSheetComponent {
        fun onRetryClicked()
    }

    interface Modal : TcGuardModalComponent<ProductSortSheetChild.Modal>, ProductSortSheetComponent {
        /**
         * Receives the AppException behind an error modal; ProductSortSheetConfig.Modal.Error has
         * a constructor that builds from the same type.
         */
        fun onErrorClicked(exception: AppException)
    }

    /**
     * The lambda sets modalClass to ProductSortSheetConfig.Modal on the guard base, so a sheet
     * extending Base implements UI, State and Modal together.
     */
    abstract class Base : TcGuardComponent<ProductSortSheetConfig>({ modalClass = ProductSortSheetConfig.Modal::class }), UI, State, Modal
}
