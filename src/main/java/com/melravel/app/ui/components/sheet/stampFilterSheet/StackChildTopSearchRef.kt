package com.melravel.app.ui.components.sheet.stampFilterSheet


/**
 * 상단 검색 버튼 클릭을 컴포넌트의 `onTopSearchClicked`로 넘기는 함수 참조.
 */
@Suppress("ClassName")
internal class StackChildTopSearchRef(
    private val receiver: Any,
) : Function0<Unit> {
    /**
     * A receiver that is not DefaultStampFilterSheetComponent throws ClassCastException only when
     * this is invoked.
     */
    override fun invoke() {
        (receiver as DefaultStampFilterSheetComponent).onTopSearchClicked()
    }
}
