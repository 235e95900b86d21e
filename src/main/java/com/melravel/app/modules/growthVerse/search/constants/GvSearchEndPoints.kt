/*
 * Supplies the search API base domain. Outside dev it is always the build-configured domain. In
 * dev, a value stored through updateStoreUrl can switch it by way of resolveGvSearchApiDomain. The
 * getters recompute on every read, so an update applies from the next read on.
 */
package com.melravel.app.modules.growthVerse.search.constants

import com.melravel.app.BuildKonfig
import kotlinx.coroutines.flow.MutableStateFlow

object GvSearchEndPoints {
    private val storeUrl = MutableStateFlow("")

    val RECOMMEND: String
        get() = if (BuildKonfig.ENV != "dev") {
            BuildKonfig.GV_SEARCH_API_DOMAIN
        } else {
            resolveGvSearchApiDomain(
                environment = BuildKonfig.ENV,
                storeUrl = storeUrl.value,
                defaultDomain = BuildKonfig.GV_SEARCH_API_DOMAIN
            )
        }

    val AI_SEARCH: String
        get() = RECOMMEND

    internal fun updateStoreUrl(value: String) {
        // Outside dev the update is ignored, and storeUrl stays empty.
        if (BuildKonfig.ENV == "dev") {
            storeUrl.value = value
        }
    }

}
