package com.melravel.app.modules.zalvinix.log.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 버튼 클릭 이벤트를 전송할 때 사용하는 파라미터
 *
 * 사용 예시:
 * ```kotlin
 * ZalvinixSendClickButtonParam.favoriteBrand(
 *     action = "add_favorite_brand",
 *     brandId = "brand_123"
 * )
 * ```
 *
 * @property action 이벤트 액션명
 * @property buttonId 버튼 ID
 * @property buttonName 버튼 이름
 * @property buttonText 버튼 텍스트
 * @property customParams 커스텀 파라미터 딕셔너리
 *   - 기본값: `null` (customParams 없음)
 *   - 값 타입: [ZalvinixCustomParamValue]
 */
data class ZalvinixSendClickButtonParam(
    val action: String?,
    val buttonId: String?,
    val buttonName: String?,
    val buttonText: String?,
    val customParams: Map<String, ZalvinixCustomParamValue>? = null,
) : TcParameter {

    /**
     * Every factory here leaves buttonId, buttonName and buttonText null, so only action and
     * customParams carry data. resaleRequestIn sends the same "restock_req_in" action and keys as
     * restockRequestIn, so the two can't be told apart once sent.
     */
    companion object {
        /**
         * 브랜드 즐겨찾기 이벤트를 위한 팩토리 메서드
         */
        fun favoriteBrand(action: String, brandId: String): ZalvinixSendClickButtonParam =
            createWithStringParam(action, "brandId", brandId)

        /**
         * 매장 즐겨찾기 이벤트를 위한 팩토리 메서드
         */
        fun favoriteShop(action: String, shopId: String): ZalvinixSendClickButtonParam =
            createWithStringParam(action, "shopId", shopId)

        /**
         * 스태프 즐겨찾기 이벤트를 위한 팩토리 메서드
         */
        fun favoriteStaff(action: String, staffId: String): ZalvinixSendClickButtonParam =
            createWithStringParam(action, "staffId", staffId)

        /**
         * 코디네이트 즐겨찾기 이벤트를 위한 팩토리 메서드
         */
        fun favoriteCoordinate(action: String, coordinateId: String): ZalvinixSendClickButtonParam =
            createWithStringParam(action, "coordinateId", coordinateId)

        // CV 요청 팩토리

        /**
         * 재입고요청 버튼
         * customParams: skuId/productId/expiry (String)
         */
        fun restockRequestIn(
            variationId: String,
            productId: String,
            expiry: String?,
        ): ZalvinixSendClickButtonParam =
            cvRequest(
                action = "restock_req_in",
                variationId = variationId,
                productId = productId,
                expiry = expiry,
            )

        /**
         * 출시요청 버튼
         * customParams: skuId/productId/expiry (String)
         */
        fun releaseRequestIn(
            variationId: String,
            productId: String,
            expiry: String?,
        ): ZalvinixSendClickButtonParam =
            cvRequest(
                action = "release_req_in",
                variationId = variationId,
                productId = productId,
                expiry = expiry,
            )

        /**
         * 재판매요청 버튼 (재입고요청과 같은 액션값으로 전송)
         * customParams: skuId/productId/expiry (String)
         */
        fun resaleRequestIn(
            variationId: String,
            productId: String,
            expiry: String?,
        ): ZalvinixSendClickButtonParam =
            cvRequest(
                action = "restock_req_in",
                variationId = variationId,
                productId = productId,
                expiry = expiry,
            )

        // AI 추천 팩토리

        /**
         * AI 추천 패널 탭 이벤트 (ai_rec_panel_tap)
         */
        fun recommendPanelTap(
            category: String,
            productId: String,
        ): ZalvinixSendClickButtonParam =
            ZalvinixSendClickButtonParam(
                action = "ai_rec_panel_tap",
                buttonId = null,
                buttonName = null,
                buttonText = null,
                customParams = mapOf(
                    "category" to ZalvinixCustomParamValue.StringValue(category),
                    "productId" to ZalvinixCustomParamValue.StringValue(productId),
                ),
            )

        /**
         * 무한 추천 탭 이벤트 (ai_recInf_scroll_tap)
         */
        fun infiniteRecommendTap(
            order: Int,
            title: String,
            productId: String,
        ): ZalvinixSendClickButtonParam =
            ZalvinixSendClickButtonParam(
                action = "ai_recInf_scroll_tap",
                buttonId = null,
                buttonName = null,
                buttonText = null,
                customParams = mapOf(
                    "order" to ZalvinixCustomParamValue.DoubleValue(order.toDouble()),
                    "title" to ZalvinixCustomParamValue.StringValue(title),
                    "productId" to ZalvinixCustomParamValue.StringValue(productId),
                ),
            )

        /**
         * AI 검색 추천어 클릭 이벤트 (ai_rec_search_suggest_tap)
         * @param suggestedText 클릭한 추천어 텍스트
         * @param query 원본 검색어 (null 또는 blank면 query 생략)
         */
        fun suggestionTap(
            suggestedText: String,
            query: String?,
        ): ZalvinixSendClickButtonParam {
            // suggestedText is always put, even when blank, so the map has at least one entry. The
            // isNotEmpty check therefore always keeps it.
            val params = buildMap<String, ZalvinixCustomParamValue> {
                put("suggestedText", ZalvinixCustomParamValue.StringValue(suggestedText))
                // A null or whitespace-only query is left out entirely rather than sent empty. For
                // example, query = "  " gives a map with only suggestedText.
                query?.takeIf { it.isNotBlank() }?.let { put("query", ZalvinixCustomParamValue.StringValue(it)) }
            }.takeIf { it.isNotEmpty() }
            // Only the fixed action "ai_rec_search_suggest_tap" and customParams carry data. The
            // button fields are null, as in the other factories.
            return ZalvinixSendClickButtonParam(
                action = "ai_rec_search_suggest_tap",
                buttonId = null,
                buttonName = null,
                buttonText = null,
                customParams = params,
            )
        }

        /**
         * CV 요청 이벤트 전송용 공통 팩토리 메서드
         * customParams: skuId(variationId), productId, expiry
         */
        private fun cvRequest(
            action: String,
            variationId: String,
            productId: String,
            expiry: String?,
        ): ZalvinixSendClickButtonParam =
            ZalvinixSendClickButtonParam(
                action = action,
                buttonId = null,
                buttonName = null,
                buttonText = null,
                customParams = buildMap {
                    // The variationId argument goes out under the key "skuId". Unlike
                    // createWithStringParam, a blank value here is still sent, not dropped.
                    put("skuId", ZalvinixCustomParamValue.StringValue(variationId))
                    // productId is not blank-checked, so an empty id is sent as an empty string.
                    put("productId", ZalvinixCustomParamValue.StringValue(productId))
                    // expiry is the only optional key. If it is null or blank, the map holds only
                    // skuId and productId, so customParams is never null or empty.
                    expiry?.takeIf { it.isNotBlank() }?.let {
                        put("expiry", ZalvinixCustomParamValue.StringValue(it))
                    }
                },
            )

        /**
         * String 타입 파라미터를 사용하는 이벤트를 위한 공통 팩토리 메서드
         * value가 blank면 customParams는 null
         */
        private fun createWithStringParam(
            action: String,
            key: String,
            value: String,
        ): ZalvinixSendClickButtonParam = ZalvinixSendClickButtonParam(
            action = action,
            buttonId = null,
            buttonName = null,
            buttonText = null,
            customParams = value.takeIf(String::isNotBlank)?.let { mapOf(key to ZalvinixCustomParamValue.StringValue(it)) },
        )
    }
}
