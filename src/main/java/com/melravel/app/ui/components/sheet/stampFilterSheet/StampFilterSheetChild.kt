package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.melravel.app.ui.components.sheet.stampFilterSheet.brandFilter.StampFilterSheetBrandSelectionComponent
import com.melravel.app.ui.components.sheet.stampFilterSheet.shopFilter.StampFilterSheetShopSelectionComponent
import com.melravel.app.ui.components.sheet.stampFilterSheet.top.StampFilterSheetTopComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.stack.TcStackChild

/**
 * 스탬프 필터 바텀 시트의 하위 화면 정의
 *
 * **스택 하위 화면:**
 * ```
 * Stack
 * ├── Top (필터 선택 화면)
 * ├── Brand (브랜드 선택 화면)
 * └── Shop (지점 선택 화면)
 * ```
 */
sealed interface StampFilterSheetChild : TcChild {
    /**
     * Each case holds one component. The cases must match StampFilterSheetConfig.Stack, because
     * both the factory and the content `when` map them one to one.
     */
    sealed interface Stack : StampFilterSheetChild, TcStackChild {
        /**
         * 필터 선택 메인 화면
         */
        data class Top(override val component: StampFilterSheetTopComponent.Base) : Stack

        /**
         * 브랜드 선택 화면
         */
        data class Brand(override val component: StampFilterSheetBrandSelectionComponent.Base) : Stack

        /**
         * 지점 선택 화면
         */
        data class Shop(override val component: StampFilterSheetShopSelectionComponent.Base) : Stack
    }
}
