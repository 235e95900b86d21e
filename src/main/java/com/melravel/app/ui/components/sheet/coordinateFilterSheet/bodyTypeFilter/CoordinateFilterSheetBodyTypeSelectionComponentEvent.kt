package com.melravel.app.ui.components.sheet.coordinateFilterSheet.bodyTypeFilter

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateBodyTypeKey

/**
 * 좌표 필터 시트의 신체 유형 선택 컴포넌트에서 발생하는 이벤트를 정의합니다.
 * 이 인터페이스는 사용자 인터랙션으로 인해 발생하는 이벤트를 나타냅니다.
 */
sealed interface CoordinateFilterSheetBodyTypeSelectionComponentEvent {
    /**
     * 신체 유형 필터를 적용하는 이벤트입니다.
     * 사용자가 신체 유형을 선택했을 때 발생합니다.
     * 
     * @param bodyTypeKey 선택된 신체 유형 키
     */
    data class ApplyFilter(
        val bodyTypeKey: MsCoordinateBodyTypeKey,
    ): CoordinateFilterSheetBodyTypeSelectionComponentEvent
    
    /**
     * 네비게이션 관련 이벤트를 정의하는 sealed 인터페이스입니다.
     */
    sealed interface Navigation: CoordinateFilterSheetBodyTypeSelectionComponentEvent {
        /**
         * 뒤로 가기 이벤트입니다.
         * 사용자가 뒤로 가기 버튼을 클릭했을 때 발생합니다.
         */
        data object Back: Navigation
    }
}
