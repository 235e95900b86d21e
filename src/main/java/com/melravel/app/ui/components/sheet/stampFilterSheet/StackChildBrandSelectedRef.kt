package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * 브랜드 항목 클릭을 컴포넌트의 `onBrandClicked`로 넘기는 함수 참조.
 */
@Suppress("ClassName")
internal class StackChildBrandSelectedRef(
    receiver: Any,
) : FunctionReferenceImpl(
        1,
        receiver,
        DefaultStampFilterSheetComponent::class.java,
        "onBrandClicked",
        "onBrandClicked(Lcom/melravel/app/modules/benent/coordinate/uiObject/MsCoordinateSearchCategory${'$'}Brand${'$'}ExSelect;)V",
        0,
    ),
    Function1<MsCoordinateSearchCategory.Brand.ExSelect, Unit> {
    override fun invoke(p1: MsCoordinateSearchCategory.Brand.ExSelect) {
        (this.receiver as DefaultStampFilterSheetComponent).onBrandClicked(p1)
    }
}
