package com.melravel.app.ui.components.sheet.stampFilterSheet


/**
 * 상단 초기화(Clear) 버튼 클릭을 컴포넌트의 `onTopClearClicked`로 넘기는 함수 참조.
 */
@Suppress("ClassName")
internal class StackChildTopClearRef(
    private val receiver: Any,
) : Function0<Unit> {
    /**
     * The cast to DefaultStampFilterSheetComponent is checked on every invocation and throws
     * ClassCastException on mismatch.
     */
    override fun invoke() {
        (receiver as DefaultStampFilterSheetComponent).onTopClearClicked()
    }
}
