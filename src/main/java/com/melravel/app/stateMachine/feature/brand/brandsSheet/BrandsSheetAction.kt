package com.melravel.app.stateMachine.feature.brand.brandsSheet

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * Retry needs no codes because the Loading and Error states keep the code set.
 */
interface BrandsSheetAction : TcAction {
    /**
     * 마지막 코드셋으로 로딩을 재실행.
     * 인자 없음.
     */
    data object Retry : BrandsSheetAction
}
