package com.melravel.app.ui.components.screen.productDetails

import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to Base.onRelatedProductClicked. Arity 3, the name and the JVM signature must
 * all match that method's three parameters.
 */
internal class OnRelatedProductClicked(
    component: ProductDetailsComponent.Base
) : FunctionReferenceImpl(
    3,
    component,
    ProductDetailsComponent.Base::class.java,
    "onRelatedProductClicked",
    "onRelatedProductClicked(Lcom/melravel/app/modules/growthVerse/product/uiObject/GvRankingProduct;Ljava/lang/String;Ljava/lang/String;)V",
    0
), Function3<GvRankingProduct, String, String, Unit> {
    override fun invoke(product: GvRankingProduct, moduleType: String, requestedAt: String) {
        (receiver as ProductDetailsComponent.Base).onRelatedProductClicked(product, moduleType, requestedAt)
    }
}
