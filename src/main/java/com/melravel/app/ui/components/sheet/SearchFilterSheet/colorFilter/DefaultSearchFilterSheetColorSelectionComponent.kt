package com.melravel.app.ui.components.sheet.SearchFilterSheet.colorFilter

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.app.search.uiObject.RefineSearchFilterOptions

/**
 * SearchFilterSheetColorSelectionComponent의 Default 구현체
 *
 * 실제 비즈니스 로직을 담당합니다.
 *
 * @param context ComponentContext 인스턴스
 * @param initialColorIds 초기 선택된 색상 ID 목록
 * @param availableColors 선택 가능한 색상 목록
 * @param onEmit 이벤트 발행 콜백
 */
class DefaultSearchFilterSheetColorSelectionComponent(
    context: ComponentContext,
    override val initialColorIds: List<String>,
    override val availableColors: List<RefineSearchFilterOptions.ColorOption>,
    private val onEmit: (SearchFilterSheetColorSelectionComponentEvent) -> Unit,
) : SearchFilterSheetColorSelectionComponent.Base(),
    ComponentContext by context {
    /**
     * Only emits Navigation.Back; closing the page is left to whoever handles onEmit.
     */
    override fun onBackClicked() {
        onEmit(
            SearchFilterSheetColorSelectionComponentEvent.Navigation.Back,
        )
    }

    /**
     * Passes colorIds to the parent as given: an empty list is still emitted, and ids are neither
     * deduplicated nor checked against availableColors.
     */
    override fun onApply(colorIds: List<String>) {
        onEmit(
            SearchFilterSheetColorSelectionComponentEvent.ApplyFilter(
                colorIds = colorIds,
            ),
        )
    }
}
