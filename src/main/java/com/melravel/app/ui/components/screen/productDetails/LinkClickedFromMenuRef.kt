/*
 * Wraps a link-type callback that passes each TcLinkType unchanged to the component's link-click
 * handler.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.libs.ui.constants.TcLinkType

/**
 * 링크 클릭 핸들러.
 */
internal class LinkClickedFromMenuRef(
    private val component: ProductDetailsComponent.Base,
) : (TcLinkType) -> Unit {
    override fun invoke(p0: TcLinkType) {
        component.onLinkClicked(p0)
    }
}
