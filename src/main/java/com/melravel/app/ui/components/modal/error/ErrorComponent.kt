/*
 * Exposes an error modal's title, nullable message and action type, plus callbacks for its show,
 * cancel and OK buttons.
 */
package com.melravel.app.ui.components.modal.error

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.ui.navigation.base.TcComponent

interface ErrorComponent : TcComponent {
    val title: String
    val message: String?
    val type: TcErrorActionType

    fun onShowClicked()
    fun onCancelClicked()
    fun onOKClicked()
}
