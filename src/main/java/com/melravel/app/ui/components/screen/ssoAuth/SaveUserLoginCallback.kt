/*
 * Binds the component's onSaveUserLogin as a callback taking a login value that may be null.
 */
package com.melravel.app.ui.components.screen.ssoAuth

internal fun saveUserLoginCallback(component: SsoAuthComponent.Base): (String?) -> Unit {
    return component::onSaveUserLogin
}
