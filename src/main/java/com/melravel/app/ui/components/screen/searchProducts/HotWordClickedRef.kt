/*
 * Wraps the component as a one-argument function, so each hot word passed in is forwarded
 * unchanged to onHotWordClicked.
 */
package com.melravel.app.ui.components.screen.searchProducts

import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop

private class HotWordClickedRef(private val component: SearchProductsTopComponent.Base) :
    (GvSearchTop.HotWord) -> Unit {
    override fun invoke(p1: GvSearchTop.HotWord) {
        component.onHotWordClicked(p1)
    }
}
