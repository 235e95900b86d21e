/*
 * Converts a GvItemToItemRecommendResponse into a GvItemToItemRecommendDto by flattening the
 * predictedData of every prediction into one products list, copying the ten item fields of each
 * entry unchanged.
 */
package com.melravel.app.modules.growthVerse.recommend.dto

import com.melravel.app.modules.growthVerse.recommend.response.GvItemToItemRecommendResponse

/**
 * [GvItemToItemRecommendResponse]를 [GvItemToItemRecommendDto]로 변환하는 확장 함수
 * - [predictions] 의 [predictedData] 내용만 추출하여 하나의 리스트로 변환
 */
fun GvItemToItemRecommendResponse.toDto(): GvItemToItemRecommendDto {
    // flatMap keeps prediction order and then entry order: predictions holding 2 and 3 entries
    // give 5 products, the first two from the first prediction. No entry is filtered or
    // deduplicated, so a repeated itemId stays repeated, and empty predictions give an empty
    // products list.
    return GvItemToItemRecommendDto(
        products = predictions.flatMap { prediction ->
            prediction.predictedData.map { predicted ->
                GvItemToItemRecommendDto.GvItemToItemRecommendProductDto(
                    itemId = predicted.itemId,
                    itemTitle = predicted.itemTitle,
                    itemPrice = predicted.itemPrice,
                    itemSpecialPrice = predicted.itemSpecialPrice,
                    itemImageUrl = predicted.itemImageUrl,
                    itemBrandName = predicted.itemBrandName,
                    itemShopName = predicted.itemShopName,
                    itemPriceOffRate = predicted.itemPriceOffRate,
                    itemIconFlg = predicted.itemIconFlg,
                    itemStock = predicted.itemStock
                )
            }
        }
    )
}
