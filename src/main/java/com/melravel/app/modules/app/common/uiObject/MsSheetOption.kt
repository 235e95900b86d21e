package com.melravel.app.modules.app.common.uiObject

/**
 * 정렬 및 필터링 데이터 클래스
 * @code: 정렬 기준 코드
 * @label: 정렬 기준 이름
 * @isSelected: 선택 여부, default = false
 */
data class MsSheetOption(
    val code: String,
    val label: String,
    val isSelected: Boolean = false,
) {
    
    /**
     * Returns a copy with isSelected flipped; this instance stays unchanged.
     */
    fun toggle(): MsSheetOption {
        return this.copy(
            isSelected = !isSelected
        )
    }
    
}
