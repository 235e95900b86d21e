package com.melravel.app.ui.components.sheet.stampFilterSheet


/**
 * 가맹점 항목 선택을 컴포넌트의 `onShopSelected`로 넘기는 함수 참조.
 */
@Suppress("ClassName")
internal class StackChildShopSelectedRef(
    private val receiver: Any,
) : Function1<StampFilterSheetShopItem, Unit> {
    /**
     * The selected item is passed through unchanged, and arity 1 matches it. A receiver of another
     * type throws ClassCastException.
     */
    override fun invoke(p1: StampFilterSheetShopItem) {
        (this.receiver as DefaultStampFilterSheetComponent).onShopSelected(p1)
    }
}
