/*
 * Compile-time settings for the dev build, read through the BuildKonfig object: a base address per
 * backend, identifiers and keys, and deep-link scheme settings. Each value is a const val, so
 * Kotlin inlines it at every use site, and callers must be recompiled before a change reaches
 * them.
 */
package com.melravel.app

import kotlin.String

/**
 * Build settings (dev). Every backend points at the local stand-in server (stubs/server,
 * http://127.0.0.1:18080), one path prefix per backend.
 */
internal object BuildKonfig {
  /**
   * Names the environment these values belong to; no other constant here is derived from it.
   */
  public const val ENV: String = "dev"

  public const val APP_NAME: String = "MSLAB"

  public const val CORPORATION_CODE: String = "msh001"

  /**
   * Some base addresses end in a slash (this one, S3, S3 data, BENENT, GV, EC API) and others do
   * not (static, GV search, REVICO, EC, EC MA, WEATHERKIT, GSI, MLIT and the push, log and
   * messaging hosts), so code joining a path must match each one's form.
   */
  public const val API_DOMAIN: String = "http://127.0.0.1:18080/api/"

  public const val STATIC_DOMAIN: String = "http://127.0.0.1:18080/static"

  public const val S3_DOMAIN: String = "http://127.0.0.1:18080/s3/"

  public const val S3_DATA_DOMAIN: String = "http://127.0.0.1:18080/s3data/"

  public const val BENENT_API_DOMAIN: String = "http://127.0.0.1:18080/benent/"

  /**
   * Holds the same value as CORPORATION_CODE but is a separate constant, so the two can differ.
   */
  public const val BENENT_CORPORATION_CODE: String = "msh001"

  public const val GV_API_DOMAIN: String = "http://127.0.0.1:18080/gv/"

  public const val GV_API_KEY: String = "dev-gv-api-key"

  public const val GV_API_USERNAME: String = "devuser"

  public const val GV_API_PASSWORD: String = "devpass"

  public const val GV_SEARCH_API_DOMAIN: String = "http://127.0.0.1:18080/gvsearch"

  public const val GV_SEARCH_API_KEY: String = "dev-gv-search-api-key"

  public const val REVICO_API_DOMAIN: String = "http://127.0.0.1:18080/revico"

  public const val REVICO_ACCESS_KEY: String = "dev-revico-access-key"

  public const val REVICO_TENANT_ID: String = "devtenant"

  public const val EC_DOMAIN: String = "http://127.0.0.1:18080/ec"

  public const val EC_MA_DOMAIN: String = "http://127.0.0.1:18080/ecma"

  public const val EC_API_DOMAIN: String = "http://127.0.0.1:18080/ecapi/"

  public const val MLIT_API_KEY: String = "dev-mlit-api-key"

  public const val CUSTOM_URL_SCHEME: String = "mslab-app"

  public const val CUSTOM_URL_SCHEME_HOST: String = "mslab"

  public const val LEGACY_CUSTOM_URL_SCHEME: String = "mslab"

  public const val CUSTOM_URL_SCHEME_REGISTRATION_COMPLETE_SUFFIX: String = "-dev"

  /**
   * A bare host with no scheme or port, unlike the domain constants; APPS_FLYER_BRANDED_DOMAIN has
   * the same form.
   */
  public const val LINK_HOST: String = "127.0.0.1"

  public const val APPS_FLYER_DEV_KEY: String = "devAppsFlyerKey"

  public const val APPS_FLYER_BRANDED_DOMAIN: String = "127.0.0.1"

  public const val ZALVINIX_PUSH_API_KEY: String = "dev-zalvinix-push-api-key"

  /**
   * The push, log and messaging tenant ids share one value here but are kept as separate
   * constants, one per service.
   */
  public const val ZALVINIX_TENANT_ID: String = "dev-tenant"

  public const val ZALVINIX_LOG_API_KEY: String = "dev-zalvinix-log-api-key"

  public const val ZALVINIX_LOG_TENANT_ID: String = "dev-tenant"

  public const val ZALVINIX_MESSAGING_API_KEY: String = "dev-zalvinix-messaging-api-key"

  public const val ZALVINIX_MESSAGING_TENANT_ID: String = "dev-tenant"

  public const val ZALVINIX_MESSAGING_API_HOST: String = "http://127.0.0.1:18080/zm"

  public const val WEATHERKIT_DOMAIN: String = "http://127.0.0.1:18080/weatherkit"

  public const val GSI_GEOCODING_DOMAIN: String = "http://127.0.0.1:18080/gsi"

  public const val GSI_REVERSE_GEOCODING_DOMAIN: String = "http://127.0.0.1:18080/gsirev"

  public const val MLIT_API_DOMAIN: String = "http://127.0.0.1:18080/mlit"

  public const val ZALVINIX_PUSH_API_HOST: String = "http://127.0.0.1:18080/zp"

  public const val ZALVINIX_LOG_API_HOST: String = "http://127.0.0.1:18080/zl"
}
