/*
 * Holds the string codes that product search uses for brands, shops, channels and categories. It
 * also maps eight category codes to brand-type definitions, each pairing a category code with an
 * EC type id and a name. The definition list is indexed into a map once, when the object is
 * initialized, and resolveBrandTypeDefinition reads only that map. Two helpers adjust request
 * inputs. One tests a shop name against the beauty shop name. The other adds the gelato pique
 * homme channel to a comma-separated channel string, using toCsvList to parse it.
 */
package com.melravel.app.modules.growthVerse.search.constants

internal object GvSearchConstants {
    internal const val BRAND_FILTER_ALL_TYPE_ID = "all"
    internal const val FASHION_CATEGORY_CODE = "fashion"
    internal const val BEAUTY_SHOP_NAME = "BEAUTY"
    internal const val BEAUTY_SHOP_CHANNEL_ID = "beauty"
    internal const val BEAUTY_PARENT_BRAND_CODE = "beauty"
    internal const val BEAUTY_CATEGORY_CODE = "000000004"
    /**
     * This is a one-element set holding BEAUTY_CATEGORY_CODE, for membership checks against a set.
     */
    val BEAUTY_CATEGORY_CODES = setOf(BEAUTY_CATEGORY_CODE)

    /**
     * These category codes and the EC type ids below follow different numbering. Women pairs
     * 000000001 with 01, but kids pairs 000000003 with 04, so one can't be derived from the other;
     * the pairing is kept only in brandTypeDefinitions.
     */
    internal const val BRAND_TYPE_CATEGORY_CODE_WOMEN = "000000001"
    internal const val BRAND_TYPE_CATEGORY_CODE_MEN = "000000002"
    internal const val BRAND_TYPE_CATEGORY_CODE_KIDS_AND_BABY = "000000003"
    internal const val BRAND_TYPE_CATEGORY_CODE_BEAUTY = "000000004"
    internal const val BRAND_TYPE_CATEGORY_CODE_PET_GOODS = "000000005"
    internal const val BRAND_TYPE_CATEGORY_CODE_SLEEP = "000000006"
    internal const val BRAND_TYPE_CATEGORY_CODE_LIFE_STYLE = "000000007"
    internal const val BRAND_TYPE_CATEGORY_CODE_FOOD = "000000008"

    internal const val BRAND_TYPE_EC_TYPE_ID_WOMEN = "01"
    internal const val BRAND_TYPE_EC_TYPE_ID_MEN = "02"
    internal const val BRAND_TYPE_EC_TYPE_ID_KIDS_AND_BABY = "04"
    internal const val BRAND_TYPE_EC_TYPE_ID_BEAUTY = "05"
    internal const val BRAND_TYPE_EC_TYPE_ID_PET_GOODS = "06"
    internal const val BRAND_TYPE_EC_TYPE_ID_SLEEP = "07"
    internal const val BRAND_TYPE_EC_TYPE_ID_LIFE_STYLE = "09"
    internal const val BRAND_TYPE_EC_TYPE_ID_FOOD = "10"

    /**
     * One row joining a category code to its EC type id and name; as a data class it compares by
     * value.
     */
    internal data class BrandTypeDefinition(
        val melravelCategoryCode: String,
        val ecTypeId: String,
        val name: String
    )

    /**
     * Each melravelCategoryCode must be unique. associateBy keeps the last entry for a repeated key
     * and silently drops the earlier one.
     */
    private val brandTypeDefinitions = listOf(
        BrandTypeDefinition(
            melravelCategoryCode = BRAND_TYPE_CATEGORY_CODE_WOMEN,
            ecTypeId = BRAND_TYPE_EC_TYPE_ID_WOMEN,
            name = "WOMEN"
        ),
        BrandTypeDefinition(
            melravelCategoryCode = BRAND_TYPE_CATEGORY_CODE_MEN,
            ecTypeId = BRAND_TYPE_EC_TYPE_ID_MEN,
            name = "MEN"
        ),
        BrandTypeDefinition(
            melravelCategoryCode = BRAND_TYPE_CATEGORY_CODE_KIDS_AND_BABY,
            ecTypeId = BRAND_TYPE_EC_TYPE_ID_KIDS_AND_BABY,
            name = "KidsAndBaby"
        ),
        BrandTypeDefinition(
            melravelCategoryCode = BRAND_TYPE_CATEGORY_CODE_BEAUTY,
            ecTypeId = BRAND_TYPE_EC_TYPE_ID_BEAUTY,
            name = "Beauty"
        ),
        BrandTypeDefinition(
            melravelCategoryCode = BRAND_TYPE_CATEGORY_CODE_PET_GOODS,
            ecTypeId = BRAND_TYPE_EC_TYPE_ID_PET_GOODS,
            name = "PetGoods"
        ),
        BrandTypeDefinition(
            melravelCategoryCode = BRAND_TYPE_CATEGORY_CODE_SLEEP,
            ecTypeId = BRAND_TYPE_EC_TYPE_ID_SLEEP,
            name = "Sleep"
        ),
        BrandTypeDefinition(
            melravelCategoryCode = BRAND_TYPE_CATEGORY_CODE_LIFE_STYLE,
            ecTypeId = BRAND_TYPE_EC_TYPE_ID_LIFE_STYLE,
            name = "LifeStyle"
        ),
        BrandTypeDefinition(
            melravelCategoryCode = BRAND_TYPE_CATEGORY_CODE_FOOD,
            ecTypeId = BRAND_TYPE_EC_TYPE_ID_FOOD,
            name = "Food"
        )
    )

