/*
 * Turns DefaultSearchTabComponent.onLink into a (TcLinkType) -> Unit function that forwards each
 * link type unchanged.
 */
package com.melravel.app.ui.components.tab.search

import com.melravel.libs.ui.constants.TcLinkType

internal class OnLinkHandler(
    private val component: DefaultSearchTabComponent,
) : (TcLinkType) -> Unit {
    override fun invoke(link: TcLinkType) = component.onLink(link)
}
