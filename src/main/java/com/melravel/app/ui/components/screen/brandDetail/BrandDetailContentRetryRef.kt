/*
 * Turns an argument-free invocation into a call to the component's retry click handler.
 */
package com.melravel.app.ui.components.screen.brandDetail

private class BrandDetailContentRetryRef(
    private val brandDetailComponent: BrandDetailComponent.Base,
) : () -> Unit {
    override fun invoke() {
        brandDetailComponent.onRetryClicked()
    }
}
