/*
 * Turns a coordinate-detail response into the screen model. kotlinx.serialization fills the class
 * from JSON using the SerialName keys. toUiObject then copies it into MsCoordinateDetail.Base,
 * filling in defaults for missing optional values and converting tags and products item by item.
 */
package com.melravel.app.modules.benent.coordinate.responseItem

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateDetail
import com.melravel.app.modules.benent.coordinate.uiObject.MsProduct
import com.melravel.app.modules.benent.coordinate.uiObject.MsTag
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsCoordinateDetailItem (
    @SerialName("coordinate_code")
    internal val coordinateCode: String,
    @SerialName("coordinate_height")
    internal val coordinateHeight: Int,
    @SerialName("image_url")
    internal val imageUrl: String?,
    @SerialName("sub_image")
    internal val subImage: List<String>?,
    internal val comment: String?,
    internal val tags: List<MsCoordinateTagItem>?,
    @SerialName("user_code")
    internal val staffCode: String,
    @SerialName("user_nickname")
    internal val staffNickname: String?,
    @SerialName("user_height")
    internal val staffHeight: Int?,
    @SerialName("user_image_url")
    internal val staffImageUrl: String?,
    @SerialName("brand_code")
    internal val brandCode: String,
    @SerialName("brand_name")
    internal val brandName: String?,
    @SerialName("shop_code")
    internal val shopCode: String,
    @SerialName("shop_name")
    internal val shopName: String?,
    @SerialName("update_at") @Contextual
    internal val updateAt: LocalDateTime,
    @SerialName("accept_at") @Contextual
    internal val acceptAt: LocalDateTime,
    @SerialName("mall_flg")
    internal val mallFlag: Int?,
    @SerialName("mall_brand_list")
    internal val mallBrandList: List<String>?,
    internal val products: List<MsProductItem>){
    /**
     * Null strings become "", a null staffHeight becomes 0 and null tags become an empty list,
     * while subImages stays nullable. For example, a null nickname and height give "" and 0. Each
     * product goes through its own toUiObject, and only non-null results are kept.
     */
    internal fun toUiObject(): MsCoordinateDetail.Base = MsCoordinateDetail.Base(
        coordinateCode = coordinateCode,
        coordinateHeight = coordinateHeight,
        imageUrl = imageUrl ?: "",
        subImages = subImage,
        comment = comment ?: "",
        tags = tags?.map { MsTag(it.tagCode, it.tagName) } ?: listOf(),
        staffCode = staffCode,
        staffNickname = staffNickname ?: "",
        staffHeight = staffHeight ?: 0,
        staffImageUrl = staffImageUrl ?: "",
        brandCode = brandCode,
        brandName = brandName ?: "",
        shopCode = shopCode,
        shopName = shopName ?: "",
        products = products.mapNotNull<MsProductItem, MsProduct> { it.toUiObject() },
        acceptAt = acceptAt
    )
}
