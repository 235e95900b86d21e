/*
 * Adds auth query parameters to WebView URLs on the EC domain. The URL is normalized first. URLs
 * on other domains, or URLs that fail to parse, are returned unchanged. Otherwise the auth state
 * is fetched from MsAuthService, and installation_id, ecid and reference=app are each added only
 * when the URL lacks a non-blank value for that key.
 */
package com.melravel.app.modules.app.auth.service

import com.melravel.app.BuildKonfig
import com.melravel.app.util.web.MsWebView
import com.melravel.libs.ui.utils.url.addUrlParameter
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import org.koin.core.annotation.Factory

/**
 * WebView URL에 인증 관련 파라미터를 추가하는 서비스 구현체
 */
@Factory
class DefaultMsWebViewUrlService(
    private val authService: MsAuthService,
) : MsWebViewUrlService {

    override suspend fun buildUrlWithAccessToken(baseUrl: String): String {
        val normalizedUrl = MsWebView.normalizeHttpUrl(baseUrl)

        // This is a plain string prefix check. Any URL not starting with EC_DOMAIN is returned
        // here, before the auth state is fetched.
        if (!normalizedUrl.startsWith(BuildKonfig.EC_DOMAIN)) {
            return normalizedUrl
        }

        val builder = runCatching {
            URLBuilder(normalizedUrl)
        }.getOrNull() ?: return normalizedUrl

        val urlString = builder.toString()

        // This suspends. Because it runs after the domain check, token validation only happens for
        // EC URLs.
        val authState = authService.getAuthStateWithTokenValidation()
        val installationId = authState.installationId.trim()
        val userCode = authState.userCode.trim()

        val currentUrl = runCatching {
            Url(urlString)
        }.getOrNull() ?: return urlString

        // 필요한 파라미터만 추가
        var result = urlString

        // installation_id가 있으면 추가
        if (installationId.isNotBlank()) {
            // Existing values are read from currentUrl, which was parsed before any parameters
            // were added. Every check therefore sees the original query only.
            val existingInstallationId = currentUrl.parameters["installation_id"]
            if (existingInstallationId.isNullOrBlank()) {
                result = result.addUrlParameter("installation_id", installationId)
            }
        }

        // userCode가 있으면 추가
        if (userCode.isNotBlank()) {
            val existingEcid = currentUrl.parameters["ecid"]
            if (existingEcid.isNullOrBlank()) {
                result = result.addUrlParameter("ecid", userCode)
            }
        }

        // reference=app 추가
        val existingReference = currentUrl.parameters["reference"]
        if (existingReference.isNullOrBlank()) {
            // This is added even when the installation ID and user code are both blank.
            result = result.addUrlParameter("reference", "app")
        }

        return result
    }
}
