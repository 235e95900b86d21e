/*
 * Converts a recommendation response into a GvInfiniteRecommendDto. It merges the sections of
 * every prediction into one map and copies each product field by field, with no defaults or
 * checks.
 */
package com.melravel.app.modules.growthVerse.recommend.dto

import com.melravel.app.modules.growthVerse.recommend.response.GvInfiniteRecommendResponse

fun GvInfiniteRecommendResponse.toDto(): GvInfiniteRecommendDto {
    // Each section key from each prediction is paired with its converted product list. If two
    // predictions share a key, toMap keeps the later list. A response with no predictions gives an
    // empty map.
    return GvInfiniteRecommendDto(
        sections = this.predictions.flatMap { prediction ->
            prediction.predictedData.map { (sectionKey, products) ->
                sectionKey to products.map { product ->
                    GvInfiniteRecommendDto.GvInfiniteRecommendProductDto(
                        itemId = product.itemId,
                        itemTitle = product.itemTitle,
                        itemPrice = product.itemPrice,
                        itemSpecialPrice = product.itemSpecialPrice,
                        itemImageUrl = product.itemImageUrl,
                        itemBrandName = product.itemBrandName,
                        itemShopName = product.itemShopName,
                        itemPriceOffRate = product.itemPriceOffRate,
                        itemIconFlg = product.itemIconFlg,
                        itemStock = product.itemStock,
                    )
                }
            }
        }.toMap()
    )
}
