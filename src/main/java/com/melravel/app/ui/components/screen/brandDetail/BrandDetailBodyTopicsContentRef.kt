/*
 * Hands a clicked content object, typed as TcContents.Base, directly to the component's
 * topics-content click handler.
 */
package com.melravel.app.ui.components.screen.brandDetail

import com.melravel.libs.contents.uiObject.TcContents

class BrandDetailBodyTopicsContentRef(
    private val brandDetailComponent: BrandDetailComponent.Base,
) : (TcContents.Base) -> Unit {
    override fun invoke(content: TcContents.Base) {
        brandDetailComponent.onTopicsContentClicked(content)
    }
}
