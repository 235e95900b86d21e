/*
 * Holds everything a brand page shows as one immutable TcUIObject. The secondary constructor
 * builds it from a MsBrandInfoDto plus ranking and new product lists that the caller supplies
 * separately.
 */
package com.melravel.app.modules.melravel.brand.uiObject

import com.melravel.app.modules.melravel.brand.dto.MsBrandInfoDto
import com.melravel.app.modules.melravel.product.uiObject.MsProductInfo
import com.melravel.libs.core.uiObject.base.TcUIObject

data class MsBrandInfo(
    internal val code: String,
    internal val title: String,
    internal val description: String,
    internal val logoUrl: String?,
    internal val imageUrl: String?,
    internal val link: String?,
    internal val banners: List<MsBrandContent>,
    internal val rankingItems: List<MsProductInfo>,
    internal val rankingMoreLink: String?,
    internal val features: List<MsBrandContent>,
    internal val featureMoreLink: String?,
    internal val newItems: List<MsProductInfo>,
    internal val newItemMoreLink: String?,
    internal val stylingInfos: List<MsBrandContent>,
    internal val stylingInfoMoreLink: String?
): TcUIObject {
    /**
     * Scalar fields and every more-link are copied straight from the dto. Each banner, feature and
     * styling entry is wrapped in MsBrandContent, keeping its order. The code and both product
     * lists come from the caller, not from the dto.
     */
    constructor(
        code:String,
        dto: MsBrandInfoDto,
        rankingItems: List<MsProductInfo>,
        newItems: List<MsProductInfo>
    ): this(
        code = code,
        title = dto.title,
        description = dto.description,
        logoUrl = dto.logoUrl,
        imageUrl = dto.imageUrl,
        link = dto.link,
        banners = dto.banners.map{MsBrandContent(it)},
        rankingItems = rankingItems,
        rankingMoreLink = dto.rankingMoreLink,
        features = dto.features.map{MsBrandContent(it)},
        featureMoreLink = dto.featureMoreLink,
        newItems = newItems,
        newItemMoreLink = dto.newItemMoreLink,
        stylingInfos = dto.stylingInfos.map{MsBrandContent(it)},
        stylingInfoMoreLink = dto.stylingInfoMoreLink
    )
}
