/*
 * Provides URL host checks and page constants for the web view, all based on the configured
 * domain. Host lookups parse with ktor's Url and treat a parse failure as having no host.
 */
package com.melravel.app.util.web

import com.melravel.app.BuildKonfig

import io.ktor.http.Url

object MsWebView {
    private val ecDomain = BuildKonfig.EC_DOMAIN
    /**
     * This is null when the configured domain cannot be parsed, so resolveAllowedHost then returns
     * null for an unparseable url.
     */
    private val ecDomainHost = runCatching { Url(ecDomain).host }.getOrNull()

    internal fun resolveAllowedHost(url: String): String? = runCatching { Url(url).host }
        .getOrNull()
        ?: ecDomainHost

    internal fun isAllowedHost(url: String, allowedHost: String?): Boolean {
        // A null or blank allowed host turns the check off. Otherwise, with allowed host
        // example.com, the hosts example.com and shop.example.com pass, while badexample.com and
        // an unparseable url fail.
        if (allowedHost.isNullOrBlank()) return true

        val host = runCatching { Url(url).host }.getOrNull() ?: return false
        return host == allowedHost || host.endsWith(".$allowedHost")
    }

    /**
     * 1文字しかないURLのケアをするコード
     *
     * 1. http:/ -> http://
     * 2. https:/ -> https://
     */
    internal fun normalizeHttpUrl(url: String): String {
        return url
            .replace(Regex("^https:/([^/])"), "https://$1")
            .replace(Regex("^http:/([^/])"), "http://$1")
    }

    object CheckedItem {
        val URL_REGEX = "${ecDomain}/products/detail\\?product_code=.+".toRegex()
        const val LINK_IDENTIFIER = "product_code"

        /**
         * The script returns the first gallery image's URL as a JSON string, or an empty JSON
         * string if there is no image or an error occurs.
         * MsWebViewPlatform.normalizeJavaScriptValue decodes that result back to plain text.
         */
        const val GET_CHECKED_ITEM_IMAGE_SCRIPT = """
            (function() {
                try {
                    // スライドの1枚目の画像を取得
                    var img = document.querySelector('.photo-gallery__item img[src]');
                    var imageUrl = img ? img.src : '';
                    // JSON文字列として返す（AndroidとiOSで統一）
                    return JSON.stringify(imageUrl);
                } catch(e) {
                    // エラー時は空文字列をJSON形式で返す
                    return JSON.stringify('');
                }
            })();
        """
    }

    object EcLayout {
        val REMOVE_SELECTORS: List<String> =
            emptyList()
    }
}
