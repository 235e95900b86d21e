package com.melravel.app.ui.components.sheet.SearchFilterSheet.colorFilter

/**
 * 색상 선택 페이지에서 발생하는 이벤트
 *
 * Component → Parent로 전달되는 이벤트입니다.
 */
sealed interface SearchFilterSheetColorSelectionComponentEvent {
    /**
     * Navigation 이벤트
     */
    sealed interface Navigation : SearchFilterSheetColorSelectionComponentEvent {
        /**
         * 뒤로가기
         */
        data object Back : Navigation
    }

    /**
     * 필터 적용 완료
     *
     * @property colorIds 선택한 색상 ID 목록
     */
    data class ApplyFilter(
        val colorIds: List<String>,
    ) : SearchFilterSheetColorSelectionComponentEvent
}
