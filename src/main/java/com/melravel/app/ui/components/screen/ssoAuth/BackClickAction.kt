/*
 * Turns the component's back handler into a plain no-argument click callback.
 */
package com.melravel.app.ui.components.screen.ssoAuth

internal fun backClickAction(component: SsoAuthComponent.Base): () -> Unit = component::onBackClicked
