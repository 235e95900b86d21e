/*
 * Splits the brand sheet contract into three parts: UI click handlers, state-machine state and
 * events plus retry, and an error modal slot. Base joins all three on a TcGuardComponent whose
 * modal config class is ShopBrandSheetConfig.Modal, and DefaultShopBrandSheetComponent extends
 * Base.
 */
package com.melravel.app.ui.components.sheet.brandSheet

import androidx.compose.runtime.Composable
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.stateMachine.feature.brand.brandsSheet.BrandsSheetEvent
import com.melravel.app.stateMachine.feature.brand.brandsSheet.BrandsSheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface ShopBrandSheetComponent {
    sealed interface UI : ShopBrandSheetComponent {
        /**
         * 닫기 아이콘 클릭 핸들러
         */
        fun onCloseClicked()

        /**
         * 필터 초기화 클릭 핸들러
         */
        fun onClearClicked()

        /**
         * 필터 검색 버튼 클릭 시 결과 전달
         * @param brands 선택된 브랜드
         */
        fun onSearchClicked(brands: List<MsBrand.ExSelect>)
    }

    sealed interface State : TcStateManagementComponent<BrandsSheetState, BrandsSheetEvent>, ShopBrandSheetComponent {
        /**
         * 브랜드 로딩 재시도
         */
        fun onRetryClicked()
    }

    sealed interface Modal : TcGuardModalComponent<ShopBrandSheetChild.Modal>, ShopBrandSheetComponent {
        /**
         * 예외 모달 표시
         * */
        fun onErrorClicked(exception: AppException)
    }

    abstract class Base : TcGuardComponent<ShopBrandSheetConfig>({
        modalClass = ShopBrandSheetConfig.Modal::class
    }), UI, State, Modal {
        @Composable
        override fun eventHandler() {
            // eventHandler is pinned to State's implementation through a qualified super call, so
            // the state-management event handling is what runs for this component.
            super<State>.eventHandler()
        }
    }
}
