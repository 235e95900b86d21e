package com.melravel.app.modules.zalvinix.constants

/**
 * AImstarのログ送信時のsearchTypeパラメータ利用カテゴリ
 */
object ZalvinixLogSearchType {
    // キーワード検索
    const val KEYWORD = "keyword"

    // フィルター検索
    const val FILTER = "filter"
}
