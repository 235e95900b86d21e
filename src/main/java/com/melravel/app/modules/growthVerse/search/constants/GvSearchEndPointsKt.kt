/*
 * Picks the search API domain. It returns the temporary domain only when the environment is dev
 * and the trimmed store URL equals the flag "1"; for example, " 1 " qualifies. Otherwise it
 * returns the default.
 */
@file:JvmName("GvSearchEndPointsKt")

package com.melravel.app.modules.growthVerse.search.constants

private const val DEV_ENVIRONMENT = "dev"

private const val TEMPORARY_API_FLAG = "1"

private const val TEMPORARY_API_DOMAIN =
    "https://dev-search-temporary.example/proxy"


fun resolveGvSearchApiDomain(
    environment: String,
    storeUrl: String,
    defaultDomain: String,
): String {
    return if (environment == DEV_ENVIRONMENT && storeUrl.trim() == TEMPORARY_API_FLAG) {
        TEMPORARY_API_DOMAIN
    } else {
        defaultDomain
    }
}
