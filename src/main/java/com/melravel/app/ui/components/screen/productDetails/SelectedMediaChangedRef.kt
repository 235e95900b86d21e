/*
 * Wraps a one-string callback that reports each newly selected media string to the component
 * unchanged.
 */
package com.melravel.app.ui.components.screen.productDetails

/**
 * 선택된 미디어 변경 이벤트 리스너.
 */
internal class SelectedMediaChangedRef(
    private val component: ProductDetailsComponent.Base,
) : (String) -> Unit {
    override fun invoke(p0: String) {
        component.onSelectedMediaChanged(p0)
    }
}
