package com.melravel.app.ui.components.sheet.coordinateFilterSheet.bodyTypeFilter

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateBodyTypeKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory

/**
 * 좌표 필터 시트의 신체 유형 선택 컴포넌트의 기본 구현체입니다.
 * 
 * 이 클래스는 사용자의 신체 유형 선택을 처리하고 관련 이벤트를 상위 컴포넌트로 전달합니다.
 * 
 * @param context Decompose 컴포넌트 컨텍스트
 * @param currentBodyTypeKey 현재 선택된 신체 유형 키
 * @param availableBodyTypes 선택 가능한 신체 유형 목록
 * @param onEmit 이벤트 발행 콜백 함수
 */
class DefaultCoordinateFilterSheetBodyTypeSelectionComponent(
    context: ComponentContext,
    currentBodyTypeKey: MsCoordinateBodyTypeKey,
    availableBodyTypes: List<MsCoordinateSearchCategory.BodyType.ExSelect>,
    private val onEmit: (CoordinateFilterSheetBodyTypeSelectionComponentEvent) -> Unit,
): CoordinateFilterSheetBodyTypeSelectionComponent.Base(
    currentBodyTypeKey,
    availableBodyTypes,
), ComponentContext by context {
    
    /**
     * 뒤로 가기 버튼을 클릭했을 때 호출됩니다.
     * 네비게이션 이벤트를 상위 컴포넌트로 전달합니다.
     */
    override fun onBackClicked() {
        // Back is passed to the parent through onEmit, since this component keeps no navigation
        // state.
        onEmit(
            CoordinateFilterSheetBodyTypeSelectionComponentEvent.Navigation.Back
        )
    }
    
    /**
     * 신체 유형을 선택했을 때 호출됩니다.
     * 필터 적용 이벤트를 상위 컴포넌트로 전달합니다.
     * 
     * @param bodyType 선택된 신체 유형
     */
    override fun onBodyTypeSelected(
        bodyType: MsCoordinateSearchCategory.BodyType.ExSelect,
    ) {
        // Only the key is sent. currentBodyTypeKey is fixed at construction, so the highlight
        // changes only when the parent builds a new component. Picking the already selected type
        // still emits ApplyFilter.
        onEmit(
            CoordinateFilterSheetBodyTypeSelectionComponentEvent.ApplyFilter(
                bodyTypeKey = bodyType.key,
            )
        )
    }
}
