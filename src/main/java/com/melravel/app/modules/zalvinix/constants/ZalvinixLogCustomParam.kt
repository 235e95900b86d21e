package com.melravel.app.modules.zalvinix.constants

/**
 * AImstarのログ送信時のカスタムパラメータ利用カテゴリ
 */
object ZalvinixLogCustomParam {
    // productId Product ID
    const val PRODUCT_ID = "productId"

    // skuId SKU ID
    const val SKU_ID = "skuId"

    // productIds 商品IDリスト（パイプ区切り）
    // ダミーデータ：100010027|100010032|100010025
    // ※10件以内の商品IDをパイプで区切ってご入力ください
    const val PRODUCT_IDS = "productIds"

    // category 商品カテゴリ（パイプ区切り）
    // ※商品カテゴリIDと対応関係のある10件以内のカテゴリネームをパイプ区切りで入力してください
    const val CATEGORY = "category"

    // brandId ブランドID
    const val BRAND_ID = "brandId"

    // staffId スタッフID
    const val STAFF_ID = "staffId"

    // shopId 店舗ID
    const val SHOP_ID = "shopId"

    // coordinateId コーデID
    const val COORDINATE_ID = "coordinateId"

    // title 商品タイトル
    const val TITLE = "title"

    // query 入力キーワード
    const val QUERY = "query"

    // filterApplied キーワード追加シグナル
    // TRUEの場合は、すでにキーワードもしくはフィルターを適用済み
    // FALSEの場合は、まだ未適用
    const val FILTER_APPLIED = "filterApplied"

    // suggestedText サジェストtext
    const val SUGGESTED_TEXT = "suggestedText"

    // suggestedTexts サジェストtextリスト（パイプ区切り）
    const val SUGGESTED_TEXTS = "suggestedTexts"

    // action 商品リスト表示時のインタラクション種類
    // ex) search_result, list_asis, list_tobe
    const val ACTION = "action"

    // order おすすめ表示順、今回1始まり
    // 1　※rec_item2item_browsing_historyでrecommend項目に値を保持
    const val ORDER = "order"

    // expiry （ここはすごく大事です）recommend項目に指定された値は使わずに、一度表示されたから120秒は、再表示しない
    // 変更はいけません
    // exxpiry 120
    const val EXPIRY = "expiry"
}
