/*
 * Wraps a GvCvActionState callback that ignores its state argument and always calls the
 * component's footer-button handler.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState

/**
 * 푸터 버튼 클릭 핸들러.
 */
internal class FooterButtonClickHandler(
    private val component: ProductDetailsComponent.Base,
) : (GvCvActionState) -> Unit {
    override fun invoke(it: GvCvActionState) {
        component.onFooterButtonClick()
    }
}
