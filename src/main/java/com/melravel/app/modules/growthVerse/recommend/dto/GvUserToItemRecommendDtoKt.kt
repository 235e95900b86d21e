/*
 * Maps a GvUserToItemRecommendResponse to a GvUserToItemRecommendDto by merging the predictedData
 * of all predictions into a single products list, with each entry's item fields copied one to one.
 */
package com.melravel.app.modules.growthVerse.recommend.dto

import com.melravel.app.modules.growthVerse.recommend.response.GvUserToItemRecommendResponse

/**
 * [GvUserToItemRecommendResponse]를 [GvUserToItemRecommendDto]로 변환하는 확장 함수
 * - [predictions] 의 [predictedData] 내용만 추출하여 하나의 리스트로 변환
 */
fun GvUserToItemRecommendResponse.toDto(): GvUserToItemRecommendDto {
    // Entries come out grouped by prediction in their original order: three predictions with 1, 0
    // and 4 entries give 5 products, and the empty one adds nothing. Every entry becomes exactly
    // one product, with no filtering or merging of duplicates.
    return GvUserToItemRecommendDto(
        products = predictions.flatMap { prediction ->
            prediction.predictedData.map { predicted ->
                GvUserToItemRecommendDto.GvUserToItemRecommendProductDto(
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
