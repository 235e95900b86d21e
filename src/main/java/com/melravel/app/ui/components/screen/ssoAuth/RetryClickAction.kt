/*
 * Turns the component's retry handler into a plain no-argument click callback.
 */
package com.melravel.app.ui.components.screen.ssoAuth

internal fun retryClickAction(component: SsoAuthComponent.Base): () -> Unit = component::onRetryClicked
