package com.melravel.app.ui.components.screen.home

/**
 * 뉴스 클릭 UI 이벤트 핸들러
 * - component.onNewsClicked() 호출
 */
internal class NewsClickedAction(private val component: HomeComponent.Base) : () -> Unit
{
    // Forwards the click to the component and holds no state of its own.
    override fun invoke() {
            component.onNewsClicked()
    }

}
