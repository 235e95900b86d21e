/*
 * Wraps the product details component as a function value that forwards each tapped TcLinkType to
 * its onLinkClicked.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.libs.ui.constants.TcLinkType

internal class OnLinkClicked(
    private val receiver: ProductDetailsComponent.Base,
) : (TcLinkType) -> Unit {
    override fun invoke(link: TcLinkType) {
        (receiver as ProductDetailsComponent.Base).onLinkClicked(link)
    }
}