    /**
     * Built once on first access of the object, so later lookups are hash reads and never rescan
     * the list.
     */
    private val brandTypeDefinitionByMelravelCategoryCode =
        brandTypeDefinitions.associateBy { it.melravelCategoryCode }

    /**
     * The key is matched exactly, with no trimming or case folding. So any code outside the eight,
     * such as "000000009" or " 000000001", returns null.
     */
    internal fun resolveBrandTypeDefinition(melravelCategoryCode: String): BrandTypeDefinition? {
        return brandTypeDefinitionByMelravelCategoryCode[melravelCategoryCode]
    }

    internal fun isBeautyShopName(shopName: String?): Boolean {
        // Trims and ignores case, so " beauty " is true. For a null name the safe calls yield
        // null, and == true turns that into false.
        return shopName?.trim()?.equals(BEAUTY_SHOP_NAME, ignoreCase = true) == true
    }

    /**
     * Returns the input unchanged, including null and its original spacing, unless gelatopique and
     * the men type are both selected and the homme channel is missing. Only in that case is a
     * rebuilt string returned.
     */
    internal fun appendGelatoPiqueHommeShopChannelId(
        shopChannelIds: String?,
        brandIds: List<String>,
        typeIds: List<String>
    ): String? {
        // Both lists are matched exactly, so brandIds must hold "gelatopique" and typeIds must
        // hold "02".
        if (!brandIds.contains(BRAND_CODE_GELATO_PIQUE) || !typeIds.contains(BRAND_TYPE_EC_TYPE_ID_MEN)) {
            return shopChannelIds
        }

        // For example, " a, ,b" parses to [a, b], and null parses to an empty list, so a null
        // input ends up as just "gelatopique-homme".
        val shopChannels = shopChannelIds.toCsvList()
        if (shopChannels.contains(BRAND_CODE_GELATO_PIQUE_HOMME)) {
            return shopChannelIds
        }

        // Rejoined without spaces, so "a, b" becomes "a,b,gelatopique-homme", and blank entries
        // from the input are dropped.
        return (shopChannels + BRAND_CODE_GELATO_PIQUE_HOMME).joinToString(",")
    }

    /**
     * Brand codes come in two forms here: lowercase slugs and uppercase letters followed by
     * digits. Each _ALIAS constant is a second code placed beside a base constant of the same
     * name.
     */
    internal const val BRAND_CODE_BIOPLE = "BIO01"
    internal const val BRAND_CODE_BIOPLE_ALIAS = "BP01"
    internal const val BRAND_CODE_SNIDEL = "snidel"
    internal const val BRAND_CODE_SNIDEL_HOME = "snidel_home"
    internal const val BRAND_CODE_AOURE = "aoure"
    internal const val BRAND_CODE_LILY_BROWN = "lily-brw"
    internal const val BRAND_CODE_FRAY_I_D = "fray-id"
    internal const val BRAND_CODE_MILA_OWEN = "milaowen"
    internal const val BRAND_CODE_CELFORD = "celford"
    internal const val BRAND_CODE_SANRIOHOUSE = "sanriohouse"
    internal const val BRAND_CODE_GELATO_PIQUE = "gelatopique"
    internal const val BRAND_CODE_GELATO_PIQUE_HOMME = "gelatopique-homme"
    internal const val BRAND_CODE_BEAUTY = "beauty"
    internal const val BRAND_CODE_EMMI = "emmi"

    internal const val BRAND_CODE_CELVOKE = "CVK01"
    internal const val BRAND_CODE_COSME_KITCHEN = "CKT01"
    internal const val BRAND_CODE_TO_ONE = "TON01"
    internal const val BRAND_CODE_SNIDEL_BEAUTY = "SB01"
    internal const val BRAND_CODE_SNIDEL_BEAUTY_ALIAS = "SNB01"
    internal const val BRAND_CODE_GIOVANNI = "GIO01"
    internal const val BRAND_CODE_F_ORGANICS = "FOR01"
    internal const val BRAND_CODE_O_BY_F = "OBF01"
    internal const val BRAND_CODE_ME_TODAY = "MT01"
    internal const val BRAND_CODE_ECOSTORE = "ECO01"
    internal const val BRAND_CODE_TRILOGY = "TLO01"
    internal const val BRAND_CODE_MITEA_ORGANIC = "MIT01"
    internal const val BRAND_CODE_GELATO_PIQUE_COSME_MARCHE = "GCM01"

    internal const val BRAND_CODE_JAMIE_KAY = "jamiekay"
    internal const val BRAND_CODE_STYLING = "stylings"
    internal const val BRAND_CODE_MIESROHE = "miesrohe"
    internal const val BRAND_CODE_SESAME_STREET_MARKET = "sesamestreetmarket"
    internal const val BRAND_CODE_FURFUR = "furfurfur"
    internal const val BRAND_CODE_UNDERSON_UNDERSON = "undersonunderson"
    internal const val BRAND_CODE_SORIN = "sorin"
    internal const val BRAND_CODE_SELF_REFLECTION = "self_reflection"
    internal const val BRAND_CODE_BALLELITE = "ballelite"
    internal const val BRAND_CODE_MUCHA = "alphonsemucha"
    internal const val BRAND_CODE_WAVE = "softhyphen"
}
