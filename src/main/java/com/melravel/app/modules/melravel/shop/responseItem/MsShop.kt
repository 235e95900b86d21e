/*
 * Turns a shop record decoded by kotlinx.serialization from snake_case keys into an MsShopDto.
 * toDto builds a category-to-brand map and a list of category keys, and fills address parts that
 * are missing with empty strings. The categories map feeds both the combined map and the key list.
 */
package com.melravel.app.modules.melravel.shop.responseItem

import com.melravel.libs.shop.responseItem.TcTelephoneNumber.Companion.toSafeDto
import com.melravel.app.modules.melravel.brand.dto.MsBrandCategoryDto
import com.melravel.app.modules.melravel.brand.dto.MsBrandDto
import com.melravel.app.modules.melravel.brand.responseItem.MsBrandCategoryResponseItem
import com.melravel.app.modules.melravel.brand.responseItem.MsBrandResponseItem
import com.melravel.app.modules.melravel.shop.dto.MsShopDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.shop.constants.TcPrefecture
import com.melravel.libs.shop.dto.TcAddressDto
import com.melravel.libs.shop.responseItem.TcTelephoneNumber
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except shopCode and shopName defaults to null, so those two are the only keys a
 * payload must contain.
 */
@Serializable
data class MsShop(

    @SerialName("shop_code")
    val shopCode: String,

    @SerialName("shop_name")
    val shopName: String,

    @SerialName("shop_name_kana")
    val shopNameKana: String? = null,

    @SerialName("shop_image_url")
    val shopImageUrl: String? = null,

    @SerialName("brand_code")
    val brandCode: String? = null,

    @SerialName("zipcode")
    val zipcode: String? = null,

    @SerialName("prefectures_code")
    val prefectureCode: String? = null,

    @SerialName("address1")
    val address1: String? = null,

    @SerialName("address2")
    val address2: String? = null,

    @SerialName("address3")
    val address3: String? = null,

    @SerialName("tel")
    val tel: TcTelephoneNumber? = null,

    @SerialName("link")
    val link: String? = null,

    @SerialName("category_list")
    val categories: List<MsBrandCategoryResponseItem.Base>? = null,

    @SerialName("available_brand_list")
    val availableBrands: List<MsBrandResponseItem.Base>? = null,

    @SerialName("display_order")
    val displayOrder: Int? = null,

): TcResponseItem<MsShopDto> {

    override fun toDto(): MsShopDto {
        val categories = this.categories ?: emptyList()
        // Each category maps to an empty brand list, and its code falls back to its name when the
        // code is null or blank. For example, code " " with name "Cafe" gives the key ("Cafe",
        // "Cafe"); associate keeps the last entry for keys that are equal.
        val categoriesMap = categories.associate { category ->
            val categoryKey = MsBrandCategoryDto(
                code = category.code?.takeIf { it.isNotBlank() } ?: category.name,
                name =  category.name,
            )
            categoryKey to emptyList<MsBrandDto.Base>()
        }
        // Without categories, each available brand becomes its own category
        val categoriesAndBrandsMap = categoriesMap.ifEmpty {
            // This runs only when there are no categories, and a null availableBrands gives an
            // empty map.
            this.availableBrands?.associate { brand ->
                val brandDto = brand.toDto()
                val brandCategoryKey = MsBrandCategoryDto(
                    code =  brandDto.code,
                    name = brandDto.name,
                )
                brandCategoryKey to listOf(brandDto)

            } ?: emptyMap()
        }
        // The keys come from categoriesMap and not from categoriesAndBrandsMap, so when brands
        // stand in for categories this list is null.
        val categoriesKeys = categoriesMap.keys.toList().takeIf {
            it.isNotEmpty()
        }
        // The arguments are positional and must follow MsShopDto's constructor order. The false
        // flag, the empty pairs and the empty string are fixed values, and link becomes (link, "")
        // or ("", "").
        return MsShopDto(
            this.shopCode,
            this.shopName,
            false,
            this.shopNameKana,
            this.shopImageUrl,
            TcAddressDto(
                this.zipcode ?: "",
                TcPrefecture.create(this.prefectureCode),
                this.address1 ?: "",
                this.address2 ?: "",
                this.address3 ?: "",
            ),
            this.tel.toSafeDto(),
            ("" to "") to ("" to ""),
            "",
            this.link?.let { it to "" } ?: ("" to ""),
            categoriesAndBrandsMap,
            categoriesKeys
        )
    }

}
