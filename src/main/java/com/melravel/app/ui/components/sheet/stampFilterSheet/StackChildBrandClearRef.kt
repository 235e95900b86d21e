package com.melravel.app.ui.components.sheet.stampFilterSheet


/**
 * 브랜드 선택 초기화(Clear) 클릭을 컴포넌트의 `onBrandClearClicked`로 넘기는 함수 참조.
 */
@Suppress("ClassName")
internal class StackChildBrandClearRef(
    private val receiver: Any,
) : Function0<Unit> {
    /**
     * The receiver is cast on every call; a mismatched type throws ClassCastException at
     * invocation.
     */
    override fun invoke() {
        (receiver as DefaultStampFilterSheetComponent).onBrandClearClicked()
    }
}
