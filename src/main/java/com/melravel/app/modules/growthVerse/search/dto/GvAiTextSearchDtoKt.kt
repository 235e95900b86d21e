/*
 * Converts an AI text search response into the flat GvAiTextSearchDto by reading only the first
 * prediction and copying its predicted item fields and attribute values across one by one.
 */
@file:JvmName("GvAiTextSearchDtoKt")

package com.melravel.app.modules.growthVerse.search.dto

import com.melravel.app.modules.growthVerse.search.response.GvAiTextSearchResponse

/**
 * AI 텍스트 검색 응답을 Presentation Layer DTO로 변환
 * 
 * Response의 복잡한 구조를 UI에 최적화된 평면 구조로 변환
 */
fun GvAiTextSearchResponse.toDto(): GvAiTextSearchDto {
    // Any predictions after the first are ignored, and an empty list leaves this null, so the
    // result has no products, semanticSearchFlag false and every other field null.
    val firstPrediction = predictions.firstOrNull()
    
    // Each predictedData entry becomes one product in the same order, so three entries yield three
    // products.
    return GvAiTextSearchDto(
        products = firstPrediction?.predictedData?.map { data ->
            GvAiTextSearchDto.GvAiTextSearchProductDto(
                itemId = data.itemId,
                itemTitle = data.itemTitle,
                itemPrice = data.itemPrice,
                itemSpecialPrice = data.itemSpecialPrice,
                itemImageUrl = data.itemImageUrl,
                itemBrandName = data.itemBrandName,
                itemShopName = data.itemShopName,
                itemPriceOffRate = data.itemPriceOffRate,
                itemIconFlg = data.itemIconFlg,
                itemStock = data.itemStock
            )
        } ?: emptyList(),
        
        semanticSearchFlag = firstPrediction?.semanticSearchFlag ?: false,
        
        limit = firstPrediction?.attribute?.limit,
        
        inputUserId = firstPrediction?.attribute?.inputUserId,
        
        inputSessionId = firstPrediction?.attribute?.inputSessionId,
        
        abtestFlag = firstPrediction?.attribute?.abtestFlag
    )
}
