package com.melravel.app.ui.components.sheet.stampFilterSheet


/**
 * 브랜드 선택 "적용(Apply)" 클릭을 컴포넌트의 `onBrandApplyClicked`로 넘기는 함수 참조.
 */
@Suppress("ClassName")
internal class StackChildBrandApplyRef(
    private val receiver: Any,
) : Function0<Unit> {
    /**
     * The receiver is cast on every call; a mismatched type throws ClassCastException at
     * invocation.
     */
    override fun invoke() {
        (this.receiver as DefaultStampFilterSheetComponent).onBrandApplyClicked()
    }
}
