/*
 * Adapts a DefaultStampFilterSheetComponent into a one-argument callback that passes each clicked
 * brand entry to its onBrandClicked.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory


/**
 * 브랜드 항목 클릭을 컴포넌트의 `onBrandClicked`로 넘기는 함수 참조.
 */
@Suppress("ClassName")
internal class StackChildBrandSelectedRef(
    private val receiver: Any,
) : Function1<MsCoordinateSearchCategory.Brand.ExSelect, Unit> {
    /**
     * The receiver is cast on every call, so a receiver of another type throws ClassCastException.
     */
    override fun invoke(p1: MsCoordinateSearchCategory.Brand.ExSelect) {
        (this.receiver as DefaultStampFilterSheetComponent).onBrandClicked(p1)
    }
}
