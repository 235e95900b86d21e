/*
 * Splits the component's contract into input values, observable streams and UI callbacks, then
 * joins them in Base so one class supplies all three. Implementations extend Base rather than the
 * sealed interface itself.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter

import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterEvent
import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterState
import com.melravel.libs.ui.navigation.base.TcComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * 필터 시트 내 카테고리 선택 화면 컴포넌트 인터페이스
 */
sealed interface SearchFilterSheetCategorySelectionComponent : TcComponent {

    /**
     * 부모 컴포넌트로부터 전달받는 입력 데이터
     */
    interface Input : SearchFilterSheetCategorySelectionComponent {

        val initialTypeId: String?
        val initialParentCategoryId: String?
        val initialCategoryId: String?
    }

    /**
     * 상태 스트림
     */
    interface State : SearchFilterSheetCategorySelectionComponent {

        /**
         * A StateFlow always holds a value, so the screen can read it before anything is emitted.
         */
        val state: StateFlow<CategoryFilterState>

        /**
         * Carries one-off machine events, kept apart from the state.
         */
        val event: Flow<CategoryFilterEvent>
    }

    /**
     * UI 이벤트 처리
     */
    interface UI : SearchFilterSheetCategorySelectionComponent {

        fun onBackClicked()

        fun onRetryClicked()

        fun onApply(
            selectedTypeId: String,
            parentCategoryId: String?,
            subCategoryId: String?,
            selectedCategoryDisplayText: String
        )
    }

    abstract class Base : SearchFilterSheetCategorySelectionComponent, UI, State, Input
}
