package com.melravel.app.ui.components.sheet.coordinateFilterSheet.bodyTypeFilter

import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.listItem.dropDown.MsDropDownItem
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout

/**
 * 좌표 필터 시트의 신체 유형 선택 UI 컨텐츠를 구현합니다.
 * 
 * 이 컴포저블은 신체 유형 선택 컴포넌트의 사용자 인터페이스를 구현합니다.
 * 사용자가 선택 가능한 신체 유형 목록을 드롭다운 형식으로 표시하고,
 * 선택된 항목을 하이라이트하여 표시합니다.
 * 
 * @param component 신체 유형 선택 컴포넌트 인스턴스
 */
@Composable
fun CoordinateFilterSheetBodyTypeSelectionContent(
    component: CoordinateFilterSheetBodyTypeSelectionComponent.Base,
) {
    MsSelectionSheetLayout(
        title = "骨格",
        canBack = true,
        onBackClick = component::onBackClicked,
        centerContent = {
        // Items keep list order, and an empty list shows only the title and back button. Every
        // item whose key equals the current key is highlighted, so duplicate keys would all appear
        // selected.
        for(bodyType in component.availableBodyTypes) {
            MsDropDownItem(
                item = bodyType,
                displayLabel = { it.key.label },
                isSelected = bodyType.key == component.currentBodyTypeKey,
                onClick = { component.onBodyTypeSelected(it) },
            )
        }
    })
}
