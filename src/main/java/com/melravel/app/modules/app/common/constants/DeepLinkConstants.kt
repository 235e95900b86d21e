/*
 * Builds the deep-link root URL, the route path segments and the set of accepted URL schemes by
 * combining build-time scheme values with fixed strings.
 */
package com.melravel.app.modules.app.common.constants

import com.melravel.app.BuildKonfig

object DeepLinkConstants {
  private val customUrlScheme = BuildKonfig.CUSTOM_URL_SCHEME
  private val customUrlSchemeHost = BuildKonfig.CUSTOM_URL_SCHEME_HOST
  private val legacyCustomUrlSchemeSuffix =
    BuildKonfig.CUSTOM_URL_SCHEME_REGISTRATION_COMPLETE_SUFFIX
  val LEGACY_CUSTOM_URL_SCHEME = BuildKonfig.LEGACY_CUSTOM_URL_SCHEME
  /**
   * The suffixed legacy scheme, not the bare LEGACY_CUSTOM_URL_SCHEME, is the one placed in
   * APP_DEEP_LINK_SCHEMES.
   */
  val CURRENT_LEGACY_CUSTOM_URL_SCHEME = LEGACY_CUSTOM_URL_SCHEME + legacyCustomUrlSchemeSuffix
  private const val APPS_FLYER_FALLBACK_SCHEME = "af-mslab-app"

  val ROOT: String = "$customUrlScheme://$customUrlSchemeHost"
  const val MAIN = "main"
  const val SETTING = "setting"
  const val NOTIFICATION_DETAIL = "notification-detail"
  const val ANY_TAB = "any-tab"
  /**
   * Resolves to "main/any-tab/notification-detail".
   */
  const val NOTIFICATION_DETAIL_PATH = "$MAIN/$ANY_TAB/$NOTIFICATION_DETAIL"
  val PUSH_NOTIFICATION_PATH: String = "$ROOT/$NOTIFICATION_DETAIL_PATH"

  /** 外部アプリ間移動 **/
  object Rakuten {
    /**
     * 楽天ポイントを利用する外部ポイントアプリのURL
     */
    const val POINT_APP =
      "https://finance.jp.rakuten-static.com/rpay/app/link/pp-home/index.html?appname=APP_NAME_PLACEHOLDER"

    /**
     * 楽天ポイントアプリストアのURL
     */
    const val POINT_APP_STORE_URL = "https://apps.apple.com/jp/app/id1451184049"
  }

  // アプリが受け付ける DeepLink の scheme
  val APP_DEEP_LINK_SCHEMES: Set<String> = setOf(
    customUrlScheme,
    CURRENT_LEGACY_CUSTOM_URL_SCHEME,
    APPS_FLYER_FALLBACK_SCHEME
  )
}
