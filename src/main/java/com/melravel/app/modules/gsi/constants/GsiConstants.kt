package com.melravel.app.modules.gsi.constants

import com.melravel.app.BuildKonfig

object GsiConstants {
    // HTTP クライアント用ベース URL
    const val GEOCODING_BASE_URL = BuildKonfig.GSI_GEOCODING_DOMAIN
    /**
     * Each path is appended to its base URL with no separator, so paths keep their leading slash
     * and base URLs have no trailing slash.
     */
    const val GEOCODING_PATH = "/address-search/AddressSearch"

    // リバースジオコーディング API エンドポイント
    const val REVERSE_GEOCODING_BASE_URL = BuildKonfig.GSI_REVERSE_GEOCODING_DOMAIN
    const val REVERSE_GEOCODING_PATH = "/reverse-geocoder/LonLatToAddress"

    // 国土地理院利用規約・出典表記
    const val GSI_ATTRIBUTION_TEXT = "出典：国土地理院ウェブサイト（https://www.gsi.go.jp/）"

    // レート制限（秒あたりリクエスト数）
    const val RATE_LIMIT_PER_SECOND = 10

    // 国土交通省 不動産情報ライブラリ API 用ベース URL
    const val MLIT_BASE_URL = BuildKonfig.MLIT_API_DOMAIN

    // 市区町村検索 API パス（XIT002）
    const val MLIT_CITY_SEARCH_PATH = "/ex-api/external/XIT002"
}
