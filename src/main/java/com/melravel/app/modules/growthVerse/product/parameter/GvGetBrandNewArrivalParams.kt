package com.melravel.app.modules.growthVerse.product.parameter

import com.melravel.app.modules.growthVerse.product.request.GvGetProductListRequest
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.libs.core.parameter.TcParameter

/**
 * ブランド NEW ARRIVAL 取得用パラメータ。
 *
 * brandId が空文字の場合は brandTag を指定しない。
 */
data class GvGetBrandNewArrivalParams(
    val brandId: String,
    val brandSearchKind: BrandSearchKind = BrandSearchKind.FASHION,
    val maxDisplayFlg: Int = 100,
    val offset: Int = 1
) : TcParameter {
    fun toRequest(): GvGetProductListRequest {
        // Blank or whitespace-only ids become null, so brandTag and specialBrandTag are left null
        // rather than sent empty.
        val normalizedBrandId = brandId.takeIf { it.isNotBlank() }
        val isBeauty = brandSearchKind == BrandSearchKind.BEAUTY
        // An id of "beauty" is the beauty page itself; specialBrandTag then stays null instead of
        // repeating it.
        val isBeautySelfPage = normalizedBrandId == "beauty"
        // BEAUTY always sends shopChannelIds "beauty" and moves the id: BEAUTY with "abc" gives
        // shopChannelIds "beauty", brandIds "abc".
        return GvGetProductListRequest(
            displayKbn = DISPLAY_KBN_PRODUCT,
            sortKbn = SORT_KBN_NEW_ARRIVAL,
            shopChannelIds = if (isBeauty) "beauty" else normalizedBrandId,
            brandIds = if (isBeauty && !isBeautySelfPage) normalizedBrandId else null,
            maxDisplayFlg = maxDisplayFlg,
            offset = offset
        )
    }
}

/**
 * - displayKbn=0 商品、sortKbn=1 新着順
 */
private const val DISPLAY_KBN_PRODUCT = 0

private const val SORT_KBN_NEW_ARRIVAL = 1
