package com.melravel.app.ui.components.sheet.stampFilterSheet

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * 상단 검색 버튼 클릭을 컴포넌트의 `onTopSearchClicked`로 넘기는 함수 참조.
 */
@Suppress("ClassName")
internal class StackChildTopSearchRef(
    receiver: Any,
) : FunctionReferenceImpl(
        0,
        receiver,
        DefaultStampFilterSheetComponent::class.java,
        "onTopSearchClicked",
        "onTopSearchClicked()V",
        0,
    ),
    Function0<Unit> {
    /**
     * A receiver that is not DefaultStampFilterSheetComponent throws ClassCastException only when
     * this is invoked.
     */
    override fun invoke() {
        (receiver as DefaultStampFilterSheetComponent).onTopSearchClicked()
    }
}
