/*
 * Decodes one brand entry of a JSON list response, mapping its snake_case keys onto properties,
 * and converts it into a favourite-aware DTO. Only brand_code and brand_name are required; every
 * other key may be absent and then decodes as null.
 */
package com.melravel.app.modules.melravel.brand.responseItem

import com.melravel.app.modules.melravel.brand.dto.MsBrandDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, decoding fails when brand_code or brand_name is missing, because
 * they have no default.
 */
@Serializable
data class MsBrandListResponseItem(
    /**
     * ブランドコード
     */
    @SerialName("brand_code")
    internal val code: String,

    /**
     * ブランド名
     */
    @SerialName("brand_name")
    internal val name: String,

    /**
     * ブランド名カナ
     */
    @SerialName("brand_name_kana")
    internal val nameKana: String? = null,

    /**
     * ブランド画像URL（ロゴ）
     */
    @SerialName("brand_image_url")
    internal val imageUrl: String? = null,

    /**
     * ブランド画像URL（フリー）
     */
    @SerialName("brand_image_url2")
    internal val imageUrl2: String? = null,

    /**
     * ブランドメディアURL（ロゴ）
     */
    @SerialName("brand_media_url")
    internal val mediaUrl: String? = null,

    /**
     * ブランドメディアURL（フリー）
     */
    @SerialName("brand_media_url2")
    internal val mediaUrl2: String? = null,

    /**
     * ブランド別HP URL（紐づくリンク先のURL）
     */
    @SerialName("brand_url")
    internal val link: String? = null,

    /**
     * ブランドが所属するカテゴリーコード
     */
    @SerialName("category_code")
    internal val categoryCodes: List<String>? = null,

    /**
     * ブランドの表示順
     */
    @SerialName("display_order")
    internal val displayOrder: Int? = null,

    /**
     * ブランドがユーザーにお気に入り設定されているカテゴリコード
     */
    @SerialName("favorite_brand_category_code")
    internal val favoriteCategoryCodes: List<String>? = null,

    /**
     * Googleカレンダー共有用URL
     */
    @SerialName("google_calendar_shared_url")
    internal val googleCalendarSharedUrl: String? = null,
) {
    /**
     * A null category list counts as empty, so the result is false rather than an exception; for
     * example, ["A","B"] with "B" gives true.
     */
    internal fun belongsToCategory(categoryCode: String): Boolean {
        return (categoryCodes ?: listOf()).contains(categoryCode)
    }

    /**
     * Reads only favorite_brand_category_code and returns false when it is absent; toDto does not
     * consult it and takes its favourite flag from the caller.
     */
    internal fun isFavoriteInCategory(categoryCode: String): Boolean {
        return (favoriteCategoryCodes ?: listOf()).contains(categoryCode)
    }

    /**
     * Absent strings become "" and an absent category list becomes empty, while displayOrder stays
     * nullable.
     */
    internal fun toDto(isFavorite: Boolean): MsBrandDto.ExFavorite {
        return MsBrandDto.ExFavorite(
            code = code,
            name = name,
            nameKana = nameKana ?: "",
            displayOrder = displayOrder,
            imageUrl = imageUrl ?: "",
            imageUrl2 = imageUrl2 ?: "",
            mediaUrl = mediaUrl ?: "",
            mediaUrl2 = mediaUrl2 ?: "",
            categoryCodes = categoryCodes ?: listOf(),
            googleCalendarSharedUrl = googleCalendarSharedUrl ?: "",
            isFavorite = isFavorite,
        )
    }
}
