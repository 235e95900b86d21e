/*
 * Holds a user code and authentication key as one serializable value.
 */
package com.melravel.app.ui.components.screen.ssoAuth.helper

import kotlinx.serialization.Serializable

@Serializable
data class SsoAuthParams(val userCode: String, val authenticationKey: String)
