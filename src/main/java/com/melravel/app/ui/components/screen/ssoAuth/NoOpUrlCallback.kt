/*
 * A URL callback that does nothing, for calls whose result is not needed.
 */
package com.melravel.app.ui.components.screen.ssoAuth

internal val noOpUrlCallback: (String) -> Unit = {}
