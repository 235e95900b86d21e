package com.melravel.app.modules.zalvinix.constants

/**
 * AImstarのログ送信時のカテゴリ
 */
object ZalvinixLogCategory {
    // 閲覧商品関連
    const val ITEM2ITEM_BROWSING_HISTORY = "ai_rec_item2item_browsing_history"

    // ログインユーザに対する各おすすめ
    const val RECOMMEND_FOR_LOGIN_USER = "ai_rec_user2item_for_login_user"

    // 購入履歴関連
    const val ITEM2ITEM_PURCHASE_HISTORY = "ai_rec_item2item_purchase_history"

    // 趣味嗜好関連
    const val ITEM2ITEM_SIMILAR_TASTE = "ai_rec_item2item_similar_taste"
}
