package com.melravel.app.ui.components.screen.productDetails

import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Takes one GvRankingProduct. Arity 1 and the signature string must change together if the target
 * method's parameters change.
 */
internal class OnToggleRelatedProductFavoriteButton(
    component: ProductDetailsComponent.Base
) : FunctionReferenceImpl(
    1,
    component,
    ProductDetailsComponent.Base::class.java,
    "onToggleRelatedProductFavoriteButton",
    "onToggleRelatedProductFavoriteButton(Lcom/melravel/app/modules/growthVerse/product/uiObject/GvRankingProduct;)V",
    0
), (GvRankingProduct) -> Unit {
    override fun invoke(product: GvRankingProduct) {
        (receiver as ProductDetailsComponent.Base).onToggleRelatedProductFavoriteButton(product)
    }
}
