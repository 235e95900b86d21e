package com.melravel.app.modules.zalvinix.constants

/**
 * ZalviNix ITM メッセージ表示コンポーネントにつけるID
 */
object ZalvinixInAppMessagingComponentId {
    // ITM_TEMPLATE_1(商品詳細ページをカバー) の場合は
    // "home_embedded_banner" をご入力ください
    const val HOME = "home_embedded_banner"

    // ITM_TEMPLATE_2（検索結果へのオーバーレイ）の場合は
    // "search_result_embedded_banner" をご入力ください
    const val SEARCH_RESULT = "search_result_embedded_banner"

    /**
     * Unlike HOME and SEARCH_RESULT, this ID has no ITM template noted for it.
     */
    const val TEST = "test_component_id"
}
