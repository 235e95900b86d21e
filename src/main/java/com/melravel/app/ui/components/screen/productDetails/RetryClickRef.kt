/*
 * Wraps a no-argument callback that forwards each retry click to the component.
 */
package com.melravel.app.ui.components.screen.productDetails

/**
 * 다시 시도 클릭 핸들러.
 */
internal class RetryClickRef(
    private val component: ProductDetailsComponent.Base,
) : () -> Unit {
    override fun invoke() {
        component.onRetryClicked()
    }
}
