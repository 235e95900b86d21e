package com.melravel.libs.ui.component.sheet.base

/**
 * 사용자 입장으로 바라본 동작 API
 */
interface TcSheetAction {
    // 바텀시트를 표시하라
    fun show(config: TcSheetConfig)
    // 바텀시트를 닫아라
    fun hide()
}
