/*
 * Fixed values for the auth flow: deep-link URLs built from BuildKonfig schemes, query parameter
 * names, a cookie name and default token expiry values.
 */
package com.melravel.app.modules.app.auth.constants

import com.melravel.app.BuildKonfig

object MsAuthConstants {
    const val DEFAULT_ACCESS_EXPIRE_DATE = "2099-12-31T23:59:59Z"
    const val ACCESS_TOKEN_VALIDITY_DAYS = 3650
    
    /**
     * Built from BuildKonfig values when the object initializes, so these are val rather than
     * const.
     */
    val WEB_LOGIN_URL = "${BuildKonfig.LEGACY_CUSTOM_URL_SCHEME}${BuildKonfig.CUSTOM_URL_SCHEME_REGISTRATION_COMPLETE_SUFFIX}://login"
    val REGISTRATION_COMPLETE_URL = "${BuildKonfig.LEGACY_CUSTOM_URL_SCHEME}${BuildKonfig.CUSTOM_URL_SCHEME_REGISTRATION_COMPLETE_SUFFIX}://registration_complete"

    val SSO_AUTH_COMPLETE_URL = "${BuildKonfig.CUSTOM_URL_SCHEME}://auth_complete"
    val SSO_AUTH_COMPLETE_URL_PREFIX = "$SSO_AUTH_COMPLETE_URL?id="

    const val LOGIN_REFERENCE_PARAM = "reference"
    const val LOGIN_REFERENCE_VALUE = "app"
    const val LOGIN_COMPLETE_URL = "mslab-webview://login_complete"
    const val SSO_TOKEN_COOKIE_NAME = "W2CFront-AuthorizationToken"

    const val INSTALLATION_ID_PARAM = "installation_id"
    const val ECID_PARAM = "ecid"
}
