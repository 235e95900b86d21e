/*
 * Wraps a callback that hands every clicked TcLinkType, as received, to the component's link-click
 * handler.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.libs.ui.constants.TcLinkType

/**
 * 링크 클릭 핸들러.
 */
internal class LinkClickedRef(
    private val component: ProductDetailsComponent.Base,
) : (TcLinkType) -> Unit {
    override fun invoke(p0: TcLinkType) {
        component.onLinkClicked(p0)
    }
}
