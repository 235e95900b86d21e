package com.melravel.app.ui.components.sheet.coordinateFilterSheet.bodyTypeFilter

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateBodyTypeKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.core.uiObject.TcDeepLink
import com.melravel.libs.ui.navigation.base.TcComponent
import org.koin.core.Koin

/**
 * 좌표 필터 시트의 신체 유형 선택 컴포넌트 인터페이스입니다.
 *
 * 이 컴포넌트는 사용자가 좌표 검색 필터링을 위해 신체 유형을 선택할 수 있도록 합니다.
 */
interface CoordinateFilterSheetBodyTypeSelectionComponent: TcComponent {
    
    /**
     * 신체 유형 선택 컴포넌트의 기본 구현 추상 클래스입니다.
     * 
     * @param currentBodyTypeKey 현재 선택된 신체 유형 키
     * @param availableBodyTypes 선택 가능한 신체 유형 목록
     */
    abstract class Base(
        currentBodyTypeKey: MsCoordinateBodyTypeKey,
        availableBodyTypes: List<MsCoordinateSearchCategory.BodyType.ExSelect>,
    ): CoordinateFilterSheetBodyTypeSelectionComponent, UI {
        /** 현재 선택된 신체 유형 키 */
        internal val currentBodyTypeKey: MsCoordinateBodyTypeKey = currentBodyTypeKey
        
        /** 선택 가능한 신체 유형 목록 */
        internal val availableBodyTypes: List<MsCoordinateSearchCategory.BodyType.ExSelect> = availableBodyTypes
    }
    
    /**
     * 신체 유형 선택 컴포넌트의 UI 인터페이스입니다.
     * UI 계층에서 구현되어 사용자 인터랙션을 처리합니다.
     */
    interface UI: CoordinateFilterSheetBodyTypeSelectionComponent {
        /**
         * 신체 유형을 선택했을 때 호출됩니다.
         * 
         * @param bodyType 선택된 신체 유형
         */
        fun onBodyTypeSelected(bodyType: MsCoordinateSearchCategory.BodyType.ExSelect)
        
        /**
         * 뒤로 가기 버튼을 클릭했을 때 호출됩니다.
         */
        fun onBackClicked()
    }
}
