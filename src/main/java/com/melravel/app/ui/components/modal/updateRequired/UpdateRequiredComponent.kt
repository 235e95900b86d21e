/*
 * Contract the update-required view uses: an OK handler and the store link it opens.
 */
package com.melravel.app.ui.components.modal.updateRequired

import com.melravel.libs.ui.navigation.base.TcComponent

public interface UpdateRequiredComponent : TcComponent {
    public fun onOKClicked()
    public val storeUrl: String
}
