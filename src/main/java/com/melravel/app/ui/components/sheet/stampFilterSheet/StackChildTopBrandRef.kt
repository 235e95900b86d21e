package com.melravel.app.ui.components.sheet.stampFilterSheet


/**
 * 상단 브랜드 메뉴 클릭을 컴포넌트의 `onTopBrandClicked`로 넘기는 함수 참조.
 *
 * @param receiver 호출을 받을 컴포넌트.
 */
@Suppress("ClassName")
internal class StackChildTopBrandRef(
    private val receiver: Any,
) : Function0<Unit> {
    /**
     * The receiver is cast on every call, so a wrong receiver type throws ClassCastException here,
     * not at construction.
     */
    override fun invoke() {
        (receiver as DefaultStampFilterSheetComponent).onTopBrandClicked()
    }
}
