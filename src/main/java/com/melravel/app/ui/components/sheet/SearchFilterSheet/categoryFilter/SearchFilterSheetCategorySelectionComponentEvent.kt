package com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter

/**
 * 필터 시트 내 카테고리 선택 관련 컴포넌트 이벤트 (부모에게 직접 전달되는 일회성 이벤트)
 */
sealed interface SearchFilterSheetCategorySelectionComponentEvent {

    /** 탐색 관련 이벤트 */
    sealed interface Navigation : SearchFilterSheetCategorySelectionComponentEvent {

        /** 카테고리 선택 화면 닫기 */
        data object Back : Navigation
    }

    /** 카테고리 선택 완료 후 부모로 데이터 전송 */
    data class ApplyFilter(
        val selectedTypeId: String,
        val parentCategoryId: String?,
        val subCategoryId: String?,
        val selectedCategoryDisplayText: String
    ) : SearchFilterSheetCategorySelectionComponentEvent
}
