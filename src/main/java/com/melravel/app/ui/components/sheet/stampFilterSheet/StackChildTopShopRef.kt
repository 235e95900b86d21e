package com.melravel.app.ui.components.sheet.stampFilterSheet


/**
 * 상단 가맹점(Shop) 메뉴 클릭을 컴포넌트의 `onTopShopClicked`로 넘기는 함수 참조.
 * @param receiver 호출을 받을 컴포넌트.
 */
@Suppress("ClassName")
internal class StackChildTopShopRef(
    private val receiver: Any,
) : Function0<Unit> {
    /**
     * The receiver is typed Any, so a wrong type shows up only when invoked, as
     * ClassCastException.
     */
    override fun invoke() {
        (receiver as DefaultStampFilterSheetComponent).onTopShopClicked()
    }
}
