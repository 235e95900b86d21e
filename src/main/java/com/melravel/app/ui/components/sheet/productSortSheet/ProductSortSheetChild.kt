package com.melravel.app.ui.components.sheet.productSortSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

/**
 * Slot child variants for [ProductSortSheetComponent].
 *
 * ProductSortSheet only mounts modal slot children.
 */
sealed interface ProductSortSheetChild : TcChild {
    /**
     * Modal layer children (mounted in [ProductSortSheetComponent.modalSlot]).
     */
    sealed interface Modal : ProductSortSheetChild,
        TcModalChild {
        /**
         * API 호출의 예외 상태에 따른 추가 Modal
         */
        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }
}
