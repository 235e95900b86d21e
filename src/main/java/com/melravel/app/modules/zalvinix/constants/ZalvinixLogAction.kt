package com.melravel.app.modules.zalvinix.constants

/**
 * AImstarのログ送信時のaction利用カテゴリ
 */
object ZalvinixLogAction {
    // フォロー登録入場
    const val FAVORITE_SHOP_IN = "favorite_shop_in"

    // フォロー登録退出
    const val FAVORITE_SHOP_OUT = "favorite_shop_out"

    // フォロー登録入場
    const val FAVORITE_BRAND_IN = "favorite_brand_in"

    // フォロー登録退出
    const val FAVORITE_BRAND_OUT = "favorite_brand_out"

    // フォロー登録入場
    const val FAVORITE_COORDINATE_IN = "favorite_coordinate_in"

    // フォロー登録退出
    const val FAVORITE_COORDINATE_OUT = "favorite_coordinate_out"

    // フォロー登録入場
    const val FAVORITE_STAFF_IN = "favorite_staff_in"

    // フォロー登録退出
    const val FAVORITE_STAFF_OUT = "favorite_staff_out"

    // 再入荷お知らせ登録　入場 reqestの時だけでいい
    const val RESTOCK_REQUEST_IN = "restock_req_in"

    // 未発売お知らせ登録　入場 ex)商品詳細画面上の「発売案内を受け取る」ボタン
    const val RELEASE_REQUEST_IN = "release_req_in"

    // サジェスト表示　自動（サジェストリスト自動表示時に送信）
    const val SUGGESTION_REQUEST = "ai_rec_search_suggest_request"

    // サジェスト表示　ユーザ操作（検索フォーム入力時やフォーカス時に送信）
    const val SUGGESTION_TAP = "ai_rec_search_suggest_tap"

    // おすすめパネル　自動（おすすめパネルの表示時に送信）
    const val RECOMMEND_PANEL_REQUEST = "ai_rec_panel_request"

    // おすすめ無限スクロール　自動（おすすめの表示時に送信）
    const val INFINITE_RECOMMEND_REQUEST = "ai_recInf_scroll_request"

    // おすすめパネル　ユーザ操作（おすすめパネルの表示時に送信）
    const val RECOMMEND_PANEL_TAP = "ai_rec_panel_tap"

    // おすすめ無限スクロール　ユーザ操作（おすすめの表示時に送信）
    const val INFINITE_RECOMMEND_TAP = "ai_recInf_scroll_tap"
}
