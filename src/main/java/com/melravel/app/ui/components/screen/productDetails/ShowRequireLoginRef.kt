package com.melravel.app.ui.components.screen.productDetails

/**
 * 로그인 필요 안내 노출 핸들러.
 */
internal class ShowRequireLoginRef(
    private val component: ProductDetailsComponent.Base,
) : () -> Unit {
    override fun invoke() {
        // Only forwards the call; any login check is left to the component.
        component.showRequireLogin()
    }
}
