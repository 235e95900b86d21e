package com.melravel.app.stateMachine.feature.brand.brandsSheet

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.libs.ui.stateManagement.TcState

/**
 * Loading and Error keep the requested code set, so Retry can reload the same codes without
 * passing any arguments.
 */
interface BrandsSheetState: TcState {
    /** bottomSheet 비표시 (초기 상태). */
    data object Idle: BrandsSheetState

    /**
     * 해당 코드셋으로 데이터 로딩 중.
     */
    data class Loading(
        internal val codes: Set<String>,
    ): BrandsSheetState

    /** 표시할 브랜드 리스트. */
    data class Stable(
        internal val brands: List<MsBrand.ExSelect>,
    ): BrandsSheetState

    /** 로딩 실패. 실패한 코드셋을 보존. */
    data class Error(
        internal val codes: Set<String>,
    ): BrandsSheetState
}
