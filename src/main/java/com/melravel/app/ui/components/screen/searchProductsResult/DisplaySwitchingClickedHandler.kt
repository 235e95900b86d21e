package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 표시형식 변경 핸들러
 * 이 클래스는 표시형식이 클릭될 때 호출되는 핸들러입니다.
 * 표시형식이 클릭되면 이 핸들러가 호출되어 base의 onDisplaySwitchingClicked를 호출합니다.
 *
 */
class DisplaySwitchingClickedHandler(
    private val base: SearchProductsResultComponent.Base
) : () -> Unit {
    /**
     * Carries no format value; whatever switch happens is decided by base.
     */
    override fun invoke() {
        base.onDisplaySwitchingClicked()
    }
}
