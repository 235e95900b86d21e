package com.melravel.app.ui.components.screen.productDetails

import com.melravel.libs.ui.constants.TcLinkType
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 reference. The receiver is always the Base passed here, so invoke casts back to it.
 */
internal class OnLinkClicked(
    component: ProductDetailsComponent.Base
) : FunctionReferenceImpl(
    1,
    component,
    ProductDetailsComponent.Base::class.java,
    "onLinkClicked",
    "onLinkClicked(Lcom/melravel/libs/ui/constants/TcLinkType;)V",
    0
), (TcLinkType) -> Unit {
    override fun invoke(link: TcLinkType) {
        (receiver as ProductDetailsComponent.Base).onLinkClicked(link)
    }
}
