/*
 * Defines the fixed set of brand ranking filter tags and turns each one into request parameters.
 * Each entry has a display name and a code. The code is read as a type id when isType is true and
 * as a parent category id otherwise, but explicit request ids take precedence over it. Entries
 * with a blank code and no request id, such as ALL, contribute no filter value.
 */
package com.melravel.app.ui.common.brand

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization writes enum entries by name by default, so renaming or removing an entry
 * breaks already serialized values. Several entries share a tagCode, such as DRESS and
 * ONE_PIECE_DRESS, and so produce identical ids.
 */
@Serializable
enum class MsBrandRankingTag(
    val tagName: String,
    val tagCode: String,
    val isType: Boolean = false,
    val requestTypeId: String? = null,
    val requestParentCategoryId: String? = null,
    val requestCategoryId: String? = null,
) {
    /**
     * With a blank code and no request ids, both typeIds and parentCategoryId are null, so no
     * filter is sent.
     */
    ALL(
        tagName = "ALL",
        tagCode = "",
    ),

    TOPS(
        tagName = "TOPS",
        tagCode = "TO",
    ),

    JACKET_OUTER(
        tagName = "JACKET/OUTER",
        tagCode = "OU",
    ),

    PANTS(
        tagName = "PANTS",
        tagCode = "PT",
    ),

    DRESS(
        tagName = "DRESS",
        tagCode = "ON",
    ),

    SKIRT(
        tagName = "SKIRT",
        tagCode = "SK",
    ),

    BAG(
        tagName = "BAG",
        tagCode = "GG",
    ),

    SHOES(
        tagName = "SHOES",
        tagCode = "SH",
    ),

    ACCESSORY(
        tagName = "ACCESSORY",
        tagCode = "GJ",
    ),

    FASHION_GOODS(
        tagName = "FASHION GOODS",
        tagCode = "GS",
    ),

    HAT_CAP(
        tagName = "HAT/CAP",
        tagCode = "GP",
    ),

    GIFT(
        tagName = "GIFT",
        tagCode = "KK",
    ),

    MATERNITY(
        tagName = "MATERNITY",
        tagCode = "VV",
    ),

    SPORTS(
        tagName = "SPORTS",
        tagCode = "SP",
    ),

    SWIM_WEAR(
        tagName = "SWIM WEAR",
        tagCode = "SW",
    ),

    LIFE_STYLE(
        tagName = "LIFE STYLE",
        tagCode = "DC",
    ),

    /**
     * Neither derived id applies here because the code is blank and this is not a type; only
     * requestCategoryId carries the filter.
     */
    BOTTOMS(
        tagName = "BOTTOMS",
        tagCode = "",
        requestCategoryId = "RM02",
    ),

    ONE_PIECE_DRESS(
        tagName = "ONE PIECE/DRESS",
        tagCode = "ON",
    ),

    GOODS(
        tagName = "GOODS",
        tagCode = "DC",
    ),

    LINGERIE(
        tagName = "LINGERIE",
        tagCode = "IN",
    ),

    MAKE_UP(
        tagName = "MAKE UP",
        tagCode = "KM",
    ),

    HAIR_CARE(
        tagName = "HAIR CARE",
        tagCode = "KH",
    ),

    FRAGRANCE(
        tagName = "FRAGRANCE",
        tagCode = "FR",
    ),

    ROOM_WEAR(
        tagName = "ROOM WEAR",
        tagCode = "RM",
    ),

    SKIN_CARE(
        tagName = "SKIN CARE",
        tagCode = "KS",
    ),

    BODYCARE_BATH(
        tagName = "BODYCARE/BATH",
        tagCode = "KY",
    ),

    PET_GOODS(
        tagName = "PET GOODS",
        tagCode = "DK",
    ),

    UNDERWEAR(
        tagName = "UNDERWEAR&LINGERIE",
        tagCode = "IN",
    ),

    // MATERNITY variant that sends type id 01 together with parent category VV.
    GELATO_PIQUE_MATERNITY(
        tagName = "MATERNITY",
        tagCode = "",
        requestTypeId = "01",
        requestParentCategoryId = "VV",
    ),

    // Child categories that are requested by their own category id.
    ROOM_TOPS(
        tagName = "TOPS",
        tagCode = "",
        requestCategoryId = "RM01",
    ),

    ROOM_ONE_PIECE_DRESS(
        tagName = "ONE PIECE/DRESS",
        tagCode = "",
        requestCategoryId = "RM06",
    ),

    ROOM_GOODS(
        tagName = "GOODS",
        tagCode = "",
        requestCategoryId = "RM12",
    ),

    /**
     * For type entries, typeIds returns tagCode (here "01") and parentCategoryId returns null.
     */
    WOMEN(
        tagName = "WOMEN",
        tagCode = "01",
        isType = true,
    ),

    MEN(
        tagName = "MEN",
        tagCode = "02",
        isType = true,
    ),

    KIDS(
        tagName = "KIDS",
        tagCode = "04",
        isType = true,
    ),

    // BABY sends type id 04 together with parent category VV.
    BABY(
        tagName = "BABY",
        tagCode = "",
        requestTypeId = "04",
        requestParentCategoryId = "VV",
    ),

    SLEEP(
        tagName = "SLEEP",
        tagCode = "07",
        isType = true,
    ),

    CAT_AND_DOG(
        tagName = "CAT&DOG",
        tagCode = "06",
        isType = true,
    )
    ;

    /**
     * An explicit requestTypeId wins; otherwise only a type entry with a non-blank code yields its
     * code. For example, GELATO_PIQUE_MATERNITY gives "01", MEN gives "02" and TOPS gives null.
     */
    val typeIds: String?
        get() = requestTypeId ?: if (isType && tagCode.isNotBlank()) tagCode else null

    /**
     * An explicit requestParentCategoryId wins; otherwise a non-type entry other than ALL with a
     * non-blank code yields its code. For example, TOPS gives "TO", BABY gives "VV", and KIDS and
     * ROOM_TOPS give null.
     */
    val parentCategoryId: String?
        get() = requestParentCategoryId ?: if (!isType && this != ALL && tagCode.isNotBlank()) tagCode else null
}
