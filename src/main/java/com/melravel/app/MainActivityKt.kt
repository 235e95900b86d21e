/*
 * Holds an empty preview composable and the string checks used when choosing deep-link URLs;
 * isAppDeepLink trims the string and requires a configured scheme, host and slash.
 */
@file:JvmName("MainActivityKt")

package com.melravel.app

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.melravel.app.modules.app.common.constants.DeepLinkConstants

@Preview
@Composable
fun AppAndroidPreview() {

}

internal fun String?.isAppDeepLink(): Boolean {
    val link = this?.trim().orEmpty()
    return DeepLinkConstants.APP_DEEP_LINK_SCHEMES.any { scheme ->
        link.startsWith("$scheme://${BuildKonfig.CUSTOM_URL_SCHEME_HOST}/")
    }
}

internal fun String?.isNotNullOrBlank(): Boolean =
    !this.isNullOrBlank()
