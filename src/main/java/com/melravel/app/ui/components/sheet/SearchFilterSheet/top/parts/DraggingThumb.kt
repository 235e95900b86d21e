package com.melravel.app.ui.components.sheet.SearchFilterSheet.top.parts

/**
 * 슬라이더에서 드래그 중인 썸(핸들)을 나타내는 enum.
 *
 * - None:  드래그 중인 썸이 없음
 * - Min:   최소값 썸을 조작 중
 * - Max:   최대값 썸을 조작 중
 */
enum class DraggingThumb {
    None, Min, Max
}
