/*
 * Contract for turning a base URL into a URL that carries an access token.
 */
package com.melravel.app.modules.app.auth.service

interface MsWebViewUrlService {

    suspend fun buildUrlWithAccessToken(
        baseUrl: String,
    ): String
}
