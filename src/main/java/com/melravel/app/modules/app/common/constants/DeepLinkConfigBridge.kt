/*
 * Exposes deep-link values taken from build-time constants through plain getter functions.
 */
package com.melravel.app.modules.app.common.constants

import com.melravel.app.BuildKonfig

/**
 * DeepLink 用の値を build-time constants から公開する。
 */
object DeepLinkConfigBridge {
  fun getAppsFlyerBrandedDomain(): String = BuildKonfig.APPS_FLYER_BRANDED_DOMAIN

  fun getLegacyCustomUrlScheme(): String = BuildKonfig.LEGACY_CUSTOM_URL_SCHEME

  /**
   * Appends the registration-complete suffix to the legacy scheme, which gives the same value as
   * DeepLinkConstants.CURRENT_LEGACY_CUSTOM_URL_SCHEME.
   */
  fun getCurrentLegacyCustomUrlScheme(): String =
    BuildKonfig.LEGACY_CUSTOM_URL_SCHEME +
      BuildKonfig.CUSTOM_URL_SCHEME_REGISTRATION_COMPLETE_SUFFIX
}
