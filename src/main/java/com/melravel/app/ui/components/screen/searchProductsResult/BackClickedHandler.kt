package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 뒤로가기 핸들러
 *
 * 이 클래스는 사용자가 뒤로가기 아이콘을 클릭할 때 발생하는 이벤트를 처리합니다.
 * 뒤로가기 버튼을 클릭하면 `onBackClicked` 메서드를 호출하여 뒤로가기 처리를 수행합니다.
 *
 * @property base 뒤로가기 클릭 이벤트를 처리하는 `onBackClicked`를 가진 컴포넌트
 */
class BackClickedHandler(
    private val base: SearchProductsResultComponent.Base
) : () -> Unit {
    /**
     * Does nothing itself; what going back means is decided by onBackClicked.
     */
    override fun invoke() {
        base.onBackClicked() // 뒤로가기 클릭 시 실행되는 메서드 호출
    }
}
