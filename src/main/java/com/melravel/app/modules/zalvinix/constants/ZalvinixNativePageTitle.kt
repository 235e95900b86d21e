package com.melravel.app.modules.zalvinix.constants

/**
 * AImstarのログ送信時の画面パラメーターを統一して管理
 */
object ZalvinixNativePageTitle {
    // ホーム画面
    const val HOME = "ホーム画面"

    // スタッフ詳細画面
    const val STAFF_DETAIL = "スタッフ詳細画面"

    // スタッフ一覧画面
    const val STAFF_LIST = "スタッフ一覧画面"

    // コーディネート詳細画面
    const val COORDINATE_DETAIL = "コーディネート詳細画面"

    // コーディネート一覧画面
    const val COORDINATE_LIST = "コーディネート一覧画面"

    // T画面（MASH WEATHER画面）
    const val WEATHER = "MASH WEATHER画面"

    // ブランド一覧画面
    const val BRAND_LIST = "ブランド一覧画面"

    // ブランド詳細画面
    const val BRAND_DETAIL = "ブランド詳細画面"

    // 商品詳細画面
    const val PRODUCT_DETAIL = "商品詳細画面"

    // 商品一覧画面
    const val SEARCH_RESULT = "商品一覧画面"

    // 店舗検索結果画面（ブランド）
    const val SEARCH_SHOP_RESULT = "店舗検索結果画面"

    // 現在地から探す（ブランド）
    const val SEARCH_SHOP_ON_MAP = "現在地から探す画面"

    // 検索画面
    const val SEARCH_TOP = "検索画面"

    // マイページ内お気に入り商品画面
    const val FAVORITE_ITEM = "お気に入り商品画面"

    // マイページ内お気に入りブランド画面
    const val FAVORITE_BRAND = "お気に入りブランド画面"

    // マイページ内お気に入りコーディネート画面
    const val FAVORITE_COORDINATE = "お気に入りコーディネート画面"

    // マイページ内お気に入りスタッフ画面
    const val FAVORITE_STAFF = "お気に入りスタッフ画面"

    // マイページ内お気に入り店舗画面
    const val FAVORITE_SHOP = "お気に入り店舗画面"

    // 閲覧履歴一覧画面
    const val CHECKED_ITEMS = "閲覧履歴一覧画面"

    // ユーザー未ログイン：お気に入りブランド登録画面(ユーザー新規登録)
    const val INITIAL_FAVORITE_BRANDS = "アプリ初回起動イントロ(お気に入りブランド登録)画面"

    // ログイン画面
    const val SIGN_IN = "ログイン画面"
}
