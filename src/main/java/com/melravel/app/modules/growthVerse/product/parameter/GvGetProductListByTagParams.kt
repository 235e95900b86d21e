/*
 * Turns a brand id, brand search kind and ranking tag into a product list request, with 15 items
 * from offset 1 by default. toRequest picks the shop channel id from the kind and id, passes it
 * through a GvSearchConstants helper, and copies the tag's type, category and parent category ids
 * into the request.
 */
package com.melravel.app.modules.growthVerse.product.parameter

import com.melravel.app.modules.growthVerse.product.request.GvGetProductListRequest
import com.melravel.app.modules.growthVerse.search.constants.GvSearchConstants
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.ui.common.brand.MsBrandRankingTag
import com.melravel.libs.core.parameter.TcParameter

/**
 * ブランドのランキングタグ別商品一覧取得用パラメータ。
 * リクエストは [toRequest] で組み立てる。
 */
data class GvGetProductListByTagParams(
    val brandId: String,
    val brandSearchKind: BrandSearchKind = BrandSearchKind.FASHION,
    val tag: MsBrandRankingTag,
    val maxDisplayFlg: Int = 15,
    val offset: Int = 1
) : TcParameter {
    fun toRequest(): GvGetProductListRequest {
        // A blank brandId becomes null, so listOfNotNull below gives an empty list and brandIds
        // stays null.
        val normalizedBrandId = brandId.takeIf { it.isNotBlank() }
        val beautyTagIds = tag.typeIds
        val isBeauty = brandSearchKind == BrandSearchKind.BEAUTY
        // When the id itself is "beauty", brandIds stays null instead of repeating the channel id.
        val isBeautySelfPage = normalizedBrandId == "beauty"
        val legacyBrandTag = if (isBeauty) "beauty" else normalizedBrandId
        val brandTag = GvSearchConstants.appendGelatoPiqueHommeShopChannelId(
            legacyBrandTag,
            listOfNotNull(normalizedBrandId),
            listOfNotNull(beautyTagIds)
        )
        // sortKbn is 0 here, unlike the 1 used for new arrivals. typeIds is sent as is, so a null
        // value leaves it null.
        return GvGetProductListRequest(
            displayKbn = 0,
            sortKbn = 0,
            shopChannelIds = brandTag,
            brandIds = if (isBeauty && !isBeautySelfPage) normalizedBrandId else null,
            typeIds = beautyTagIds,
            categoryId = tag.requestCategoryId,
            parentCategoryId = tag.parentCategoryId,
            maxDisplayFlg = maxDisplayFlg,
            offset = offset
        )
    }
}
