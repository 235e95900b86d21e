package com.melravel.app.ui.components.screen.productDetails

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference. Arity 0 must agree with the "()V" signature string.
 */
internal class OnRetryBelowFoldContent(
    component: ProductDetailsComponent.Base
) : FunctionReferenceImpl(
    0,
    component,
    ProductDetailsComponent.Base::class.java,
    "onRetryBelowFoldContent",
    "onRetryBelowFoldContent()V",
    0
), () -> Unit {
    override fun invoke() {
        (receiver as ProductDetailsComponent.Base).onRetryBelowFoldContent()
    }
}
